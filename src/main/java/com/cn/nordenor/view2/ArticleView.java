/*
 * Declares the callbacks an article screen implements on top of BaseView: the article list and
 * classify data arrive unwrapped, while the article result and shop articles arrive inside a
 * BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;

import java.util.List;

public interface ArticleView extends BaseView{
    void showArticleList(ArticleListBean bean);
    void showArticleResult(BaseResponse<BaseBean> response);
    void showArticleClassify(ClassifyModel result);
    void showShopArticles(BaseResponse<List<ShopArticleBean>> response);
}
