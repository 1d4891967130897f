/*
 * Describes one article entry for a multi-type list. The item type is fixed at construction and
 * picks how the entry is shown, while content, picture URL and an optional embedded product are
 * set afterwards. ProductBean carries the price, name, picture and id of that embedded product.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArticleBean implements MultiItemEntity {
    private String content;
    private ProductBean product;
    private String picurl;
    private int itemType;

    /**
     * The item type can only be given here; there is no setter, so an entry never changes type
     * after it is built.
     */
    public ArticleBean(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * MultiItemEntity hook: a multi-type adapter reads this value to pick the layout for the
     * entry.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public static class ProductBean {
        private double price;
        private String name;
        private String picurl;
        private int id;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
