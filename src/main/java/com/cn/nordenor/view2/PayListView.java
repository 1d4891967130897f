/*
 * Single callback delivering the pay list as PayListBean entries inside a BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.PayListBean;

import java.util.List;

public interface PayListView extends BaseView{
    void showPayList(BaseResponse<List<PayListBean>> response);
}
