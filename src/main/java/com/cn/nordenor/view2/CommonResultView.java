/*
 * Single callback for any operation whose only result is a BaseBean inside a response.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface CommonResultView extends BaseView {
    void handleResult(BaseResponse<BaseBean> result);
}
