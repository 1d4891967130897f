/*
 * Holds two lists of HomeActivitisListBean.ListBean, one named horizontal and one vertical. The
 * setters keep the given list references, so later changes made by the caller show through the
 * getters.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SelectionBean {

    private List<HomeActivitisListBean.ListBean> horizontalList;
    private List<HomeActivitisListBean.ListBean> verticalList;

    public List<HomeActivitisListBean.ListBean> getHorizontalList() {
        return horizontalList;
    }

    public void setHorizontalList(List<HomeActivitisListBean.ListBean> horizontalList) {
        this.horizontalList = horizontalList;
    }

    public List<HomeActivitisListBean.ListBean> getVerticalList() {
        return verticalList;
    }

    public void setVerticalList(List<HomeActivitisListBean.ListBean> verticalList) {
        this.verticalList = verticalList;
    }
}
