/*
 * Read-only promotion listing: one list of ProductlistBean entries. Each entry holds a brand name
 * and picture, a discount, prices, image wrappers and GIF width and height. No type here has a
 * setter.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class PromotionBean {

    private List<ProductlistBean> productlist;

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public static class ProductlistBean {

        private String brandname;
        private String brandpicurl;
        /**
         * discount, marketprice and memberprice are independent doubles; nothing here derives the
         * discount from the two prices.
         */
        private double discount;
        /**
         * Int width and height let a caller size a view before the image loads; for example, 300
         * by 150 gives a 2:1 ratio. Dividing by a zero height in int arithmetic throws
         * ArithmeticException.
         */
        private int gifheight;
        private int gifwidth;
        private int id;
        private List<ImglistBean> imglist;
        private double marketprice;
        private double memberprice;
        private String productname;

        public String getBrandname() {
            return brandname;
        }

        public String getBrandpicurl() {
            return brandpicurl;
        }

        public double getDiscount() {
            return discount;
        }

        public int getGifheight() {
            return gifheight;
        }

        public int getGifwidth() {
            return gifwidth;
        }

        public int getId() {
            return id;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getProductname() {
            return productname;
        }

        public static class ImglistBean {

            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
