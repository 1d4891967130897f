/*
 * Single callback that receives the integral product bean directly, without a response envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.IntegralProductBean;

public interface IntegralProductView extends BaseView{
    void showIntegralProduct(IntegralProductBean result);
}
