/*
 * Wraps one ChatBean together with an int type given at construction. ChatBean holds a message's
 * sender id, type number, text, name and room id, an optional LiveGoodsBean product, and a
 * DataBean with like, online and status counts and a location. Most ChatBean fields have setters,
 * so a message can be built field by field, while DataBean is read-only.
 */
package com.cn.nordenor.bean;

public class LiveChatBean {

    private int type;
    private ChatBean chat;

    /**
     * Stores both values as given. A null chat is accepted, and getChat then returns null.
     */
    public LiveChatBean(int type, ChatBean chat) {
        this.type = type;
        this.chat = chat;
    }

    public ChatBean getChat() {
        return chat;
    }

    public static class ChatBean {

        private DataBean data;
        private String fromuserid;
        /**
         * messagetype is a bare int, and nothing here ties its value to whether msgcontent or
         * product is filled.
         */
        private int messagetype;
        private String msgcontent;
        private String name;
        /**
         * Reuses LiveGoodsBean, so a product carried in a chat message has the same id, price,
         * picture and name fields as elsewhere.
         */
        private LiveGoodsBean product;
        private int roomid;
        private String timeStamp;

        public DataBean getData() {
            return data;
        }

        public String getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(String fromuserid) {
            this.fromuserid = fromuserid;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(int messagetype) {
            this.messagetype = messagetype;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LiveGoodsBean getProduct() {
            return product;
        }

        public void setProduct(LiveGoodsBean product) {
            this.product = product;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * The counts are ints that read 0 when absent, and location reads null.
         */
        public static class DataBean {

            private int likes;
            private String location;
            private int onlines;
            private int status;

            public int getLikes() {
                return likes;
            }

            public String getLocation() {
                return location;
            }

            public int getOnlines() {
                return onlines;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
