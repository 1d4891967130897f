package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;

/**
 * Info arrives unwrapped; the daily sign-in result and the points log list arrive as full response
 * envelopes.
 */
public interface IntegralView extends BaseView{
    void showIntegralInfo(IntegralInfoBean result);
    /**
     * The count is a boxed Integer inside the envelope, so it can be null.
     */
    void showSignInDailyResult(BaseResponse<Integer> response);
    void showIntegralLogList(BaseResponse<SignInBean> response);
}
