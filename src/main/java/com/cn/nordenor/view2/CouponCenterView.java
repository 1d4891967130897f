package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponCenterBean;

public interface CouponCenterView extends BaseView {

    void showCouponCenter(BaseResponse<CouponCenterBean> centers);

    /**
     * The center-coupon and seckill-coupon received callbacks share one type; only the method
     * name distinguishes them.
     */
    void showCenterCouponReceived(BaseResponse<BaseBean> result);

    void showSeckillCouponReceived(BaseResponse<BaseBean> result);
}
