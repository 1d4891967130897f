package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.SubmitIntegralBean;

public interface IntegralExchangeView extends BaseView{
    /**
     * The shipping fee is a boxed Double inside the envelope, so it can be null.
     */
    void showIntegralShippingFee(BaseResponse<Double> response);
    void showSubmitIntegralResult(BaseResponse<SubmitIntegralBean> response);
}
