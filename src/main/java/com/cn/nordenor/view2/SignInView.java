package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.SignInBean;

public interface SignInView extends BaseView{
    /**
     * Same parameter type as IntegralView.showIntegralLogList; the bean stays inside the envelope.
     */
    void showAccountLogList(BaseResponse<SignInBean> response);
}
