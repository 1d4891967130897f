/*
 * Holds an integer code, an error message and a list of entries, each pairing one log record with
 * a list of big/small picture pairs. The log record holds title, contents, creation time and
 * creator strings. All types are plain stores with getters and setters and no checks; lists and
 * nested objects are kept by reference and stay null until set.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SalePlanModel {

    private int code;
    /**
     * Null until setData is called; a missing list and an empty list are different states, so
     * callers that iterate getData() need a null check.
     */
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

        /**
         * One log record per entry; it is null until setLog is called, whether or not pic_list is
         * set.
         */
        private LogBean log;
        private List<PicListBean> pic_list;

        public LogBean getLog() {
            return log;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        /**
         * Same shape as the picture pair in SaleDetailDataModel but a separate type, so instances
         * of one cannot be stored in a list typed for the other.
         */
        public static class PicListBean {

            private String picBig;
            private String picSmall;

            public String getPicBig() {
                return picBig;
            }

            public String getPicSmall() {
                return picSmall;
            }

            public void setPicBig(String picBig) {
                this.picBig = picBig;
            }

            public void setPicSmall(String picSmall) {
                this.picSmall = picSmall;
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

            public void setAfterSaleTitle(String afterSaleTitle) {
                this.afterSaleTitle = afterSaleTitle;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }
        }

        public void setLog(LogBean log) {
            this.log = log;
        }

        public void setPic_list(List<PicListBean> pic_list) {
            this.pic_list = pic_list;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
