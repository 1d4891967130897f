/*
 * Selectable payment row with a checked flag, a name and an int image resource id. All of these
 * have getters and setters.
 */
package com.cn.nordenor.bean;

public class PayListBean {

    private boolean check;
    /**
     * No setter exists, so getDllName returns null unless the field is written directly.
     */
    private String dllName;
    private String name;
    private int imgRes;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDllName() {
        return dllName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
