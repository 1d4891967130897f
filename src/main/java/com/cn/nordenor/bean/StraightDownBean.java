/*
 * Holds a productlist of ProductlistBean entries, each describing one product with ids, prices,
 * buycount, an is_favorite flag, a coupon, an image list and shop fields. Three of its lists reuse
 * nested types of ProductDetailBean for the product hash, reviews and spec list, so changes to
 * those types reshape this one too. Only is_favorite has a setter, letting the favorite state
 * change in place while the rest stays as loaded.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class StraightDownBean {

    private List<ProductlistBean> productlist;

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public static class ProductlistBean {

        private List<ProductDetailBean.DataBean.PRODUCTHASHBean> PRODUCT_HASH;
        private int buycount;
        /**
         * coupon stays null unless filled; its only content is a price read through getPrice,
         * which is 0.0 when unset.
         */
        private CouponBean coupon;
        private String goods_id;
        private int id;
        private List<ImglistBean> imglist;
        private int is_favorite;
        private double marketprice;
        private double memberprice;
        private List<ProductDetailBean.DataBean.PingjiaListBean> pingjia_list;
        private List<ProductDetailBean.DataBean.ProductSpecListBean> product_spec_list;
        private String productname;
        private int shopid;
        private String shopno;

        public List<ProductDetailBean.DataBean.PRODUCTHASHBean> getPRODUCT_HASH() {
            return PRODUCT_HASH;
        }

        public int getBuycount() {
            return buycount;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the imglist field through a raw List type, so callers receive elements without a
         * compile-time type and must cast them to ImglistBean to read picurl.
         */
        public List getImglist() {
            return imglist;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public List<ProductDetailBean.DataBean.PingjiaListBean> getPingjia_list() {
            return pingjia_list;
        }

        public List<ProductDetailBean.DataBean.ProductSpecListBean> getProduct_spec_list() {
            return product_spec_list;
        }

        public String getProductname() {
            return productname;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShopno() {
            return shopno;
        }

        public static class CouponBean {

            private double price;

            public double getPrice() {
                return price;
            }
        }

        public static class ImglistBean {

            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
