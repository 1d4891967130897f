/*
 * Wraps an int code and one DataBean of template settings: id and shopid, the flags isapprove and
 * isfreightinsurance, limitedgoods, three memo strings, an orderAmount and a typetime list of
 * Integers. Every field has both a getter and a setter, so the bean can be built up in code as
 * well as read, and accessors store and return references without copying.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class TemplateHeadModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * The boolean getters keep the is prefix from the field names, giving isIsapprove and
         * isIsfreightinsurance.
         */
        private boolean isapprove;
        private boolean isfreightinsurance;
        private int limitedgoods;
        private String memo1;
        private String memo2;
        private String memo3;
        /**
         * orderAmount is a double, so amounts such as 0.1 are held only approximately and sums of
         * them can drift by tiny fractions.
         */
        private double orderAmount;
        private int shopid;
        /**
         * getTypetime returns this same list object, so adding to or clearing the returned list
         * changes the bean; it is null until setTypetime runs or a value is filled in.
         */
        private List<Integer> typetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public boolean isIsfreightinsurance() {
            return isfreightinsurance;
        }

        public void setIsfreightinsurance(boolean isfreightinsurance) {
            this.isfreightinsurance = isfreightinsurance;
        }

        public int getLimitedgoods() {
            return limitedgoods;
        }

        public void setLimitedgoods(int limitedgoods) {
            this.limitedgoods = limitedgoods;
        }

        public String getMemo1() {
            return memo1;
        }

        public String getMemo2() {
            return memo2;
        }

        public String getMemo3() {
            return memo3;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public List<Integer> getTypetime() {
            return typetime;
        }

        public void setMemo1(String memo1) {
            this.memo1 = memo1;
        }

        public void setMemo2(String memo2) {
            this.memo2 = memo2;
        }

        public void setMemo3(String memo3) {
            this.memo3 = memo3;
        }

        public void setTypetime(List<Integer> typetime) {
            this.typetime = typetime;
        }

        public int getShopid() {
            return shopid;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
