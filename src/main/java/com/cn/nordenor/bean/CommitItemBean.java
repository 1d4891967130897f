/*
 * Holds a list of ListBean records, each with a nickname, ids, two like counts, two content
 * strings, a time string and a head_url string. Most fields are exposed only through getters.
 * likecount and alllike also have setters, so a caller can change those two counts on a record it
 * already holds while every other field keeps the value it was filled with.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CommitItemBean {
    /**
     * No setter or constructor assigns this list, so it reads null unless the private field is
     * filled from outside; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private int id;
        private int likecount;
        private int alllike;
        private String content_reply;
        private String content_goods;
        private String addtime;
        private String head_url;
        private int uid;

        public String getNickname() {
            return nickname;
        }

        public int getId() {
            return id;
        }

        public int getLikecount() {
            return likecount;
        }

        /**
         * Stores the value as given with no range check, so a negative or decremented-below-zero
         * count is kept unchanged.
         */
        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public int getAlllike() {
            return alllike;
        }

        public void setAlllike(int alllike) {
            this.alllike = alllike;
        }

        public String getContent_reply() {
            return content_reply;
        }

        public String getContent_goods() {
            return content_goods;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getHead_url() {
            return head_url;
        }

        public int getUid() {
            return uid;
        }
    }
}
