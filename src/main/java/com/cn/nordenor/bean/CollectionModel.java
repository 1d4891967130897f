/*
 * Holds a list of product entries. Each entry has a favourite id, a product id, a name, a picture,
 * a double memberprice and a toggleable sel flag that starts false.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CollectionModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private boolean sel;
        private int fav_id;
        private String productname;
        /**
         * memberprice is a binary double, so arithmetic can drift: for example 0.1 + 0.2 yields
         * 0.30000000000000004. Round before display or comparison.
         */
        private double memberprice;
        private String picurl;
        private int product_id;

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public int getFav_id() {
            return fav_id;
        }

        public String getProductname() {
            return productname;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getProduct_id() {
            return product_id;
        }
    }
}
