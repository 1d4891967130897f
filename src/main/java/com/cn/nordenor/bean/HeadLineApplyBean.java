/*
 * Holds a titled group of entries: an id, a title and a list of ListBean rows. Each row reports a
 * layout code through MultiItemEntity for a multi-type adapter.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HeadLineApplyBean {

    public static final int TYPE_ITEM_TOP = 1;
    public static final int TYPE_ITEM = 2;
    private int newsadid;
    private String title;
    /**
     * null until setList is called. getList returns the stored reference itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getNewsadid() {
        return newsadid;
    }

    public void setNewsadid(int newsadid) {
        this.newsadid = newsadid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ListBean implements MultiItemEntity {
        /**
         * Starts at TYPE_ITEM_TOP (1), so every new row reports the top type until
         * setItemType(TYPE_ITEM) is called. Being a static nested class, it can read the outer
         * class's static constant directly.
         */
        private int itemType = TYPE_ITEM_TOP;
        private int bm_count;
        private double price;

        public int getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        /**
         * Declared after its accessors, which Java allows. It defaults to 0 until setWeizhi runs.
         */
        private int weizhi;

        public int getBm_count() {
            return bm_count;
        }

        public void setBm_count(int bm_count) {
            this.bm_count = bm_count;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
