/*
 * Declares one method through which a view receives an unwrapped ClassifyBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ClassifyBean;

public interface CategoryView extends BaseView {
    void showCategoryList(ClassifyBean classify);
}
