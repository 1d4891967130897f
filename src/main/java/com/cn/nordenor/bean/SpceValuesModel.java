/*
 * Carries one priced variant: a good_id plus string fields for price, activityprice, marketprice,
 * spec_values, spec_props, storage, disabled and a picture URL. All but good_id are set by the
 * constructor and have no setters, so they are fixed afterwards, while good_id stays 0 until
 * setGood_id runs.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SpceValuesModel implements Serializable {

    private String activityprice;
    private String disabled;
    private int good_id;
    private String marketprice;
    private String price;
    private String spec_props;
    private String spec_values;
    private String storage;
    private String pic_url;

    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles; the
     * order is disabled, price, activityprice, spec_values, spec_props, storage, pic_url,
     * marketprice.
     */
    public SpceValuesModel(String disabled, String price, String activityprice, String spec_values, String spec_props, String storage, String pic_url, String marketprice) {
        this.disabled = disabled;
        this.price = price;
        this.activityprice = activityprice;
        this.spec_values = spec_values;
        this.spec_props = spec_props;
        this.storage = storage;
        this.pic_url = pic_url;
        this.marketprice = marketprice;
    }

    public String getActivityprice() {
        return activityprice;
    }

    public String getDisabled() {
        return disabled;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec_props() {
        return spec_props;
    }

    public String getSpec_values() {
        return spec_values;
    }

    public String getStorage() {
        return storage;
    }

    public String getPic_url() {
        return pic_url;
    }
}
