/*
 * Declares one method that delivers the users with unread messages as a list wrapped in
 * BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.UsersUnreadBean;

import java.util.List;

public interface UnreadView extends BaseView {

    void showUnreadUsers(BaseResponse<List<UsersUnreadBean>> users);
}
