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
 * Submit, report, reply, like and delete results keep the BaseResponse wrapper; commodity, comment
 * and item data arrive as bare beans.
 */
public interface CommentView extends BaseView {


    void showCommentSubmitted(BaseResponse<BaseBean> result);

    void showCommodity(CommodityModel commodity);

    void showCommentReported(BaseResponse<BaseBean> result);

    void showCommentReplied(BaseResponse<BaseBean> result);

    void showCommentLiked(BaseResponse<BaseBean> result);

    void showWaitComments(WaitCommnetBean comments);

    void showCommitItem(CommitItemBean item);

    /**
     * Details arrive as a bare List, not inside BaseResponse.
     */
    void showCommentDetails(List<CommentDetailsBean> details);

    void showCommentDeleted(BaseResponse<BaseBean> result);

    void showCommentResult(BaseResponse<BaseBean> result);
}
