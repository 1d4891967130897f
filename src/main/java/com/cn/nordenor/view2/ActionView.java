package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;

public interface ActionView extends BaseView {
    /**
     * Takes no argument: it runs only when markLogisticsMsgRead answers with code 0, and the
     * reply itself is not passed along.
     */
    void onLogisticsMsgMarkedRead();
}
