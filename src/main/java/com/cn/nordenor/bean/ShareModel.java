package com.cn.nordenor.bean;

public class ShareModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int miniprogramType;
        private String path;
        private String shareIconUrl;
        private String shareLinkUrl;
        private String shareText;
        private String shareTitle;
        private int sharetype;
        private String userName;
        private String webpageUrl;
        private boolean withShareTicket;

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public String getShareText() {
            return shareText;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public int getSharetype() {
            return sharetype;
        }

        public String getUserName() {
            return userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public boolean isWithShareTicket() {
            return withShareTicket;
        }
    }
}
