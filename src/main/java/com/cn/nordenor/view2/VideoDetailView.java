/*
 * Declares what a video-detail screen receives: comments, like results and new products as wrapped
 * beans, plus share, comment, shop-follow and goods collect and uncollect replies around BaseBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;

public interface VideoDetailView extends BaseView {

    void showVideoComments(BaseResponse<VideoCommentListBean> result);

    /**
     * Comment-like and video-like results share VideoLkiesBean, so only the method name tells
     * which target was liked.
     */
    void showCommentLikeResult(BaseResponse<VideoLkiesBean> result);

    void showVideoLikeResult(BaseResponse<VideoLkiesBean> result);

    void showAddShareResult(BaseResponse<BaseBean> result);

    void showAddCommentResult(BaseResponse<BaseBean> result);

    void showNewVideoProducts(BaseResponse<VideoListBean> result);

    /**
     * 关注店铺
     * */
    void collectionShop(BaseResponse<BaseBean> result);

    /**
     * 收藏商品
     * */
    void collectGoods(BaseResponse<BaseBean> result);

    /**
     * 取消收藏商品
     * */
    void delGoodsCollection(BaseResponse<BaseBean> result);
}
