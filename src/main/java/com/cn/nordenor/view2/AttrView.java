/*
 * Callback that hands a list of attributes, unwrapped, to the screen.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AttrBean;

import java.util.List;

public interface AttrView extends BaseView {
    void showAttrs(List<AttrBean> result);
}
