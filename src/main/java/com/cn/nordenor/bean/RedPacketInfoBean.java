/*
 * Read-only model made of one HbBean record, a kouling string, a top_title, a list of ListBean
 * entries and tx_list, a second list that reuses HbBean. HbBean carries amount and cur_amount
 * doubles, times as strings, pay_status as an int, and a nickname and head url. ListBean is a
 * smaller entry holding an amount, a head url, a nickname and a title.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class RedPacketInfoBean {

    private HbBean hb;
    private String kouling;
    private List<ListBean> list;
    private String top_title;
    /**
     * tx_list reuses HbBean, so each of its entries has the full field set, including pay_status
     * and tixian_time.
     */
    private List<HbBean> tx_list;

    public HbBean getHb() {
        return hb;
    }

    public String getKouling() {
        return kouling;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getTop_title() {
        return top_title;
    }

    public List<HbBean> getTx_list() {
        return tx_list;
    }

    public static class HbBean {

        private double amount;
        /**
         * amount and cur_amount are separate doubles, and no relation between them is enforced
         * here.
         */
        private double cur_amount;
        private String endtime;
        /**
         * Spelled headurl here, unlike the head_url used in other beans.
         */
        private String headurl;
        private int id;
        private String nickname;
        private int pay_status;
        private String title;
        private String tixian_time;

        public double getAmount() {
            return amount;
        }

        public double getCur_amount() {
            return cur_amount;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getHeadurl() {
            return headurl;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getTitle() {
            return title;
        }

        public String getTixian_time() {
            return tixian_time;
        }
    }

    public static class ListBean {

        private double amount;
        private String headurl;
        private String nickname;
        private String title;

        public double getAmount() {
            return amount;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
