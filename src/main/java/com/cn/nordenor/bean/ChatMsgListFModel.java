/*
 * Holds only nested types. DataBean is an empty static container, and its ListBean describes one
 * row with head_url, a top flag, nickname, shopName, read counters, timestamp, messageType, msg
 * and fromUserId. Every field is read-only, so values arrive by reflection or stay at their
 * defaults.
 */
package com.cn.nordenor.bean;

public class ChatMsgListFModel {

    public static class DataBean {

        public static class ListBean {
            private String head_url;
            private boolean isTop;
            private String nickname;
            private String shopName;
            /**
             * readStatus, unReadStatus and unreadcount are three separate ints; none is computed
             * from another, so they can disagree.
             */
            private int readStatus;
            private int unReadStatus;
            private int unreadcount;
            /**
             * timestamp is a long, matching ChatMsgListBean.ListBean.
             */
            private long timestamp;
            private int messageType;
            private String msg;
            private int fromUserId;

            public String getHead_url() {
                return head_url;
            }

            public boolean isIsTop() {
                return isTop;
            }

            public String getNickname() {
                return nickname;
            }

            public String getShopName() {
                return shopName;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public int getUnReadStatus() {
                return unReadStatus;
            }

            public int getUnreadcount() {
                return unreadcount;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public int getMessageType() {
                return messageType;
            }

            public String getMsg() {
                return msg;
            }

            public int getFromUserId() {
                return fromUserId;
            }
        }
    }
}
