/*
 * Callback through which the user's address list reaches the screen.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AddressListBean;

import java.util.List;

public interface AddressView extends BaseView {
    void showAddressList(List<AddressListBean> result);
}
