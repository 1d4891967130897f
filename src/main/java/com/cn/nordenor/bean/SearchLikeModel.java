/*
 * Has the same single keywords field as SearchLikeBean but is a distinct type, so the two cannot
 * be used interchangeably.
 */
package com.cn.nordenor.bean;

public class SearchLikeModel {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
