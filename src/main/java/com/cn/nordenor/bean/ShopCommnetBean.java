/*
 * Models a list of comment records, each holding text, picture links, a numeric star value and
 * product details, all exposed through getters only.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCommnetBean {

    /**
     * No setter exists, so a caller sees null, not an empty list, when nothing filled the field.
     * Check for both.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Implements Serializable while the outer class does not, so a single comment can pass through
     * Java serialization on its own. Its List<String> fields serialize only if the list objects
     * put in them are serializable.
     */
    public static class ListBean implements Serializable {

        private String addtime;
        private String content_goods;
        private String content_sec;
        private List<String> content_sec_pic;
        private String head_url;
        private int id;
        private String nickname;
        private List<String> pic_list;
        private String picurl;
        private int product_id;
        private String product_name;
        private String reply;
        private double shop_price;
        private int star_intro;

        public String getAddtime() {
            return addtime;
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

        public String getHead_url() {
            return head_url;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public String getPicurl() {
            return picurl;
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
    }
}
