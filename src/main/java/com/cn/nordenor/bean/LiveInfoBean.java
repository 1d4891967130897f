/*
 * Groups a LiveBean, a boolean opt flag and a ShopBean. All three are read-only, so they stay null
 * or false unless filled from outside.
 */
package com.cn.nordenor.bean;

public class LiveInfoBean {

    private LiveBean live;
    private boolean opt;
    private ShopBean shop;

    public LiveBean getLive() {
        return live;
    }

    public boolean isOpt() {
        return opt;
    }

    public ShopBean getShop() {
        return shop;
    }

    /**
     * Holds the stream's urls, counters, notice text and shop id. prid and curproduct are Strings
     * here, while LiveListBean's InfoBean keeps prid as an int, so values moved between the two
     * need converting.
     */
    public static class LiveBean {

        private String curproduct;
        private int id;
        private int likes;
        private String liveno;
        private String location;
        /**
         * onlines is an int here but a String in LiveListBean's InfoBean.
         */
        private int onlines;
        private String playurl;
        private String prid;
        private int shopid;
        private String shortcontent;
        private String socketUrl;
        private String viewerNotice;

        public String getCurproduct() {
            return curproduct;
        }

        public int getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        public String getLiveno() {
            return liveno;
        }

        public String getLocation() {
            return location;
        }

        public int getOnlines() {
            return onlines;
        }

        public String getPlayurl() {
            return playurl;
        }

        public String getPrid() {
            return prid;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShortcontent() {
            return shortcontent;
        }

        public String getSocketUrl() {
            return socketUrl;
        }

        public String getViewerNotice() {
            return viewerNotice;
        }
    }

    /**
     * A separate type from LiveListBean's ShopBean. This one adds isfav and shopno, and its
     * boolean getter is named isIsfav.
     */
    public static class ShopBean {

        private boolean isfav;
        private String picurl;
        private String shopName;
        private String shopno;

        public boolean isIsfav() {
            return isfav;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopno() {
            return shopno;
        }
    }
}
