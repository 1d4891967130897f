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

    /**
     * Takes VideoCommentListBean2, not the VideoCommentListBean used by VideoDetailView.
     */
    void video_comments_list(BaseResponse<VideoCommentListBean2> result);

    void showVideoFollowResult(BaseResponse<BaseBean> result);

    void showVideoLikeResult(BaseResponse<BaseBean> result);

    /**
     * The count is a boxed Integer; unboxing a null payload throws NullPointerException.
     */
    void showCommentCount(BaseResponse<Integer> result);

    void showAddCommentResult(BaseResponse<VideoAddCommentBean> result);

    void showVideoList(BaseResponse<List<VideoListBean2>> list);

    void showVideoCount(BaseResponse<Integer> result);

    void showVideoColumns(BaseResponse<List<VideoClumnBean>> result);

    /**
     * Among the add, share and delete results, only this call carries a specific payload bean.
     */
    void showAddVideo(BaseResponse<AddVideoBean> result);

    void showVideoShared(BaseResponse<BaseBean> result);

    void showVideoDeleted(BaseResponse<BaseBean> result);

    void showVideoAdded(BaseResponse<BaseBean> result);
}
