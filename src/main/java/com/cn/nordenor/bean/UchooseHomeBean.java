/*
 * Read-only model of banner entries, a brand picture and title, categories, a list of HomeztBean
 * sections, integralorder entries, an MsBean, a points count with its title and URL, and a datenow
 * value. The outer class and most nested classes have only getters, so their fields stay at Java
 * defaults unless filled reflectively. HomeztBean alone lets activityId, datenow and endTime be
 * rewritten after loading. Getters return the held lists and objects directly, so edits made
 * through them change this instance.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class UchooseHomeBean {

    private List<BanListBean> ban_list;
    private BrandproductBean brandproduct;
    private String brandtitle;
    private List<CategoryBean> category;
    /**
     * This top-level datenow is separate from each HomeztBean's own datenow; updating one through
     * HomeztBean.setDatenow leaves this value unchanged.
     */
    private long datenow;
    private List<HomeztBean> homezt;
    private List<IntegralorderBean> integralorder;
    private MsBean ms;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int mypoints;
    private String mypointstitle;
    private String points_url;

    public List<BanListBean> getBan_list() {
        return ban_list;
    }

    public BrandproductBean getBrandproduct() {
        return brandproduct;
    }

    public String getBrandtitle() {
        return brandtitle;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public long getDatenow() {
        return datenow;
    }

    public List<HomeztBean> getHomezt() {
        return homezt;
    }

    public List<IntegralorderBean> getIntegralorder() {
        return integralorder;
    }

    public MsBean getMs() {
        return ms;
    }

    public int getMypoints() {
        return mypoints;
    }

    public String getMypointstitle() {
        return mypointstitle;
    }

    public String getPoints_url() {
        return points_url;
    }

    public static class BanListBean {

        private String adimg;
        private String admemo;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public String getAdurl() {
            return adurl;
        }
    }

    public static class BrandproductBean {

        private String picurl;

        public String getPicurl() {
            return picurl;
        }
    }

    public static class CategoryBean {

        /**
         * Kept as an int; getColParentId returns 0 when the field was never filled.
         */
        private int colParentId;
        private String colTitle;
        private String pictureSmall;

        public int getColParentId() {
            return colParentId;
        }

        public String getColTitle() {
            return colTitle;
        }

        public String getPictureSmall() {
            return pictureSmall;
        }
    }

    /**
     * A section entry with display strings (biaoqian, the colors, title), three boolean flags, an
     * end time kept as a String next to a long datenow, and its own list of ListBean items.
     */
    public static class HomeztBean {

        private int activityId;
        private String biaoqian;
        private String biaoqian_color;
        private String color;
        /**
         * Unlike most fields here it has a setter, so code holding this section can overwrite it
         * in place.
         */
        private long datenow;
        /**
         * A String rather than a number, so any comparison with datenow needs the caller to parse
         * it first.
         */
        private String endTime;
        /**
         * The boolean getters add the is prefix to names that already start with is, giving
         * isIslive_open and similar.
         */
        private boolean islive_open;
        private boolean isshortvideo;
        private boolean isxianshi;
        private List<ListBean> list;
        private String title;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getBiaoqian_color() {
            return biaoqian_color;
        }

        public String getColor() {
            return color;
        }

        public long getDatenow() {
            return datenow;
        }

        public void setDatenow(long datenow) {
            this.datenow = datenow;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isIslive_open() {
            return islive_open;
        }

        public boolean isIsshortvideo() {
            return isshortvideo;
        }

        public boolean isIsxianshi() {
            return isxianshi;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public static class ListBean {

            private String color;
            private String picurl;
            private String subtitle;
            private String title;

            public String getColor() {
                return color;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class IntegralorderBean {

        private String productname;
        private String username;

        public String getProductname() {
            return productname;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class MsBean {

        /**
         * The upper-case field name ID gives the getter the name getID.
         */
        private int ID;
        /**
         * Uses the same String form as HomeztBean.endTime; nothing here parses it.
         */
        private String endTime;

        public int getID() {
            return ID;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
