/*
 * Carries two independent parts. One is a list of ListBean rows, each holding nickname, head_url,
 * msg, unread count, timestamp, ids and shop fields. The other is a DataBean with a single entry
 * of addtime, logo, name, read status, title, url and a show flag. ListBean is the only part code
 * can build, through its six-argument constructor, and its unread count, top flag, message text
 * and ids can be changed afterwards.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ChatMsgListBean {
    private List<ListBean> list;
    private DataBean data;

    public List<ListBean> getList() {
        return list;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String addtime;
        private String logo;
        private String name;
        /**
         * readstatus is a String here, while ChatTextModel.ChatBean keeps its readstatus as an
         * int.
         */
        private String readstatus;
        private String title;
        private String url;
        /**
         * isIsshow follows the field name isshow, which already starts with is.
         */
        private boolean isshow;

        public String getAddtime() {
            return addtime;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getReadstatus() {
            return readstatus;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsshow() {
            return isshow;
        }
    }

    public static class ListBean {
        private int shopId;
        private int user_id;
        private String nickname;
        private String head_url;
        private String shopNo;
        private String shopName;
        private int isservice;
        private int messageType;
        private int fid;
        private int unreadcount;
        private boolean isTop;
        private int fromUserId;
        private int toUserID;
        private String msg;
        private String createTime;
        /**
         * timestamp is a long, unlike createTime, which is a String; the two are separate fields
         * and nothing here keeps them in agreement.
         */
        private long timestamp;

        /**
         * Sets only six fields. shopId, user_id, shopNo, shopName, isservice, fid, isTop,
         * fromUserId, toUserID and createTime stay at 0, false or null until a setter runs. shopId
         * and isservice have no setter at all, so rows built here always report 0 for both.
         */
        public ListBean(String nickname, String head_url, String msg, int unreadcount, long timestamp, int messageType) {
            this.nickname = nickname;
            this.head_url = head_url;
            this.msg = msg;
            this.unreadcount = unreadcount;
            this.timestamp = timestamp;
            this.messageType = messageType;
        }

        public int getShopId() {
            return shopId;
        }

        /**
         * user_id uses an underscore while fromUserId and toUserID use camel case; each is a
         * separate field and none is derived from another.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getIsservice() {
            return isservice;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getUnreadcount() {
            return unreadcount;
        }

        /**
         * No lower bound is enforced, so a negative unread count is stored as given.
         */
        public void setUnreadcount(int unreadcount) {
            this.unreadcount = unreadcount;
        }

        /**
         * isTop defaults to false for rows built by the constructor.
         */
        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
        }

        public int getToUserID() {
            return toUserID;
        }

        public void setToUserID(int toUserID) {
            this.toUserID = toUserID;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
