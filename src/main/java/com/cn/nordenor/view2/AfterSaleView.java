/*
 * Callback that delivers after-sale data, unwrapped, to the screen.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AfterSaleBean;

public interface AfterSaleView extends BaseView {
    void showAfterSale(AfterSaleBean afterSaleBean);
}
