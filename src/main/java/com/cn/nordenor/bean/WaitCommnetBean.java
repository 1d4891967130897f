/*
 * Groups two lists of rows, waitcomments and waitmorecomments, each made of a static nested bean
 * that has only getters. The second row type has every field of the first plus content_sec. Both
 * lists stay null until something fills them, so callers must check before iterating.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class WaitCommnetBean {

    private List<WaitcommentsBean> waitcomments;
    private List<WaitmorecommentsBean> waitmorecomments;

    public List<WaitcommentsBean> getWaitcomments() {
        return waitcomments;
    }

    public List<WaitmorecommentsBean> getWaitmorecomments() {
        return waitmorecomments;
    }

    /**
     * A row of the first list: comment and item ids with a product image, product name and shop
     * name, all read-only.
     */
    public static class WaitcommentsBean {

        private int commentid;
        private int item_id;
        private String product_img;
        private String productname;
        private String shopname;

        public int getCommentid() {
            return commentid;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProductname() {
            return productname;
        }

        public String getShopname() {
            return shopname;
        }
    }

    /**
     * Has the same fields as WaitcommentsBean plus content_sec. The two classes share no
     * supertype, so code that handles both must treat them separately.
     */
    public static class WaitmorecommentsBean {

        private int commentid;
        private String content_sec;
        private int item_id;
        private String product_img;
        private String productname;
        private String shopname;

        public int getCommentid() {
            return commentid;
        }

        public String getContent_sec() {
            return content_sec;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProductname() {
            return productname;
        }

        public String getShopname() {
            return shopname;
        }
    }
}
