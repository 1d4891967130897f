package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShareAllModel;

import java.util.List;

/**
 * Only the share-all and attention callbacks carry a payload; the send-to-friends, topping,
 * collect and uncollect results are plain BaseBean.
 */
public interface ShareView extends BaseView {

    void showSendToFriendsResult(BaseResponse<BaseBean> result);

    void showShareAll(BaseResponse<ShareAllModel> model);

    void showVideoToppingResult(BaseResponse<BaseBean> result);

    void showAttentions(BaseResponse<List<AttentionListBean>> attentions);

    void showUncollectVideoResult(BaseResponse<BaseBean> result);

    void showCollectVideoResult(BaseResponse<BaseBean> result);
}
