/*
 * Describes one shop by shopNo, int ID, name and picture, plus a list of ListBean items that each
 * hold an int id and a picture string. Only the shop's sel flag has a setter. Every other field
 * reads back whatever was filled in, or null and 0 if nothing was.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CollectShopModel {
    private String shopNo;
    private boolean sel;
    private int ID;
    private String shopName;
    private String picurl;
    private List<ListBean> list;

    public String getShopNo() {
        return shopNo;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public int getID() {
        return ID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPicurl() {
        return picurl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
