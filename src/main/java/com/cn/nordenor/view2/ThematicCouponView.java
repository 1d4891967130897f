/*
 * Declares what a thematic-coupon screen receives, with every result wrapped in BaseResponse:
 * coupon shops, direct-descent goods and thematic coupons as lists, plus two receive replies.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;

import java.util.List;

public interface ThematicCouponView extends BaseView {

    void showCouponShops(BaseResponse<List<CouponShopBean>> shops);

    /**
     * These goods come as a list of DirectDescentBean, unlike the single StraightDownBean that
     * ShopFunctionView delivers.
     */
    void showDirectDescent(BaseResponse<List<DirectDescentBean>> goods);

    void showReceiveThematicCouponResult(BaseResponse<BaseBean> result);

    void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> coupons);

    /**
     * Shares its result type with showReceiveThematicCouponResult.
     */
    void showReceiveResult(BaseResponse<BaseBean> result);
}
