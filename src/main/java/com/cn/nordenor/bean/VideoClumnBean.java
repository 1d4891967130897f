/*
 * Holds a name, a check flag and an int resource id, all set by the constructor; only check has a
 * setter, so it can be toggled later.
 */
package com.cn.nordenor.bean;

public class VideoClumnBean {

    private boolean check;
    /**
     * The constructor leaves id at 0.
     */
    private int id;
    private String name;
    private int resId;

    public VideoClumnBean(String name, boolean check, int resId) {
        this.name = name;
        this.check = check;
        this.resId = resId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
