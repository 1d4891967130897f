/*
 * Holds read-only details for starting a stream: an int cid and string latitude, longitude,
 * location, picture url, prid, short content and title. The coordinates are strings, so any
 * numeric use needs parsing by the caller.
 */
package com.cn.nordenor.bean;

public class LiveStartInfoBean {

    private int cid;
    private String lat;
    private String lng;
    private String location;
    private String picurl;
    private String prid;
    private String shortcontent;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPrid() {
        return prid;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public String getTitle() {
        return title;
    }
}
