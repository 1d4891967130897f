/*
 * Declares one method that delivers the user's coupons as a list of UserCouponBean inside
 * BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.UserCouponBean;

import java.util.List;

public interface UserCouponView extends BaseView {

    void showUserCoupons(BaseResponse<List<UserCouponBean>> coupons);
}
