/*
 * Describes one item with an id, productname, picurl and activityprice, and implements
 * MultiItemEntity so that a multi-type adapter can pick its view by itemType.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GuessLikeListBean implements MultiItemEntity {
    /**
     * itemType is settable and defaults to 0, so items never given a type use whatever view is
     * registered for 0.
     */
    private int itemType;
    private double activityprice;
    private String productname;
    private String picurl;
    private int id;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public double getActivityprice() {
        return activityprice;
    }

    public String getProductname() {
        return productname;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getId() {
        return id;
    }
}
