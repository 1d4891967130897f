/*
 * Three-level mutable structure: a code and a DataBean, whose list holds ListBean entries that
 * each carry frienduserid, head_url and nickname. Every level has setters, so code can build or
 * edit the structure directly as well as read it.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class BlackListModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * data is null when it was never set, so callers must check it before reaching getList.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so changes a caller makes to it alter this object.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int frienduserid;
            private String head_url;
            private String nickname;

            public int getFrienduserid() {
                return frienduserid;
            }

            public void setFrienduserid(int frienduserid) {
                this.frienduserid = frienduserid;
            }

            public String getHead_url() {
                return head_url;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
