package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponListBean;

import java.util.List;

public interface CouponListView extends BaseView {

    void showCouponClaimed(BaseResponse<BaseBean> result);

    void showCouponClaimedBeforeOrder(BaseResponse<BaseBean> result);

    /**
     * Only this callback carries data; the two claimed results hold just BaseBean.
     */
    void showCouponList(BaseResponse<List<CouponListBean>> couponlist);
}
