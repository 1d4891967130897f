/*
 * Data holder for the activity project list reply: a code and a DataBean whose ds list holds one
 * DsBean per activity entry, each with dates, a count and a picture path. All levels are static
 * nested classes with plain accessors, so a parser can build the whole tree.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ActivityProjectListModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no ds array; an empty array gives an empty list.
         */
        private List<DsBean> ds;

        public List<DsBean> getDs() {
            return ds;
        }

        public void setDs(List<DsBean> ds) {
            this.ds = ds;
        }

        public static class DsBean {
            /**
             * activityId and ID are separate values, and nothing here relates them.
             */
            private int activityId;
            private String activityName;
            /**
             * beginTime and endTime keep the reply's text; nothing here parses or compares them.
             */
            private String beginTime;
            /**
             * procount is an int, so a key absent from the reply leaves it at 0.
             */
            private int procount;
            /**
             * The picture field's name is kept as it stands in its accessors.
             */
            private String m_Home_BG_Pic;
            private String endTime;
            private int ID;

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public int getProcount() {
                return procount;
            }

            public void setProcount(int procount) {
                this.procount = procount;
            }

            public String getM_Home_BG_Pic() {
                return m_Home_BG_Pic;
            }

            public void setM_Home_BG_Pic(String m_Home_BG_Pic) {
                this.m_Home_BG_Pic = m_Home_BG_Pic;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }
        }
    }
}
