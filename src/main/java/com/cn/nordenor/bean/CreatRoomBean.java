/*
 * Read-only holder for pushurl, id, prid, liveno, socketUrl, playerNotice and shortcontent. No
 * setter or constructor assigns them, so they read null, or 0 for id, unless the private fields
 * are filled from outside.
 */
package com.cn.nordenor.bean;

public class CreatRoomBean {
    private String pushurl;
    private int id;
    private String prid;
    private String liveno;
    private String socketUrl;
    private String playerNotice;
    private String shortcontent;

    public String getPushurl() {
        return pushurl;
    }

    public int getId() {
        return id;
    }

    public String getPrid() {
        return prid;
    }

    public String getLiveno() {
        return liveno;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public String getPlayerNotice() {
        return playerNotice;
    }

    public String getShortcontent() {
        return shortcontent;
    }
}
