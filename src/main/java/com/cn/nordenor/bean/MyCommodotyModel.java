/*
 * Wraps a result code and a page of entries in three levels: MyCommodotyModel holds code and one
 * DataBean, DataBean holds the list, and each ListBean carries text fields, picture lists, product
 * details, a price and a star value. Reaching an entry means walking getData().getList().get(i),
 * and any step can be null when that level was never set. All three levels are static nested
 * classes, so a ListBean can be created without any outer instance.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MyCommodotyModel {

    /**
     * code defaults to 0 when never set; any meaning of particular values lies with the caller.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The getter hands back the stored list itself, so callers that sort or filter it change
         * this DataBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * addtime is kept as a String, so no date parsing or validation happens here.
             */
            private String addtime;
            private String adordersn;
            private String content_goods;
            private String content_sec;
            /**
             * content_sec_pic and pic_list are lists of strings, unlike the single picurl and
             * head_url strings; either list is null until its setter runs.
             */
            private List<String> content_sec_pic;
            private String content_serv;
            private String head_url;
            private List<String> pic_list;
            private String picurl;
            /**
             * product_attr is one String, so splitting it into parts is left to the caller.
             */
            private String product_attr;
            private int product_id;
            private String product_name;
            private String reply;
            /**
             * shop_price is a double, which holds most decimal amounts only approximately, e.g.
             * 0.1 + 0.2 gives 0.30000000000000004; round before display or comparison.
             */
            private double shop_price;
            /**
             * star_intro is an int with no range check in its setter, so any value, including a
             * negative one, is kept.
             */
            private int star_intro;

            public String getAddtime() {
                return addtime;
            }

            public String getAdordersn() {
                return adordersn;
            }

            public String getContent_goods() {
                return content_goods;
            }

            public String getContent_sec() {
                return content_sec;
            }

            public List<String> getContent_sec_pic() {
                return content_sec_pic;
            }

            public String getContent_serv() {
                return content_serv;
            }

            public String getHead_url() {
                return head_url;
            }

            public List<String> getPic_list() {
                return pic_list;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getReply() {
                return reply;
            }

            public double getShop_price() {
                return shop_price;
            }

            public int getStar_intro() {
                return star_intro;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setAdordersn(String adordersn) {
                this.adordersn = adordersn;
            }

            public void setContent_goods(String content_goods) {
                this.content_goods = content_goods;
            }

            public void setContent_sec(String content_sec) {
                this.content_sec = content_sec;
            }

            public void setContent_sec_pic(List<String> content_sec_pic) {
                this.content_sec_pic = content_sec_pic;
            }

            public void setContent_serv(String content_serv) {
                this.content_serv = content_serv;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public void setPic_list(List<String> pic_list) {
                this.pic_list = pic_list;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setProduct_attr(String product_attr) {
                this.product_attr = product_attr;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public void setShop_price(double shop_price) {
                this.shop_price = shop_price;
            }

            public void setStar_intro(int star_intro) {
                this.star_intro = star_intro;
            }
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
