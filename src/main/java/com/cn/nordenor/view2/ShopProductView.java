/*
 * Single callback receiving the shop product bean directly, without an envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ShopProductBean;

public interface ShopProductView extends BaseView{
    void showShopProduct(ShopProductBean result);
}
