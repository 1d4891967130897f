package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;

import java.util.List;

/**
 * Live callbacks: listing, room creation, report reasons and reports, start and room info, status
 * update and room closing, blacklisting, warnings, shop collection and goods. Every result keeps
 * the response wrapper.
 */
public interface LiveView extends BaseView {
    void showLiveList(BaseResponse<LiveListBean> result);

    void showCreatedRoom(BaseResponse<CreatRoomBean> result);

    void showReportReasons(BaseResponse<List<String>> result);

    void showLiveStartInfo(BaseResponse<LiveStartInfoBean> result);

    void showUpdateLiveStatusResult(BaseResponse<BaseBean> result);

    void showLiveInfo(BaseResponse<LiveInfoBean> result);

    void showLiveReportResult(BaseResponse<BaseBean> result);

    void showAddLiveBlackUserResult(BaseResponse<BaseBean> result);

    void showSendLiveWarningResult(BaseResponse<BaseBean> result);

    void showCollectShopResult(BaseResponse<BaseBean> result);

    void showCloseLiveRoomResult(BaseResponse<BaseBean> result);

    void showLiveGoodsList(BaseResponse<List<LiveGoodsBean>> result);

    /**
     * The payload is a boxed Integer inside the response, so it can be null.
     */
    void showUpdateLiveGoodsResult(BaseResponse<Integer> result);
}
