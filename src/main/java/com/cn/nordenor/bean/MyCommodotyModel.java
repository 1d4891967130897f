package com.cn.nordenor.bean;

import java.util.List;

public class MyCommodotyModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String addtime;
            private String adordersn;
            private String content_goods;
            private String content_sec;
            private List<String> content_sec_pic;
            private String content_serv;
            private String head_url;
            private List<String> pic_list;
            private String picurl;
            private String product_attr;
            private int product_id;
            private String product_name;
            private String reply;
            private double shop_price;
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
        }
    }
}
