package com.cn.nordenor.bean;

import java.util.List;

public class BlackListModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String frienduserid;
            private String head_url;
            private String nickname;

            public String getFrienduserid() {
                return frienduserid;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
