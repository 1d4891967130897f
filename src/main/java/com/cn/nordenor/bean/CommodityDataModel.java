/*
 * Gathers one product's fields: productname, two price strings, strYunfei, templateid, unit, sku,
 * weight and two column ids, plus five lists of nested records. The nested records are base64
 * strings in baseList and babyList, id/name pairs in spec, rows in spec_values and rows in
 * spec_desc. Every field has a plain getter and setter with no validation and no copying, so a
 * list passed to a setter is stored by reference and later changes to it show through the getter.
 * Prices, weight and the column ids are kept as strings, so any numeric check or parsing is left
 * to the caller.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CommodityDataModel {
    private String productname;
    /**
     * marketprice and shopprice are strings, so comparing them as text puts "10" before "9"; parse
     * them before ranking or doing arithmetic.
     */
    private String marketprice;
    private String shopprice;
    private String strYunfei;
    /**
     * templateid is the only top-level primitive, so when unset it reads 0 rather than null, and a
     * caller cannot tell "never set" from an explicit 0.
     */
    private int templateid;
    private String unit;
    private String sku;
    private String weight;
    private String columnid;
    private String titlecolumnid;
    /**
     * All five lists start as null, not empty, so each needs a null check before a loop or a
     * size() call.
     */
    private List<BaseListBean> baseList;
    private List<BabyListBean> babyList;
    private List<SpecBean> spec;
    private List<SpecValuesBean> spec_values;
    private List<SpecDescBean> spec_desc;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getStrYunfei() {
        return strYunfei;
    }

    public void setStrYunfei(String strYunfei) {
        this.strYunfei = strYunfei;
    }

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getTitlecolumnid() {
        return titlecolumnid;
    }

    public void setTitlecolumnid(String titlecolumnid) {
        this.titlecolumnid = titlecolumnid;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public List<BabyListBean> getBabyList() {
        return babyList;
    }

    public void setBabyList(List<BabyListBean> babyList) {
        this.babyList = babyList;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecBean> spec) {
        this.spec = spec;
    }

    public List<SpecValuesBean> getSpec_values() {
        return spec_values;
    }

    public void setSpec_values(List<SpecValuesBean> spec_values) {
        this.spec_values = spec_values;
    }

    public List<SpecDescBean> getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(List<SpecDescBean> spec_desc) {
        this.spec_desc = spec_desc;
    }

    /**
     * BabyListBean and BaseListBean have the identical single base64 field, but they are distinct
     * types. An element of babyList cannot be put into baseList without copying its base64 into a
     * new BaseListBean.
     */
    public static class BabyListBean {
        private String base64;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }

    /**
     * Same single-field shape as BabyListBean; see the note there on why the two element types do
     * not mix.
     */
    public static class BaseListBean {
        private String base64;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }

    /**
     * Here id is a String, while SpecDescBean.spec_id is an int, so matching a SpecBean to its
     * SpecDescBean rows needs a conversion. For example, "3" must be parsed to 3 first.
     */
    public static class SpecBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One row per spec value. It pairs int spec_id, spec_order and spec_value_id with string
     * alias, spec_image, spec_private_value_id, spec_props and spec_value. The int fields read 0
     * when unset, so 0 cannot be told apart from a real id of 0.
     */
    public static class SpecDescBean {
        private String alias;
        private int spec_id;
        private String spec_image;
        private int spec_order;
        private String spec_private_value_id;
        private String spec_props;
        private String spec_value;
        private int spec_value_id;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_image() {
            return spec_image;
        }

        public void setSpec_image(String spec_image) {
            this.spec_image = spec_image;
        }

        public int getSpec_order() {
            return spec_order;
        }

        public void setSpec_order(int spec_order) {
            this.spec_order = spec_order;
        }

        public String getSpec_private_value_id() {
            return spec_private_value_id;
        }

        public void setSpec_private_value_id(String spec_private_value_id) {
            this.spec_private_value_id = spec_private_value_id;
        }

        public String getSpec_props() {
            return spec_props;
        }

        public void setSpec_props(String spec_props) {
            this.spec_props = spec_props;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(String spec_value) {
            this.spec_value = spec_value;
        }

        public int getSpec_value_id() {
            return spec_value_id;
        }

        public void setSpec_value_id(int spec_value_id) {
            this.spec_value_id = spec_value_id;
        }
    }

    /**
     * One row per spec combination, with every field a String: price, marketprice, activityprice1,
     * storage1 and disabled included. A caller must parse them before arithmetic or a true/false
     * test.
     */
    public static class SpecValuesBean {
        private String activityprice1;
        private String disabled;
        private String price;
        private String spec_props;
        /**
         * This spec_values is a single String inside one row, unlike the outer class's
         * spec_values, which is the List of these rows. The shared name can be confused when
         * navigating.
         */
        private String spec_values;
        private String storage1;
        private String pic_url;
        private String marketprice;

        public String getActivityprice1() {
            return activityprice1;
        }

        public void setActivityprice1(String activityprice1) {
            this.activityprice1 = activityprice1;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpec_props() {
            return spec_props;
        }

        public void setSpec_props(String spec_props) {
            this.spec_props = spec_props;
        }

        public String getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(String spec_values) {
            this.spec_values = spec_values;
        }

        public String getStorage1() {
            return storage1;
        }

        public void setStorage1(String storage1) {
            this.storage1 = storage1;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }
    }
}
