package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.UuserOrderStjBean;

/**
 * The finance order list and the finance summary both arrive as unwrapped beans.
 */
public interface FinanceView extends BaseView {
    void showFinance(FinanceBean result);

    void showFinanceSummary(UuserOrderStjBean result);
}
