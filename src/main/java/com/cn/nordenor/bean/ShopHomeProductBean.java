/*
 * Models a product list whose items implement the imported MultiItemEntity interface, so a
 * multi-type list can ask each item for its view type through getItemType.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopHomeProductBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {

        private String adordersn;
        private int id;
        /**
         * Defaults to 0 until setItemType is called. getItemType returns it as given, so every
         * item left unset shares view type 0.
         */
        private int itemType;
        private double memberprice;
        private String memo;
        /**
         * originalprice is a boolean flag. memberprice is the item's only numeric price field.
         */
        private boolean originalprice;
        private String picurl;
        private String productname;
        private int skucount;
        private String video_url;

        public String getAdordersn() {
            return adordersn;
        }

        public int getId() {
            return id;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getMemo() {
            return memo;
        }

        public boolean isOriginalprice() {
            return originalprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public int getSkucount() {
            return skucount;
        }

        public String getVideo_url() {
            return video_url;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
