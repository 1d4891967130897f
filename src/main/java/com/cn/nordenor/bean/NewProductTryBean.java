/*
 * Read-only pair of product lists: headproductlist entries carry an id, picture, member price and
 * buy count, while productlist entries add market price, name and storage but have no buy count.
 * Neither the lists nor their entries have setters.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class NewProductTryBean {

    private List<HeadproductlistBean> headproductlist;
    private List<ProductlistBean> productlist;

    public List<HeadproductlistBean> getHeadproductlist() {
        return headproductlist;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public static class HeadproductlistBean {

        private int buycount;
        private int id;
        /**
         * Prices are doubles, so decimal amounts are approximate; round or format before display.
         */
        private double memberprice;
        private String picurl;

        public int getBuycount() {
            return buycount;
        }

        public int getId() {
            return id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }
    }

    public static class ProductlistBean {

        private int id;
        private double marketprice;
        private double memberprice;
        private String picurl;
        private String productname;
        /**
         * storage and buycount are ints that read 0 when absent, which looks the same as a real
         * zero.
         */
        private int storage;

        public int getId() {
            return id;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public int getStorage() {
            return storage;
        }
    }
}
