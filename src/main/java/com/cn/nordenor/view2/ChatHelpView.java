package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.GuessLikeListBean;

import java.util.List;

public interface ChatHelpView extends BaseView{
    void showShopLatestProducts(BaseResponse<List<ChatShopNewBean>> response);
    void showGuessLike(BaseResponse<List<GuessLikeListBean>> response);
    /**
     * Help items arrive as a bare list, while the shop's latest products and guess-like lists
     * keep their envelope.
     */
    void showChatHelp(List<ChatHelpBean> result);
}
