package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.UserCouponListBean;

import java.util.List;

/**
 * Receiving several coupons and receiving the new-user coupon both report a BaseBean result;
 * separate callbacks let the implementer tell them apart.
 */
public interface CouponView extends BaseView {

    void showUserCouponList(BaseResponse<List<UserCouponListBean>> coupons);

    void showMultipleCouponsReceived(BaseResponse<BaseBean> result);

    void showNewUserCouponStatus(BaseResponse<MainCouponModel> coupons);

    void showCouponReceived(BaseResponse<BaseBean> result);
}
