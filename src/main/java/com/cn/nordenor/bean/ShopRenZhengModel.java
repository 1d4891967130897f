package com.cn.nordenor.bean;

public class ShopRenZhengModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String companyName;
        private String daimazheng;
        private String idCard;
        private String idCardPic1;
        private String idCardPic2;
        private String realName;
        private String shouchiIdCard;
        private String yingyezhizhao;
        private String zizhi1;
        private String zizhi2;

        public String getCompanyName() {
            return companyName;
        }

        public String getDaimazheng() {
            return daimazheng;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardPic1() {
            return idCardPic1;
        }

        public String getIdCardPic2() {
            return idCardPic2;
        }

        public String getRealName() {
            return realName;
        }

        public String getShouchiIdCard() {
            return shouchiIdCard;
        }

        public String getYingyezhizhao() {
            return yingyezhizhao;
        }

        public String getZizhi1() {
            return zizhi1;
        }

        public String getZizhi2() {
            return zizhi2;
        }
    }
}
