/*
 * Declares one method that hands a view the binding reply as a BaseResponse around a bare
 * BaseBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface ResultView extends BaseView {

    void showBindWechatResult(BaseResponse<BaseBean> result);
}
