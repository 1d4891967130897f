/*
 * Declares what a video screen receives, with every result inside BaseResponse: comments, the
 * video list and columns, like counts, added comments and added videos, plus the delete, collect,
 * uncollect and follow replies.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;

import java.util.List;

public interface VideoView extends BaseView {

    void showVideoComments(BaseResponse<VideoCommentListBean2> result);

    void showDeleteVideoResult(BaseResponse<BaseBean> result);

    void showDeleteCommentResult(BaseResponse<BaseBean> result);

    /**
     * Both like counts arrive as a bare Integer inside the wrapper, not as a bean like the
     * VideoLkiesBean in VideoDetailView.
     */
    void showVideoLikeCount(BaseResponse<Integer> result);

    /**
     * Unlike the add-comment reply in VideoDetailView, this one carries a VideoAddCommentBean
     * rather than a BaseBean.
     */
    void showAddCommentResult(BaseResponse<VideoAddCommentBean> result);

    void showVideoList(BaseResponse<List<VideoListBean2>> list);

    void showCommentLikeCount(BaseResponse<Integer> result);

    void showVideoColumns(BaseResponse<List<VideoClumnBean>> result);

    /**
     * Unlike the delete, collect, uncollect and follow results, which hold just BaseBean, this
     * call carries a specific payload bean.
     */
    void showAddVideo(BaseResponse<AddVideoBean> result);

    void showVideoUncollected(BaseResponse<BaseBean> result);

    void showVideoCollected(BaseResponse<BaseBean> result);

    void showFollowUserResult(BaseResponse<BaseBean> result);
}
