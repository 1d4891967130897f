/*
 * Holds one read-only keywords string, which stays null unless the field is written directly.
 */
package com.cn.nordenor.bean;

public class SearchLikeBean {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
