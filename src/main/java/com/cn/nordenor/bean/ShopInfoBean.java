/*
 * Extends ShopMsgDataModel.DataBean, so one object has every inherited field and setter plus four
 * read-only extras: baner, buycount, live and salecount.
 */
package com.cn.nordenor.bean;

/** The shop info answer; it carries the shop profile too, which the shop pages pass on to StoreImageActivity as JSON. */
public class ShopInfoBean extends ShopMsgDataModel.DataBean {

    private String baner;
    private int buycount;
    private LiveListBean.ListBean live;
    private int salecount;

    public String getBaner() {
        return baner;
    }

    public int getBuycount() {
        return buycount;
    }

    public LiveListBean.ListBean getLive() {
        return live;
    }

    public int getSalecount() {
        return salecount;
    }
}
