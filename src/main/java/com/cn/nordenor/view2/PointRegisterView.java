package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;

/**
 * Hot-sale enrollment products arrive unwrapped; the cancel and enroll results arrive as full
 * response envelopes.
 */
public interface PointRegisterView extends BaseView{
    void showHotEnrollProducts(PointRegistBean result);
    void showHotEnrollCancelled(BaseResponse<BaseBean> response);
    void showHotEnrollResult(BaseResponse<BaseBean> response);
}
