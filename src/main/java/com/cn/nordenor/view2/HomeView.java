/*
 * Callbacks for the home screen: home data, products and classify arrive as unwrapped models,
 * while the new-user coupon and collect-goods results come inside BaseResponse<BaseBean>, the same
 * type NewProductView.collectGoods takes.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;

public interface HomeView extends BaseView{
    void showHomeData(HomeModel result);
    void showNewUserCouponReceived(BaseResponse<BaseBean> response);
    void showHomeProducts(HomeProductsModel result);
    void showHomeClassify(HomeClassifyBean result);
    void collectGoods(BaseResponse<BaseBean> response);
}
