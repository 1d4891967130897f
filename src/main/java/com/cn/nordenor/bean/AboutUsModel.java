/*
 * Plain data holder for the about-us reply: a result code and one DataBean of text and link
 * fields, each with a getter and setter and no logic.
 */
package com.cn.nordenor.bean;

public class AboutUsModel {
    private int code;
    /**
     * Stays null if the reply carries no data object.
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

    /**
     * Static so a parser can create it without an outer AboutUsModel instance.
     */
    public static class DataBean {
        /**
         * No annotations bind these fields to reply keys, so renaming a field or its accessors can
         * leave it unfilled.
         */
        private String copyright;
        private String tel;
        private String qrcode;
        /**
         * The underscored names and yinsi_url are kept as they stand, and their accessors repeat
         * them.
         */
        private String service_url;
        private String help_url;
        private String yinsi_url;
        private String license_url;

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getService_url() {
            return service_url;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }

        public String getHelp_url() {
            return help_url;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }

        public String getYinsi_url() {
            return yinsi_url;
        }

        public void setYinsi_url(String yinsi_url) {
            this.yinsi_url = yinsi_url;
        }

        public String getLicense_url() {
            return license_url;
        }

        public void setLicense_url(String license_url) {
            this.license_url = license_url;
        }
    }
}
