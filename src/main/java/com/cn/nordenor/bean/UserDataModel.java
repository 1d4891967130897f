/*
 * Mutable response model: an int code, an errmsg string and a DataBean that holds a current-user
 * flag, an unread count, a ShopBean and a UserBean. Every level has getters and setters, so the
 * tree can be built or edited in code. Setters store references as given, and no field is
 * validated. Callers reach user or shop data through getData() and then getUser() or getShop(),
 * and each step may return null.
 */
package com.cn.nordenor.bean;

public class UserDataModel {

    /**
     * A primitive int that defaults to 0 when never set, so an unset code cannot be told apart
     * from an explicit 0.
     */
    private int code;
    private DataBean data;
    /**
     * Independent of code; the class does not link the two.
     */
    private String errmsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the whole DataBean; the old one is not merged into the new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        /**
         * A primitive boolean, so an unset value reads as false.
         */
        private boolean currentUser;
        private ShopBean shop;
        /**
         * Held as an int with no lower bound; setUnReadCount stores negative values unchanged.
         */
        private int unReadCount;
        private UserBean user;

        public boolean isCurrentUser() {
            return currentUser;
        }

        public void setCurrentUser(boolean currentUser) {
            this.currentUser = currentUser;
        }

        public ShopBean getShop() {
            return shop;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public UserBean getUser() {
            return user;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Shop identity in three forms: name, numeric shopId and string shopNo; each is set
         * separately, so nothing keeps them in step.
         */
        public static class ShopBean {

            private String shopName;
            private int shopId;
            private String shopNo;

            public String getShopName() {
                return shopName;
            }

            public int getShopId() {
                return shopId;
            }

            public String getShopNo() {
                return shopNo;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public void setShopNo(String shopNo) {
                this.shopNo = shopNo;
            }
        }

        /**
         * User record with identifiers (user_id, user_name, mobile_phone, nickname), head_Url,
         * android_token, a rank, a password string and an iscanupdateusername flag; every field
         * has a setter.
         */
        public static class UserBean {

            private String android_token;
            private String head_Url;
            private boolean iscanupdateusername;
            private String mobile_phone;
            private String nickname;
            private String password;
            /**
             * The int user_id defaults to 0 when absent.
             */
            private int user_id;
            private String user_name;
            /**
             * user_rank is a plain int with no range check.
             */
            private int user_rank;

            public String getAndroid_token() {
                return android_token;
            }

            public String getHead_Url() {
                return head_Url;
            }

            /**
             * The getter name doubles the is prefix because the field name itself starts with is.
             */
            public boolean isIscanupdateusername() {
                return iscanupdateusername;
            }

            public String getMobile_phone() {
                return mobile_phone;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPassword() {
                return password;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getUser_rank() {
                return user_rank;
            }

            public void setAndroid_token(String android_token) {
                this.android_token = android_token;
            }

            public void setHead_Url(String head_Url) {
                this.head_Url = head_Url;
            }

            public void setIscanupdateusername(boolean iscanupdateusername) {
                this.iscanupdateusername = iscanupdateusername;
            }

            public void setMobile_phone(String mobile_phone) {
                this.mobile_phone = mobile_phone;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setUser_rank(int user_rank) {
                this.user_rank = user_rank;
            }
        }
    }
}
