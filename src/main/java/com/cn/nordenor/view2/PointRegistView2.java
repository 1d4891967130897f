/*
 * Declares the results a topic-enrollment screen receives: the enroll and cancel replies wrapped
 * around BaseBean, and the enrollable products as an unwrapped PointRegistBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;

public interface PointRegistView2 extends BaseView {

    void showTopicEnrollResult(BaseResponse<BaseBean> result);

    /**
     * Takes the same PointRegistBean as HomeView2.showStrictEnrollmentProducts, unwrapped.
     */
    void showTopicEnrollProducts(PointRegistBean regist);

    void showTopicEnrollCancelled(BaseResponse<BaseBean> result);
}
