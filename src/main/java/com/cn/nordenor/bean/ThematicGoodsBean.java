/*
 * Wraps a list of ListBean goods entries, each with id, productname, picture URLs, prices, tag
 * strings and an itemType. ListBean implements MultiItemEntity from BaseRecyclerViewAdapterHelper,
 * whose multi-type adapters call getItemType to pick the layout for each row.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ThematicGoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {

        private double activityprice;
        private String biaoqian;
        private String coupon;
        private int id;
        /**
         * itemType starts at 0 and only setItemType changes it, so every entry maps to the layout
         * registered for type 0 unless its type is set before the adapter binds it.
         */
        private int itemType;
        private double marketprice;
        private String picurl;
        private String productname;
        private String tag;
        private String verticalPicurl;

        public double getActivityprice() {
            return activityprice;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getCoupon() {
            return coupon;
        }

        public int getId() {
            return id;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public String getTag() {
            return tag;
        }

        public String getVerticalPicurl() {
            return verticalPicurl;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
