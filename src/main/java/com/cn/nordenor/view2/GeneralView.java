/*
 * Groups message and ad results in one view contract; the unread count is a boxed Integer, so it
 * can be null.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface GeneralView extends BaseView {

    void showUnreadMsgCount(Integer count);

    /**
     * Takes no argument, so no reply data reaches the view.
     */
    void onAdClickRecorded();

    void showMarkAllSystemMsgReadResult(BaseResponse<BaseBean> result);

    void showMarkAllChatMsgReadResult(BaseResponse<BaseBean> result);
}
