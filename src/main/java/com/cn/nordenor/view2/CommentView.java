package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.WaitCommnetBean;

import java.util.List;

/**
 * The product-comment like and unlike results and the reply like, unlike, add and delete results
 * keep the BaseResponse wrapper; goods comments, waiting comments, replies and details arrive as
 * bare beans.
 */
public interface CommentView extends BaseView {


    void showProductCommentUnliked(BaseResponse<BaseBean> result);

    void showGoodsComments(CommodityModel commodity);

    void showCommentReplyLiked(BaseResponse<BaseBean> result);

    void showProductCommentLiked(BaseResponse<BaseBean> result);

    void showCommentReplyDeleted(BaseResponse<BaseBean> result);

    void showWaitComments(WaitCommnetBean comments);

    void showCommentReplies(CommitItemBean item);

    /**
     * Details arrive as a bare List, not inside BaseResponse.
     */
    void showCommentDetails(List<CommentDetailsBean> details);

    void showCommentReplyUnliked(BaseResponse<BaseBean> result);

    void showCommentReplyAdded(BaseResponse<BaseBean> result);
}
