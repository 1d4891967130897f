/*
 * Declares one method that delivers VIP info as a VipShowBean wrapped in BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.VipShowBean;

public interface VipView extends BaseView {

    void showVipInfo(BaseResponse<VipShowBean> info);
}
