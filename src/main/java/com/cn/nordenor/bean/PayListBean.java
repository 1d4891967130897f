package com.cn.nordenor.bean;

public class PayListBean {

    private boolean check;
    private String dllName;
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

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
