/*
 * Declares one method that delivers a withdrawal's detail, wrapped in BaseResponse around
 * WithDrawDetalBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.WithDrawDetalBean;

public interface WithdrawDetailView extends BaseView {

    void showWithdrawDetail(BaseResponse<WithDrawDetalBean> detail);
}
