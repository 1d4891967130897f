package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;

public interface ActionView extends BaseView {
    /**
     * Takes no argument, so which action finished is not passed along.
     */
    void onLogisticsMsgMarkedRead();
}
