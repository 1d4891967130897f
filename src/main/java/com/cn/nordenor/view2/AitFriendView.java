/*
 * Callback that delivers a list of AitFriendBean items inside the full response wrapper.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AitFriendBean;

import java.util.List;

public interface AitFriendView extends BaseView {
    void showAitFriends(BaseResponse<List<AitFriendBean>> result);

}
