package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;

/**
 * Implementers override these methods by exact name, so renaming any of them means changing every
 * implementer.
 */
public interface VideoDetailView extends BaseView {

    void video_comments_list(BaseResponse<VideoCommentListBean> result);

    /**
     * Comment likes and video likes share VideoLkiesBean.
     */
    void videocommentslike(BaseResponse<VideoLkiesBean> result);

    void videolikes(BaseResponse<VideoLkiesBean> result);

    void addvideoshare(BaseResponse<BaseBean> result);

    void addvideocomments(BaseResponse<BaseBean> result);

    void GetNewVideoProducts(BaseResponse<VideoListBean> result);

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
