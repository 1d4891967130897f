/*
 * Callbacks for the red packet flow: the help, owner, share-apply and info replies each carry
 * their own bean, and every callback receives a BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;

public interface RedPacketView extends BaseView{
    void showRedPacketHelpResult(BaseResponse<RedPackZuLiBean> response);
    void showRedPacketOwner(BaseResponse<HbInfoBean> response);
    /**
     * The bind-WeChat and opened callbacks share one signature, so only the method name tells
     * them apart.
     */
    void showBindWechatResult(BaseResponse<BaseBean> response);
    void showRedPacketOpened(BaseResponse<BaseBean> response);
    void showShareApply(BaseResponse<ShareApplyBean> response);
    /**
     * Owner info (HbInfoBean) and packet info (RedPacketInfoBean) are separate types, so the two
     * replies are not interchangeable.
     */
    void showRedPacketInfo(BaseResponse<RedPacketInfoBean> response);
}
