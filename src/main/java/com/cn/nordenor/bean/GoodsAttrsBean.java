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
