/*
 * Models a product detail result made of an int code and one DataBean. The DataBean holds an
 * InfoBean with prices, stock and descriptive text. It also holds display names for template, shop
 * address and shop category, plus lists for attributes, specs, spec descriptions, spec value rows
 * and two galleries. Every level is a plain mutable holder. Setters store the given reference
 * without checking, and getters return it unchanged, so data, info and every list read null until
 * set. The class keeps no link between the lists; each is stored on its own.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ComBabyModel {
    /**
     * code reads 0 when never set, which looks the same as an explicit 0, so its value alone
     * cannot show that it was filled.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * setData replaces the whole DataBean reference; passing null drops the info and every list at
     * once.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private InfoBean info;
        /**
         * tempname, shopaddressname and shopcategoryname are strings kept beside InfoBean's
         * numeric templateid, shopaddressid and shopcategoryid. Setting one side never updates the
         * other.
         */
        private String tempname;
        private String shopaddressname;
        private String shopcategoryname;
        /**
         * attr_values holds AttrValuesBean elements, the only nested type here declared
         * Serializable.
         */
        private List<AttrValuesBean> attr_values;
        /**
         * spec, spec_desc and spec_values are independent lists. The class does not keep their
         * sizes or order in step, so index i in one implies nothing about index i in another.
         */
        private List<SpecBean> spec;
        private List<SpecDescBean> spec_desc;
        private List<SpecValuesBean> spec_values;
        /**
         * m_gallery and gallery hold different element types, MGalleryBean and PiclistBean, so
         * entries cannot be moved between them without conversion.
         */
        private List<MGalleryBean> m_gallery;
        private List<PiclistBean> gallery;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getTempname() {
            return tempname;
        }

        public void setTempname(String tempname) {
            this.tempname = tempname;
        }

        public String getShopaddressname() {
            return shopaddressname;
        }

        public void setShopaddressname(String shopaddressname) {
            this.shopaddressname = shopaddressname;
        }

        public String getShopcategoryname() {
            return shopcategoryname;
        }

        public void setShopcategoryname(String shopcategoryname) {
            this.shopcategoryname = shopcategoryname;
        }

        public List<AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(List<AttrValuesBean> attr_values) {
            this.attr_values = attr_values;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<SpecBean> spec) {
            this.spec = spec;
        }

        public List<SpecDescBean> getSpec_desc() {
            return spec_desc;
        }

        public void setSpec_desc(List<SpecDescBean> spec_desc) {
            this.spec_desc = spec_desc;
        }

        public List<SpecValuesBean> getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(List<SpecValuesBean> spec_values) {
            this.spec_values = spec_values;
        }

        public List<MGalleryBean> getM_gallery() {
            return m_gallery;
        }

        public void setM_gallery(List<MGalleryBean> m_gallery) {
            this.m_gallery = m_gallery;
        }

        public List<PiclistBean> getGallery() {
            return gallery;
        }

        public void setGallery(List<PiclistBean> gallery) {
            this.gallery = gallery;
        }

        /**
         * Implements Serializable, so an instance can go through Java object serialization on its
         * own. The enclosing DataBean and the other nested types do not implement it, and
         * ObjectOutputStream throws NotSerializableException for them. No serialVersionUID is
         * declared, so the JVM derives one from the class shape, and adding or changing fields
         * changes it.
         */
        public static class AttrValuesBean implements Serializable {
            private int attr_id;
            private String attr_value;

            public int getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(int attr_id) {
                this.attr_id = attr_id;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }

        /**
         * Carries the product's scalar values. All numbers are primitives, so unset ones read 0 or
         * 0.0 instead of null and cannot be told apart from a real zero.
         */
        public static class InfoBean {
            private String productname;
            private String coltitle;
            private String video_pic;
            private String video_url;
            private int templateid;
            /**
             * memberprice, marketprice and activityprice are binary doubles, so sums can drift
             * (0.1 + 0.2 yields 0.30000000000000004). Round before showing or comparing them.
             */
            private double memberprice;
            private double marketprice;
            private double activityprice;
            private String productnumber;
            /**
             * storage is an int with no bound check, so a negative value is stored as given.
             */
            private int storage;
            /**
             * weight is a plain double with no unit attached in this class.
             */
            private double weight;
            /**
             * columnid and coltitle are separate fields; the class never derives one from the
             * other.
             */
            private int columnid;
            private String unit;
            /**
             * pdt_desc is one opaque string that nothing here parses or trims.
             */
            private String pdt_desc;
            private int shopcategoryid;
            private int shopaddressid;

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getColtitle() {
                return coltitle;
            }

            public void setColtitle(String coltitle) {
                this.coltitle = coltitle;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public void setVideo_pic(String video_pic) {
                this.video_pic = video_pic;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public int getTemplateid() {
                return templateid;
            }

            public void setTemplateid(int templateid) {
                this.templateid = templateid;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public String getProductnumber() {
                return productnumber;
            }

            public void setProductnumber(String productnumber) {
                this.productnumber = productnumber;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPdt_desc() {
                return pdt_desc;
            }

            public void setPdt_desc(String pdt_desc) {
                this.pdt_desc = pdt_desc;
            }

            public int getShopcategoryid() {
                return shopcategoryid;
            }

            public void setShopcategoryid(int shopcategoryid) {
                this.shopcategoryid = shopcategoryid;
            }

            public int getShopaddressid() {
                return shopaddressid;
            }

            public void setShopaddressid(int shopaddressid) {
                this.shopaddressid = shopaddressid;
            }
        }

        /**
         * Wraps a single picture string, picBig, as a type distinct from the elements of gallery.
         */
        public static class MGalleryBean {
            private String picBig;

            public String getPicBig() {
                return picBig;
            }

            public void setPicBig(String picBig) {
                this.picBig = picBig;
            }
        }

        /**
         * SpecBean keeps spec_id as a String while SpecDescBean keeps it as an int, so comparing
         * them needs a conversion, e.g. Integer.parseInt("3") == 3. parseInt throws
         * NumberFormatException for a null or non-numeric string.
         */
        public static class SpecBean {
            private String spec_name;
            private String spec_id;

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }
        }

        /**
         * Carries two int ids plus a String spec_private_value_id; only the int ids can be
         * compared directly with ==.
         */
        public static class SpecDescBean {
            private int spec_value_id;
            private int spec_id;
            private String spec_value;
            /**
             * spec_image reads null when no image was set for the value.
             */
            private String spec_image;
            private String spec_private_value_id;

            public int getSpec_value_id() {
                return spec_value_id;
            }

            public void setSpec_value_id(int spec_value_id) {
                this.spec_value_id = spec_value_id;
            }

            public int getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(int spec_id) {
                this.spec_id = spec_id;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public void setSpec_image(String spec_image) {
                this.spec_image = spec_image;
            }

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public void setSpec_private_value_id(String spec_private_value_id) {
                this.spec_private_value_id = spec_private_value_id;
            }
        }

        /**
         * One row holding two double prices, an int storage, an int good_id and four strings, with
         * no link kept to the other spec lists.
         */
        public static class SpecValuesBean {
            private double price;
            private double activityprice;
            private int storage;
            /**
             * This spec_values is a single String, unlike DataBean's list of the same name.
             * Neither it nor spec_props is split or parsed here.
             */
            private String spec_values;
            private String spec_props;
            private String pic_url;
            /**
             * marketprice is a String here, while price and activityprice are doubles. Arithmetic
             * needs Double.parseDouble first, which throws NumberFormatException on non-numeric
             * text and NullPointerException on null.
             */
            private String marketprice;
            /**
             * good_id reads 0 when unset, which cannot be told apart from a real id of 0.
             */
            private int good_id;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public String getSpec_values() {
                return spec_values;
            }

            public void setSpec_values(String spec_values) {
                this.spec_values = spec_values;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public void setSpec_props(String spec_props) {
                this.spec_props = spec_props;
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

            public int getGood_id() {
                return good_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }
        }
    }
}
