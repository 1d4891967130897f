package com.cn.nordenor.bean;

public class AboutUsModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String copyright;
        private String tel;
        private String qrcode;
        private String service_url;
        private String help_url;
        private String yinsi_url;
        private String license_url;

        public String getCopyright() {
            return copyright;
        }

        public String getTel() {
            return tel;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getService_url() {
            return service_url;
        }

        public String getHelp_url() {
            return help_url;
        }

        public String getYinsi_url() {
            return yinsi_url;
        }

        public String getLicense_url() {
            return license_url;
        }
    }
}
