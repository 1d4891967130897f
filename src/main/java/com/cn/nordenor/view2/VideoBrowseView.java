package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;

import java.util.List;

/**
 * The liker and viewer lists share the same List<VideoBrowseBean> type, so only the method called
 * tells them apart.
 */
public interface VideoBrowseView extends BaseView {

    void showVideoLikers(BaseResponse<List<VideoBrowseBean>> records);

    void showVideoViewers(BaseResponse<List<VideoBrowseBean>> history);

    void showFollowResult(BaseResponse<BaseBean> result);

    void showShieldUserResult(BaseResponse<BaseBean> result);
}
