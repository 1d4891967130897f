package com.cn.nordenor.bean;

import java.util.List;

public class ArticleListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String infoTitle;
        private int columnId;
        private int infoId;
        private String elementContent;
        private String picUrl;
        private String columnName;
        private String infoCommentCount;
        private String infoLikeCount;
        private int infoHits;
        private String infoDateTime;
        private String url;

        public String getInfoTitle() {
            return infoTitle;
        }

        public int getColumnId() {
            return columnId;
        }

        public int getInfoId() {
            return infoId;
        }

        public String getElementContent() {
            return elementContent;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getInfoCommentCount() {
            return infoCommentCount;
        }

        public String getInfoLikeCount() {
            return infoLikeCount;
        }

        public int getInfoHits() {
            return infoHits;
        }

        public String getInfoDateTime() {
            return infoDateTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
