/*
 * The ad order list arrives as an unwrapped bean, while an order action's result keeps its full
 * response wrapper.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BaseBean;

public interface AdOrderView extends BaseView {
    void showAdOrderList(AdOrderListBean data);

    void showAdOrderActionResult(BaseResponse<BaseBean> result);
}
