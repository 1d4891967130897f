/*
 * Single callback delivering the video list as MsgVideoListBean entries inside a BaseResponse
 * envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.MsgVideoListBean;

import java.util.List;

public interface VideoListView extends BaseView{
    void showVideoList(BaseResponse<List<MsgVideoListBean>> response);
}
