/*
 * Cart callbacks: the cart list arrives in a BaseResponse envelope, while messages arrive as a
 * plain String.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ShopCarListBean;

public interface ShopCartView extends BaseView{
    void showCartList(BaseResponse<ShopCarListBean> response);
    void showCartMessage(String msg);
}
