package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AliPayInfoBean;

/**
 * The account lookup and the bind result both carry AliPayInfoBean inside a response.
 */
public interface AliPayView extends BaseView {
    void showAliPayAccount(BaseResponse<AliPayInfoBean> result);

    void showBindAliPayResult(BaseResponse<AliPayInfoBean> result);
}
