/*
 * Mutable holder for one base64str string, built either empty or with the value passed to the
 * constructor.
 */
package com.cn.nordenor.bean;

public class Base64strModel {
    private String base64str;

    public Base64strModel(String base64str) {
        this.base64str = base64str;
    }

    public Base64strModel() {
    }

    public String getBase64str() {
        return base64str;
    }

    public void setBase64str(String base64str) {
        this.base64str = base64str;
    }
}
