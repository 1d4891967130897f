/*
 * Holds an integer code and one nested record of two ints, one boolean and seven strings. The
 * strings cover path, icon, link, text, title, user name and web page URL. Every field has a plain
 * getter and setter with no checks, so values pass in and out unchanged.
 */
package com.cn.nordenor.bean;

public class ShareModel {

    private int code;
    /**
     * Null until setData is called, so reading getData().getShareTitle() before then throws
     * NullPointerException.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * miniprogramType and sharetype are free ints with no range check: setSharetype(7) stores
         * 7 as it is, and both read 0 when never set.
         */
        private int miniprogramType;
        private String path;
        private String shareIconUrl;
        /**
         * shareLinkUrl and webpageUrl are separate strings; setting one does not update the other.
         */
        private String shareLinkUrl;
        private String shareText;
        private String shareTitle;
        private int sharetype;
        /**
         * userName and path are independent strings kept exactly as given, including null or
         * empty.
         */
        private String userName;
        private String webpageUrl;
        /**
         * Read through isWithShareTicket; defaults to false when never set.
         */
        private boolean withShareTicket;

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public void setShareIconUrl(String shareIconUrl) {
            this.shareIconUrl = shareIconUrl;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public void setShareLinkUrl(String shareLinkUrl) {
            this.shareLinkUrl = shareLinkUrl;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getSharetype() {
            return sharetype;
        }

        public void setSharetype(int sharetype) {
            this.sharetype = sharetype;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public boolean isWithShareTicket() {
            return withShareTicket;
        }

        public void setWithShareTicket(boolean withShareTicket) {
            this.withShareTicket = withShareTicket;
        }
    }
}
