/*
 * Models a coded answer whose data holds a set of identity and document values, all Strings:
 * names, an ID number and several picture fields. Every field has a getter and a setter that
 * stores the value as given, with no format check.
 */
package com.cn.nordenor.bean;

public class ShopRenZhengModel {

    /**
     * The class never compares code with data, so data may be null or only partly filled whatever
     * code holds.
     */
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
        /**
         * idCardPic1, idCardPic2, shouchiIdCard, yingyezhizhao, zizhi1 and zizhi2 are separate
         * String fields, each read and written on its own. Setting one never touches another.
         */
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

        /**
         * The setters accept null or empty strings unchanged, so a caller clearing a field stores
         * exactly what it passes.
         */
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDaimazheng(String daimazheng) {
            this.daimazheng = daimazheng;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIdCardPic1(String idCardPic1) {
            this.idCardPic1 = idCardPic1;
        }

        public void setIdCardPic2(String idCardPic2) {
            this.idCardPic2 = idCardPic2;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setShouchiIdCard(String shouchiIdCard) {
            this.shouchiIdCard = shouchiIdCard;
        }

        public void setYingyezhizhao(String yingyezhizhao) {
            this.yingyezhizhao = yingyezhizhao;
        }

        public void setZizhi1(String zizhi1) {
            this.zizhi1 = zizhi1;
        }

        public void setZizhi2(String zizhi2) {
            this.zizhi2 = zizhi2;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
