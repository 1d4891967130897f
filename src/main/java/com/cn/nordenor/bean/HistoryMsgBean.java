package com.cn.nordenor.bean;

import java.util.List;

/**
 * Wraps a list of ListBean messages; each carries sender and receiver ids, a messageType, a
 * readStatus and msg text, plus picurl, price, prid, productname, coupon and orders fields, all
 * read-only through getters.
 */
public class HistoryMsgBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * timestamp is a long, so values above 2147483647, the int maximum, fit without overflow.
         */
        private long timestamp;
        /**
         * The getters are getToUserID and getFromUserId, with differing case, because they follow
         * the field names exactly.
         */
        private int toUserID;
        private int fromUserId;
        /**
         * messageType and readStatus are plain ints, and this class gives no meaning to their
         * values.
         */
        private int messageType;
        private int readStatus;
        private String msgNo;
        private String msg;
        private String picurl;
        /**
         * shichang is an int, so it holds whole numbers only.
         */
        private int shichang;
        private double price;
        private int prid;
        private String productname;
        private String coupon;
        private String orders;

        public long getTimestamp() {
            return timestamp;
        }

        public int getToUserID() {
            return toUserID;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public int getMessageType() {
            return messageType;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getMsgNo() {
            return msgNo;
        }

        public String getMsg() {
            return msg;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getShichang() {
            return shichang;
        }

        public double getPrice() {
            return price;
        }

        public int getPrid() {
            return prid;
        }

        public String getProductname() {
            return productname;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getOrders() {
            return orders;
        }
    }
}
