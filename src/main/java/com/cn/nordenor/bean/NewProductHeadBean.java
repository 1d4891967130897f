/*
 * Read-only grouping of three lists, banners, hongbao entries and product tiles, each element its
 * own nested bean. With no setters anywhere, values arrive only by reflective filling, and any
 * list not supplied stays null, so callers must check before iterating.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class NewProductHeadBean {

    private List<BannerBean> banner;
    private List<HongbaoBean> hongbao;
    private List<ProductlistBean> productlist;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<HongbaoBean> getHongbao() {
        return hongbao;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public static class BannerBean {

        private String adimg;
        private String admemo;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public String getAdurl() {
            return adurl;
        }
    }

    public static class HongbaoBean {

        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * This ProductlistBean is a different type from NewProductTryBean.ProductlistBean despite the
     * shared name; it holds only id and picurl.
     */
    public static class ProductlistBean {

        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
