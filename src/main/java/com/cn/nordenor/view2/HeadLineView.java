package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;

/**
 * List, apply and order data arrive unwrapped. Payment and order-deleted results keep the full
 * response.
 */
public interface HeadLineView extends BaseView {

    void showHeadLineList(HeadLineListBean result);

    void showHeadLinePay(BaseResponse<HeadLinePayBean> result);

    void showHeadLineOrderDeleted(BaseResponse<BaseBean> result);

    void showHeadLineApply(HeadLineApplyBean result);

    void showHeadLineOrders(HeadLineOrderListBean result);
}
