/*
 * Callbacks for blocking and shielding a user; both receive the same BaseResponse<BaseBean> type
 * and differ only by method name.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface CommentResultView extends BaseView{
    void showBlockUserResult(BaseResponse<BaseBean> response);
    void showShieldUserResult(BaseResponse<BaseBean> response);
}
