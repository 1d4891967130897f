/*
 * Declares two results for a system-message screen: the mark-read reply wrapped around BaseBean,
 * and the message bean unwrapped.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SystemMsgBean;

public interface SystemMsgView extends BaseView {

    void showMarkReadResult(BaseResponse<BaseBean> result);

    void showSystemMsg(SystemMsgBean msg);

}
