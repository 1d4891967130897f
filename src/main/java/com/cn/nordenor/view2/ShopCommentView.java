/*
 * Shop comment callbacks: comments arrive as an unwrapped bean, messages as a plain String.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ShopCommnetBean;

public interface ShopCommentView extends BaseView{
    void showShopComments(ShopCommnetBean result);
    void showShopCommentMessage(String msg);
}
