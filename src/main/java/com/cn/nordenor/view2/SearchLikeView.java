/*
 * Search callbacks receive bare lists: SearchLikeModel entries, and top search products reusing
 * the ListBean type nested in HomeProductsModel.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;

import java.util.List;

public interface SearchLikeView extends BaseView{
    void showSearchLike(List<SearchLikeModel> result);
    void showTopSearchProducts(List<HomeProductsModel.ListBean> result);
}
