package com.cn.nordenor.bean;

import java.util.List;

public class SalePlanModel {

    private int code;
    private List<DataBean> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {

        private LogBean log;
        private List<PicListBean> pic_list;

        public LogBean getLog() {
            return log;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public static class PicListBean {

            private String picBig;
            private String picSmall;

            public String getPicBig() {
                return picBig;
            }

            public String getPicSmall() {
                return picSmall;
            }
        }

        public static class LogBean {

            private String afterSaleTitle;
            private String contents;
            private String createTime;
            private String creater;

            public String getAfterSaleTitle() {
                return afterSaleTitle;
            }

            public String getContents() {
                return contents;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreater() {
                return creater;
            }
        }
    }
}
