package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;

/**
 * The apply products and the enrollable products both deliver ApplyActivityBean. Only the
 * cancel-enrollment result keeps the response wrapper.
 */
public interface ActivityApplyView extends BaseView {
    void showActivityApplyProducts(ApplyActivityBean bean);

    void showActivityEnrollableProducts(ApplyActivityBean bean);

    void showCancelActivityEnrollResult(BaseResponse<BaseBean> result);
}
