/*
 * Single callback delivering the month card bean wrapped in a BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.MonthCardBean;

public interface MonthCardView extends BaseView{
    void showMonthCard(BaseResponse<MonthCardBean> response);
}
