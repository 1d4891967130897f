/*
 * Callbacks for the chat message screen, covering the friend chat list, customer info and the
 * delete, pin, unpin and clear actions.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;

public interface ChatMsgView extends BaseView{
    /**
     * Message type counts arrive unwrapped; every other callback here receives the full response
     * envelope.
     */
    void showMsgTypeCounts(GetMsgMsgBean bean);
    void showDeleteFriendChatResult(BaseResponse<BaseBean> response);
    void showChatFriendList(BaseResponse<ChatMsgListBean> response);
    void showCustomerInfo(BaseResponse<MsgCustomerInfoBean> response);
    /**
     * Pin, unpin, delete and clear results all take BaseResponse<BaseBean>, so an implementation
     * can only tell them apart by which method was called.
     */
    void showPinFriendChatResult(BaseResponse<BaseBean> response);
    void showClearNewsResult(BaseResponse<BaseBean> response);
    void showUnpinFriendChatResult(BaseResponse<BaseBean> response);
}
