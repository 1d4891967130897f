package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;

public interface ChatMsgView extends BaseView{
    /**
     * New messages arrive unwrapped; every other callback here receives the full response
     * envelope.
     */
    void showNewMessages(GetMsgMsgBean bean);
    /**
     * This and the last three callbacks share one signature; only the method name separates them.
     */
    void showMessageReadResult(BaseResponse<BaseBean> response);
    void showChatMessages(BaseResponse<ChatMsgListBean> response);
    void showCustomerInfo(BaseResponse<MsgCustomerInfoBean> response);
    void showMessageSendResult(BaseResponse<BaseBean> response);
    void showChatActionResult(BaseResponse<BaseBean> response);
    void showChatStatusResult(BaseResponse<BaseBean> response);
}
