/*
 * A list of comment ListBean entries plus an int total that is stored separately, so it need not
 * equal getList().size().
 */
package com.cn.nordenor.bean;

import java.util.List;

public class VideoCommentListBean {

    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A comment entry with id, author nickname and headpic, content and addtime; only likes and
     * mylikes have setters, so those two counters can change after loading.
     */
    public static class ListBean {

        private String addtime;
        private String content;
        private String headpic;
        private int id;
        private int likes;
        private int mylikes;
        private String nickname;

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        /**
         * Stores the given value as it is; the caller works out any increment or decrement.
         */
        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getMylikes() {
            return mylikes;
        }

        public void setMylikes(int mylikes) {
            this.mylikes = mylikes;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
