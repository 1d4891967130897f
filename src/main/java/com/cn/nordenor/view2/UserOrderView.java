/*
 * Declares one method that delivers the order list, wrapped in BaseResponse around a single
 * UserOrderBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.UserOrderBean;

public interface UserOrderView extends BaseView {

    void showUserOrderList(BaseResponse<UserOrderBean> result);
}
