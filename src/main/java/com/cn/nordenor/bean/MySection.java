/*
 * Rows for a SectionEntity list: one constructor builds a header from a title, the other wraps a
 * category item and records a section number.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> {

    private GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean;
    private int section;

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Header rows never set listBean, so getListBean returns null for them.
     */
    public MySection(GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean, int section) {
        super(listBean);
        this.listBean = listBean;
        this.section = section;
    }

    public GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean getListBean() {
        return listBean;
    }
}
