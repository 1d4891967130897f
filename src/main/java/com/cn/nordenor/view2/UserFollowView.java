/*
 * Callbacks for following, fans and profile pages; every callback receives a BaseResponse
 * envelope, with lists for attentions and fans and single beans for the profile and me info.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;

import java.util.List;

public interface UserFollowView extends BaseView{
    void showAttentions(BaseResponse<List<AttentionListBean>> response);
    void showFans(BaseResponse<List<FansListBean>> response);
    /**
     * showFans and showFansPage take the identical List<FansListBean> envelope, so only which
     * method fires separates the two fan lists.
     */
    void showFansPage(BaseResponse<List<FansListBean>> response);
    void showUserProfile(BaseResponse<EditBean> response);
    void showFollowResult(BaseResponse<BaseBean> response);
    void showTopFansFollowResult(BaseResponse<BaseBean> response);
    /**
     * The update-user-info and update-background results both carry a plain String payload in
     * the envelope.
     */
    void showUpdateUserInfoResult(BaseResponse<String> response);
    void showMeInfo(BaseResponse<MeBean> response);
    void showUpdateBackgroundResult(BaseResponse<String> response);
}
