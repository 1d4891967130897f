package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;

/**
 * Shop info, products and home arrive as bare beans; the receive-coupon, cancel-collect and
 * collect callbacks keep the BaseResponse wrapper.
 */
public interface ShopView extends BaseView {

    void showShopInfo(ShopInfoBean shop);

    void showShopProducts(ShopHomeProductBean products);

    void showReceiveCouponResult(BaseResponse<BaseBean> result);

    void showCancelCollectShopResult(BaseResponse<BaseBean> result);

    void showShopHome(ShopHomeBean shop);

    /**
     * 关注店铺
     * */
    void collectionShop(BaseResponse<BaseBean> result);
}
