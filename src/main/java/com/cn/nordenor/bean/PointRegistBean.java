/*
 * Wrapper around one list of ListBean product entries. Each entry has ids, two double prices, a
 * picture url and a name, and all of them are read-only.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class PointRegistBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * ID and id are separate fields that differ only in case, each with its own getter (getID
         * and getId). Calling the wrong one returns the other value.
         */
        private int ID;
        private int id;
        private double marketprice;
        private double memberprice;
        private int mproductId;
        private String picurl;
        private int productid;
        private String productname;

        public int getID() {
            return ID;
        }

        public int getId() {
            return id;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public int getMproductId() {
            return mproductId;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getProductid() {
            return productid;
        }

        public String getProductname() {
            return productname;
        }
    }
}
