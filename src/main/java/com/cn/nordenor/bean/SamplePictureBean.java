/*
 * Holds one picture URL string with a getter only; it stays null unless the field is written
 * directly.
 */
package com.cn.nordenor.bean;

public class SamplePictureBean {

    private String picurl;

    public String getPicurl() {
        return picurl;
    }
}
