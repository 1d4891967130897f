/*
 * Pairs a top list and a bottom list of SelectionRecommendBean.YouxuanBean entries. The setters
 * store the given references without copying them, and each getter returns null until its setter
 * has been called.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class YouXuanBean {

    private List<SelectionRecommendBean.YouxuanBean> bottomList;
    private List<SelectionRecommendBean.YouxuanBean> topList;

    public List<SelectionRecommendBean.YouxuanBean> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<SelectionRecommendBean.YouxuanBean> bottomList) {
        this.bottomList = bottomList;
    }

    public List<SelectionRecommendBean.YouxuanBean> getTopList() {
        return topList;
    }

    public void setTopList(List<SelectionRecommendBean.YouxuanBean> topList) {
        this.topList = topList;
    }
}
