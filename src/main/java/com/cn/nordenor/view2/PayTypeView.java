package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;

import java.util.List;

public interface PayTypeView extends BaseView{
    void showPayTypes(BaseResponse<List<PayTypeBean>> response);
    /**
     * SanDePayBean2 and WxPayBean each get their own callback; the Alipay callback carries a
     * String.
     */
    void showSanDePay(BaseResponse<SanDePayBean2> response);
    void showWxPay(BaseResponse<WxPayBean> response);
    void showAliPay(BaseResponse<String> response);
}
