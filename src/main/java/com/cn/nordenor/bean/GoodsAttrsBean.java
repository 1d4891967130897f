/*
 * Holds two lists: attributes, where each AttributesBean names a spec and lists its AttributesItem
 * values, and stockGoods, where each StockGoodsBean carries goodsInfo entries. AttributesItem and
 * GoodsInfoBean each carry a spec_private_value_id string, and the types hold no references to
 * each other, so relating them means comparing those strings with equals rather than ==.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class GoodsAttrsBean {
    private List<AttributesBean> attributes;
    private List<StockGoodsBean> stockGoods;

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesBean> attributes) {
        this.attributes = attributes;
    }

    public List<StockGoodsBean> getStockGoods() {
        return stockGoods;
    }

    public void setStockGoods(List<StockGoodsBean> stockGoods) {
        this.stockGoods = stockGoods;
    }

    public static class AttributesBean {
        private String spec_name;
        private List<AttributesItem> attributesItem;
        private String spec_show_type;
        private String spec_type;
        private String spec_id;

        /**
         * Parameters run spec_show_type, spec_type, spec_name, spec_id and then the list, not the
         * field order; the first four are all Strings, so swapped arguments still compile without
         * error.
         */
        public AttributesBean(String spec_show_type, String spec_type, String spec_name, String spec_id, List<AttributesItem> attributesItem) {
            this.spec_show_type = spec_show_type;
            this.spec_type = spec_type;
            this.spec_name = spec_name;
            this.spec_id = spec_id;
            this.attributesItem = attributesItem;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public List<AttributesItem> getAttributesItem() {
            return attributesItem;
        }

        public static class AttributesItem {
            private String spec_value;
            private String spec_private_value_id;
            private String spec_image;
            private String spec_type;
            private String spec_id;
            /**
             * is_checked is fixed by the constructor, and this class has no setter to change it
             * afterwards.
             */
            private boolean is_checked;

            /**
             * Five String parameters come before the boolean, in the order spec_type,
             * spec_private_value_id, spec_id, spec_value, spec_image; a swap still compiles, so
             * match each argument by name.
             */
            public AttributesItem(String spec_type, String spec_private_value_id, String spec_id, String spec_value, String spec_image, boolean is_checked) {
                this.spec_type = spec_type;
                this.spec_private_value_id = spec_private_value_id;
                this.spec_id = spec_id;
                this.spec_value = spec_value;
                this.spec_image = spec_image;
                this.is_checked = is_checked;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public String getSpec_image() {
                return spec_image;
            }
        }
    }

    public static class StockGoodsBean {
        private String goodsID;
        /**
         * goodsInfo is null until setGoodsInfo runs; the setter stores the given list itself, so
         * later changes to that list show up here.
         */
        private List<GoodsInfoBean> goodsInfo;

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public static class GoodsInfoBean {
            private String spec_private_value_id;

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public void setSpec_private_value_id(String spec_private_value_id) {
                this.spec_private_value_id = spec_private_value_id;
            }
        }
    }
}
