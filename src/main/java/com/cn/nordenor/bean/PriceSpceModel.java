/*
 * Holds one priced specification variant of a product: sale, activity and market prices, stock,
 * availability flag and image are kept as strings, alongside a spec_desc list, a picture URL and a
 * numeric good id. The class implements Serializable, so when instances go through Java
 * serialization every value held in its fields must be serializable too. The seven-argument
 * constructor fills only the first group of fields, leaving marketprice and spec_image empty,
 * pic_url null and good_id 0. setSpecValuesBeans derives spec_values and spec_props together from
 * one list, so the names and ids stay in matching order.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceSpceModel implements Serializable {

    private String disabled = "";// 是否可用
    private String price = "";// 多规格 售价
    private String activityprice = "";// 多规格 活动价
    private String spec_values = "";// 多规格 规格名称  多个使 、 隔开
    private String spec_props = "";// 多规格 规格ID  多个 , 隔开
    private String storage = "";// 多规格 库存
    private String marketprice = "";// 多规格 市场价
    private String spec_image = "";// 多规格 规格对应的首图
    /**
     * Starts as an empty list rather than null, but the constructor and setSpec_desc store
     * whatever reference they receive, including null.
     */
    private List<HttpSpecDescModel> spec_desc = new ArrayList<>();
    /**
     * Unlike the string fields above, this has no initial value and stays null until setPic_url is
     * called.
     */
    private String pic_url;
    private int good_id;


    public PriceSpceModel() {
    }

    public PriceSpceModel(String disabled,String price,String activityprice,String spec_values,String spec_props,String storage,List<HttpSpecDescModel> spec_desc) {
        this.disabled = disabled;
        this.price = price;
        this.activityprice = activityprice;
        this.spec_values = spec_values;
        this.spec_props = spec_props;
        this.storage = storage;
        this.spec_desc = spec_desc;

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

    public String getMarketprice() {
        return marketprice;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public List<HttpSpecDescModel> getSpec_desc() {
        return spec_desc;
    }

    public String getSpec_image() {
        return spec_image;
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

    public void setActivityprice(String activityprice) {
        this.activityprice = activityprice;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Joins the beans' spec values with 、 and their private value ids with commas, in list order;
     * for values Red and XL with ids 3 and 7 it sets spec_values to Red、XL and spec_props to 3,7.
     * An empty list sets both to empty strings, replacing any earlier values.
     */
    public void setSpecValuesBeans(List<SpceModel.DataBean.SpecValuesBean> list){
        String str="";
        String strId="";
        for(int i=0;i<list.size();i++){
            SpceModel.DataBean.SpecValuesBean valuesBean = list.get(i);
            // The first element starts each string without a leading separator; each later one
            // appends the separator and then its value.
            if(i==0){
                str=valuesBean.getSpec_value();
                strId=valuesBean.getSpec_private_value_id();
            }else{
                str=str+"、"+valuesBean.getSpec_value();
                strId=strId+","+valuesBean.getSpec_private_value_id();
            }
        }
        setSpec_values(str);
        setSpec_props(strId);
    }

    public void setSpec_desc(List<HttpSpecDescModel> spec_desc) {
        this.spec_desc = spec_desc;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    public void setSpec_props(String spec_props) {
        this.spec_props = spec_props;
    }

    public void setSpec_values(String spec_values) {
        this.spec_values = spec_values;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }
}
