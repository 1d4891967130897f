/*
 * Callback that delivers bargain orders as a list inside the full response wrapper.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BarginOrderListBean;

import java.util.List;

public interface BargainOrderView extends BaseView {
    void showBargainOrders(BaseResponse<List<BarginOrderListBean>> result);
}
