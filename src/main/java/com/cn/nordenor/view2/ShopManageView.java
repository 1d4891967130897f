/*
 * Single callback receiving shop management data unwrapped, with no envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ShopManageDataBean;

public interface ShopManageView extends BaseView{
    void showShopManageData(ShopManageDataBean result);
}
