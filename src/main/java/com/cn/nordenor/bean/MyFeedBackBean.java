/*
 * Read-only nesting of feedback records: the outer bean holds a ListBean, which holds the ds list
 * of DsBean entries. No level has setters, so values come only from reflective filling, and each
 * level reads null when absent.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MyFeedBackBean {

    /**
     * Despite its name, list is a single ListBean object, not a collection.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<DsBean> ds;

        public List<DsBean> getDs() {
            return ds;
        }

        public static class DsBean {

            private String addtime;
            private String description;
            private String feedbackType;
            private int id;
            private String replyContent;

            public String getAddtime() {
                return addtime;
            }

            public String getDescription() {
                return description;
            }

            public String getFeedbackType() {
                return feedbackType;
            }

            public int getId() {
                return id;
            }

            public String getReplyContent() {
                return replyContent;
            }
        }
    }
}
