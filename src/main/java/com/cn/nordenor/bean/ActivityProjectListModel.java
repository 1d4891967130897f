package com.cn.nordenor.bean;

import java.util.List;

public class ActivityProjectListModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DsBean> ds;

        public List<DsBean> getDs() {
            return ds;
        }

        public static class DsBean {
            private int activityId;
            private String activityName;
            private String beginTime;
            private int procount;
            private String m_Home_BG_Pic;
            private String endTime;
            private int ID;

            public int getActivityId() {
                return activityId;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public int getProcount() {
                return procount;
            }

            public String getM_Home_BG_Pic() {
                return m_Home_BG_Pic;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getID() {
                return ID;
            }
        }
    }
}
