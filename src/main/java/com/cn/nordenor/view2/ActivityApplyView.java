package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;

/**
 * Applying and detail both deliver ApplyActivityBean. Only the status check keeps the response
 * wrapper.
 */
public interface ActivityApplyView extends BaseView {
    void showApplyActivityResult(ApplyActivityBean bean);

    void showApplyActivityDetail(ApplyActivityBean bean);

    void showActivityApplyStatus(BaseResponse<BaseBean> result);
}
