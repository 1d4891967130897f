package com.cn.nordenor.bean;

import java.util.List;

public class CouponModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private String shengyu;
        private String lingqu;
        private String usecount;
        private double orderamount;

        public InfoBean getInfo() {
            return info;
        }

        public String getShengyu() {
            return shengyu;
        }

        public String getLingqu() {
            return lingqu;
        }

        public String getUsecount() {
            return usecount;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public static class InfoBean {
            private int couponId;
            private String price;
            private double minusprice;
            private String name;
            private String limitnum;
            private String begintime;
            private String endtime;

            public int getCouponId() {
                return couponId;
            }

            public String getPrice() {
                return price;
            }

            public double getMinusprice() {
                return minusprice;
            }

            public String getName() {
                return name;
            }

            public String getLimitnum() {
                return limitnum;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }
        }
    }
}
