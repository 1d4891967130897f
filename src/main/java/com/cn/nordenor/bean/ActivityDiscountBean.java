package com.cn.nordenor.bean;

public class ActivityDiscountBean {
    private boolean sel;
    private int type;
    private boolean canClick;
    private String price;
    private String title;

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public int getType() {
        return type;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
