/*
 * Points enrollment callbacks. The registration data arrives unwrapped, while enrolling and
 * cancelling enrollment each return the full response around a BaseBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;

public interface PointRegistView extends BaseView {
    void showPointRegist(PointRegistBean result);

    void showPointsEnrollCancelled(BaseResponse<BaseBean> result);

    void showPointsEnrollResult(BaseResponse<BaseBean> result);
}
