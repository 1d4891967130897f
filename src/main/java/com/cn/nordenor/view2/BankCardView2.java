/*
 * Callbacks for bank card and pay password screens: the card list arrives as a bare list, while
 * the SMS reply (a String payload) and the three pay-password results come wrapped in
 * BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;

import java.util.List;

public interface BankCardView2 extends BaseView{
    void getUserBankList(List<CardListBean> listBeanList);
    void getBandSMS(BaseResponse<String> response);
    void showCheckPayPasswordSetResult(BaseResponse<BaseBean> response);
    void showSetPayPasswordResult(BaseResponse<BaseBean> response);
    void showCheckPayPasswordResult(BaseResponse<BaseBean> response);
}
