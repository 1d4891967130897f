/*
 * Bank card screen callbacks. The user's card list arrives unwrapped. Adding and unbinding a card,
 * the bank info list and the verification code each keep the full BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;

import java.util.List;

public interface BankCardView extends BaseView {
    //查询银行卡列表
    void getUserBankList(List<CardListBean> result);

    //储蓄卡添加银行卡
    void addUserbank(BaseResponse<BaseBean> result);

    //储蓄卡解绑银行卡
    void deluserBank(BaseResponse<BaseBean> result);

    //查询银行卡信息
    void showBankList(BaseResponse<List<BankInfoBean>> result);

    //银行卡添加－验证码
    void getBandSMS(BaseResponse<String> result);
}
