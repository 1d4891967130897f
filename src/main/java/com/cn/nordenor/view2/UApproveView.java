/*
 * Declares two approval results, both wrapped in BaseResponse: a submit reply around BaseBean and
 * the approval data around UApproveBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UApproveBean;

public interface UApproveView extends BaseView {

    void showUApproveResult(BaseResponse<BaseBean> result);

    void showUApprove(BaseResponse<UApproveBean> approve);
}
