package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;

/**
 * All callbacks receive the full response envelope.
 */
public interface RedPacketView extends BaseView{
    void showRedPackGroup(BaseResponse<RedPackZuLiBean> response);
    void showHongBaoInfo(BaseResponse<HbInfoBean> response);
    /**
     * Result and action callbacks share one signature, so only the method name tells them apart.
     */
    void showRedPacketResult(BaseResponse<BaseBean> response);
    void showRedPacketAction(BaseResponse<BaseBean> response);
    void showShareApply(BaseResponse<ShareApplyBean> response);
    void showRedPacketInfo(BaseResponse<RedPacketInfoBean> response);
}
