package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;

/**
 * Callbacks for applying to open a shop: apply result, unpaid application, annual fee, and
 * Alipay, WeChat and SanDe payment results.
 */
public interface ShopApplyView extends BaseView {
    void showApplyShopResult(BaseResponse<AppyShopBean> result);

    void showAliPayResult(BaseResponse<String> result);

    void showApplyShopNoPay(BaseResponse<ApplyShopNoPayBean> result);

    void showWxPayResult(BaseResponse<WxPayBean> result);

    void showAnnualFeeResult(BaseResponse<AnnualFeeBean> result);

    void showSanDePayResult(BaseResponse<SanDePayBean2> result);
}
