/*
 * Submitting feedback returns the full response, while the feedback list arrives as an unwrapped
 * bean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyFeedBackBean;

public interface FeedbackView extends BaseView {
    void showFeedbackResult(BaseResponse<BaseBean> result);

    void showFeedbackList(MyFeedBackBean result);
}
