/*
 * Read-only list of ShoplistBean entries. Each entry pairs product data (id, name, label, memo,
 * picture, memberprice) with a shop name, a shop picture, and a video picture and URL. There are
 * no setters, so fields keep their defaults unless filled reflectively, and getShoplist returns
 * the stored list itself.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class VShowBean {

    private List<ShoplistBean> shoplist;

    public List<ShoplistBean> getShoplist() {
        return shoplist;
    }

    public static class ShoplistBean {

        private String label;
        /**
         * memberprice is a double and defaults to 0.0 when absent; productid likewise reads as 0.
         */
        private double memberprice;
        private String memo;
        private String picurl;
        private int productid;
        private String productname;
        private String shopname;
        private String shoppic;
        private String video_pic;
        private String video_url;

        public String getLabel() {
            return label;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getMemo() {
            return memo;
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

        public String getShopname() {
            return shopname;
        }

        public String getShoppic() {
            return shoppic;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
