/*
 * One discount choice shown in a list; only sel can change after construction.
 */
package com.cn.nordenor.bean;

public class ActivityDiscountBean {
    private boolean sel;
    private int type;
    private boolean canClick;
    /**
     * price is a whole int, and no unit is fixed here.
     */
    private int price;
    private String title;

    /**
     * The arguments come in a different order from the fields: title, type, sel, canClick, price.
     */
    public ActivityDiscountBean(String title, int type, boolean sel, boolean canClick, int price) {
        this.title = title;
        this.type = type;
        this.sel = sel;
        this.canClick = canClick;
        this.price = price;
    }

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

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
