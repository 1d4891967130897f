/*
 * Holds four read-only strings, each prefixed wx_: a description, a picture, a title and a URL.
 * All stay null unless the fields are written directly.
 */
package com.cn.nordenor.bean;

public class ShareInfoBean {

    private String wx_desc;
    private String wx_pic;
    private String wx_title;
    private String wx_url;

    public String getWx_desc() {
        return wx_desc;
    }

    public String getWx_pic() {
        return wx_pic;
    }

    public String getWx_title() {
        return wx_title;
    }

    public String getWx_url() {
        return wx_url;
    }
}
