package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ClassifyBean;

public interface ClassifyView extends BaseView {

    /**
     * Receives ClassifyBean unwrapped, the same type CategoryView.showCategoryList takes.
     */
    void showClassify(ClassifyBean classify);
}
