/*
 * Describes one bargaining record: ids, status, user and product strings, a member price and a
 * bargaining price, a title, a participant count and two lists. One list holds picture URLs and
 * the other holds BargainingrecordBean entries, each with an amount, a username and a picture.
 * Everything is read-only, so values come from reflection or stay at their defaults.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class BafgainBean {
    private int status;
    private int bpid;
    private int orderid;
    private String username;
    private String picurl;
    private String productname;
    private String productimg;
    private double memberprice;
    private double bargainingprice;
    private String title;
    /**
     * The picture-URL list and the record list are separate fields, so nothing here keeps their
     * lengths or order matched.
     */
    private List<String> bargainingrecordpicurl;
    /**
     * usercount is its own field and is not derived from either list, so it may differ from their
     * sizes.
     */
    private int usercount;
    private List<BargainingrecordBean> bargainingrecord;

    public int getStatus() {
        return status;
    }

    public int getBpid() {
        return bpid;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getUsername() {
        return username;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductimg() {
        return productimg;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public double getBargainingprice() {
        return bargainingprice;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getBargainingrecordpicurl() {
        return bargainingrecordpicurl;
    }

    public int getUsercount() {
        return usercount;
    }

    public List<BargainingrecordBean> getBargainingrecord() {
        return bargainingrecord;
    }

    public static class BargainingrecordBean {
        private double amount;
        private String username;
        private String picurl;

        public double getAmount() {
            return amount;
        }

        public String getUsername() {
            return username;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
