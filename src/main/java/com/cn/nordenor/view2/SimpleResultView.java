/*
 * Single callback receiving the unwrapped BaseBean result of a device token request.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface SimpleResultView extends BaseView {
    void handleDeviceTokenResult(BaseBean baseBean);
}
