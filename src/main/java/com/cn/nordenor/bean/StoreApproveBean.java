/*
 * Groups two read-only records: BankBean with address, areacode, cardno, name and the int ids
 * bankId, mybankid and regionid, and ZizhiBean with companyName, realName, idCard, idCardPic1 and
 * idCardPic2, further strings such as daimazheng and yingyezhizhao, a startTime and endTime pair,
 * a remark and an int status. Neither type has a constructor or setter, so fields keep Java
 * defaults unless set by reflection, and an unfilled section leaves getBank or getZizhi returning
 * null.
 */
package com.cn.nordenor.bean;

public class StoreApproveBean {

    private BankBean bank;
    private ZizhiBean zizhi;

    public BankBean getBank() {
        return bank;
    }

    public ZizhiBean getZizhi() {
        return zizhi;
    }

    /**
     * bankId and mybankid are separate ints that the shown code never relates, so neither should
     * be taken to stand in for the other.
     */
    public static class BankBean {

        private String address;
        private String areacode;
        private int bankId;
        private String cardno;
        private int mybankid;
        private String name;
        private int regionid;

        public String getAddress() {
            return address;
        }

        public String getAreacode() {
            return areacode;
        }

        public int getBankId() {
            return bankId;
        }

        public String getCardno() {
            return cardno;
        }

        public int getMybankid() {
            return mybankid;
        }

        public String getName() {
            return name;
        }

        public int getRegionid() {
            return regionid;
        }
    }

    public static class ZizhiBean {

        private String companyName;
        private String daimazheng;
        private String endTime;
        private String idCard;
        private String idCardPic1;
        private String idCardPic2;
        private String realName;
        private String remark;
        private String shouchiIdCard;
        /**
         * startTime and endTime are plain strings; no parsing or ordering check happens here, so
         * any comparison between them is up to the caller.
         */
        private String startTime;
        /**
         * status is the only int in ZizhiBean and reads 0 when never set, so a real 0 cannot be
         * told apart from an absent value.
         */
        private int status;
        private String yingyezhizhao;
        private String zizhi1;

        public String getCompanyName() {
            return companyName;
        }

        public String getDaimazheng() {
            return daimazheng;
        }

        public String getEndTime() {
            return endTime;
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

        public String getRemark() {
            return remark;
        }

        public String getShouchiIdCard() {
            return shouchiIdCard;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getYingyezhizhao() {
            return yingyezhizhao;
        }

        public String getZizhi1() {
            return zizhi1;
        }
    }
}
