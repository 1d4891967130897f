/*
 * Read-only group of several picture URLs, a website URL and four lists. Three of the lists use
 * element types nested in this class, and one borrows its element type from ThematicHomeBean. The
 * outer class has no setters, so its fields keep their null defaults unless filled reflectively.
 * Getters return the stored list references directly, so changes made through them alter this
 * object.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ThematicTopBean {

    private String adpic;
    private List<ColumnListBean> columnList;
    private List<CouponBean> coupon;
    private String homeTitle_pic;
    private String jingxuanBg;
    /**
     * The element type is a nested class of ThematicHomeBean, so that class's shape decides what
     * each entry here carries.
     */
    private List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuanList;
    private String webpic;
    private String websiteUrl;
    private List<YanXuanListBean> yanXuanList;

    public String getAdpic() {
        return adpic;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public String getHomeTitle_pic() {
        return homeTitle_pic;
    }

    public String getJingxuanBg() {
        return jingxuanBg;
    }

    public List<ThematicHomeBean.ListBeanXX.ListBeanX> getJingxuanList() {
        return jingxuanList;
    }

    public String getWebpic() {
        return webpic;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public List<YanXuanListBean> getYanXuanList() {
        return yanXuanList;
    }

    /**
     * This is the only nested type here with setters, so its id and title can be changed after the
     * object is created.
     */
    public static class ColumnListBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class CouponBean {

        private double amount;

        public double getAmount() {
            return amount;
        }
    }

    public static class YanXuanListBean {

        private String coltitle;
        private int id;
        private String picurl;

        public String getColtitle() {
            return coltitle;
        }

        public int getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
