/*
 * Models a two-level comment tree parsed by Gson: a "CommentList" array with a "Total" count,
 * where each comment carries its own "Children" replies and its own "Total". Replies are
 * ChildrenBean objects with no nested list, so any deeper JSON nesting is not kept. Each comment
 * also holds an isExpand flag that app code can set through setExpand(). Keys are matched
 * case-sensitively to the annotation value or, when there is none, to the field name.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCommentListBean2 {

    /**
     * Null when "CommentList" is absent, so callers must check before iterating.
     */
    @SerializedName("CommentList")
    private List<CommentListBean> commentList;
    /**
     * This top-level "Total" is separate from the per-comment "Total" inside each CommentListBean.
     * Nothing here checks either against a list's size.
     */
    @SerializedName("Total")
    private int total;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getTotal() {
        return total;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class CommentListBean {
        /**
         * These three unannotated fields read keys spelled exactly "BloggerUserId", "IsFriend" and
         * "IsAuthor".
         */
        private int BloggerUserId;
        private boolean IsFriend;
        private boolean IsAuthor;
        @SerializedName("Id")
        private int id;
        @SerializedName("Nickname")
        private String nickname;
        @SerializedName("HeadPicurl")
        private String headPicurl;
        @SerializedName("Content")
        private String content;
        @SerializedName("Addtime")
        private String addtime;
        @SerializedName("Likes")
        private int likes;
        @SerializedName("IsLikes")
        private boolean isLikes;
        @SerializedName("Children")
        private List<ChildrenBean> children;

        /**
         * Read from the "Total" key inside each comment object, independently of the outer Total
         * and of the size of children.
         */
        @SerializedName("Total")
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * isExpand has no annotation and is not transient. Gson therefore fills it from an
         * "isExpand" key when one exists, leaves it false otherwise, and writes it out when the
         * bean is serialized.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        private boolean isExpand;

        public String getAddtime() {
            return addtime;
        }

        public int getBloggerUserId() {
            return BloggerUserId;
        }

        /**
         * Returns the stored list reference, or null when "Children" was absent. Changes made
         * through it alter this comment's replies.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public String getContent() {
            return content;
        }

        public String getHeadPicurl() {
            return headPicurl;
        }

        public int getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * The accessors isAuthor/setAuthor and isFriend/setFriend name bean properties "author"
         * and "friend", but Gson still uses the field names IsAuthor and IsFriend as keys.
         */
        public boolean isAuthor() {
            return IsAuthor;
        }

        public boolean isFriend() {
            return IsFriend;
        }

        /**
         * The field isLikes is annotated to read the key "IsLikes". The getter is named "is" plus
         * the field name.
         */
        public boolean isIsLikes() {
            return isLikes;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAuthor(boolean author) {
            IsAuthor = author;
        }

        public void setBloggerUserId(int bloggerUserId) {
            BloggerUserId = bloggerUserId;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFriend(boolean friend) {
            IsFriend = friend;
        }

        public void setHeadPicurl(String headPicurl) {
            this.headPicurl = headPicurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLikes(boolean isLikes) {
            this.isLikes = isLikes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Mirrors the comment fields and adds the parent's user id and nickname. It has no
         * children list, so replies cannot nest further in this model.
         */
        public static class ChildrenBean {
            private int BloggerUserId;
            private boolean IsFriend;
            private boolean IsAuthor;
            @SerializedName("Id")
            private int id;
            /**
             * The reply key is "NickName" with a capital N, while the parent comment reads
             * "Nickname". Because matching is case-sensitive, each bean only picks up its own
             * spelling.
             */
            @SerializedName("NickName")
            private String nickName;
            @SerializedName("HeadPicurl")
            private String headPicurl;
            @SerializedName("Content")
            private String content;
            @SerializedName("Addtime")
            private String addtime;
            /**
             * Stays 0 when "ParentUserId" is missing, which looks the same as an explicit zero id.
             */
            @SerializedName("ParentUserId")
            private int parentUserId;
            @SerializedName("ParentNickName")
            private String parentNickName;
            @SerializedName("Likes")
            private int likes;
            @SerializedName("IsLikes")
            private boolean isLikes;

            public String getAddtime() {
                return addtime;
            }

            public int getBloggerUserId() {
                return BloggerUserId;
            }

            public String getContent() {
                return content;
            }

            public String getHeadPicurl() {
                return headPicurl;
            }

            public int getId() {
                return id;
            }

            public int getLikes() {
                return likes;
            }

            public String getNickName() {
                return nickName;
            }

            public String getParentNickName() {
                return parentNickName;
            }

            public int getParentUserId() {
                return parentUserId;
            }

            public boolean isAuthor() {
                return IsAuthor;
            }

            public boolean isFriend() {
                return IsFriend;
            }

            public boolean isIsLikes() {
                return isLikes;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setAuthor(boolean author) {
                IsAuthor = author;
            }

            public void setBloggerUserId(int bloggerUserId) {
                BloggerUserId = bloggerUserId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setFriend(boolean friend) {
                IsFriend = friend;
            }

            public void setHeadPicurl(String headPicurl) {
                this.headPicurl = headPicurl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsLikes(boolean isLikes) {
                this.isLikes = isLikes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setParentNickName(String parentNickName) {
                this.parentNickName = parentNickName;
            }

            public void setParentUserId(int parentUserId) {
                this.parentUserId = parentUserId;
            }
        }
    }
}
