/*
 * Holds read-only counters and totals alongside a list of RenwuBean entries, each with a url,
 * title, desc and picture url. Nothing here assigns the fields, so unfilled ints read 0,
 * order_amount reads 0.0, and the strings and the list read null.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class IntegralInfoBean {
    private int qiandao_days;
    private int rank_points;
    private int today;
    private String points_url;
    private List<RenwuBean> renwu;
    private int reg_days;
    private int chengjiu;
    /**
     * order_amount is a double while order_count and today_order_count are ints, and no relation
     * among them is enforced here.
     */
    private double order_amount;
    private int order_count;
    private int today_order_count;

    public int getQiandao_days() {
        return qiandao_days;
    }

    public int getRank_points() {
        return rank_points;
    }

    public int getToday() {
        return today;
    }

    public String getPoints_url() {
        return points_url;
    }

    public List<RenwuBean> getRenwu() {
        return renwu;
    }

    public int getReg_days() {
        return reg_days;
    }

    public int getChengjiu() {
        return chengjiu;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getToday_order_count() {
        return today_order_count;
    }

    /**
     * Four unchecked strings: an entry with a null url is accepted like any other.
     */
    public static class RenwuBean {
        private String url;
        private String title;
        private String desc;
        private String picurl;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
