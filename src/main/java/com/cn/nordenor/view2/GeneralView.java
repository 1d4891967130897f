package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface GeneralView extends BaseView {

    /**
     * Takes a boxed Integer directly; unboxing null throws NullPointerException.
     */
    void showCount(Integer count);

    void showEmptyState();

    void showSecondResult(BaseResponse<BaseBean> result);

    void showFirstResult(BaseResponse<BaseBean> result);
}
