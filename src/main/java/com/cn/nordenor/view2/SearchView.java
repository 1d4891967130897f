/*
 * Declares the results a search screen receives: the follow, search-list and hot-key replies keep
 * the BaseResponse wrapper, while search likes arrive as a bare list.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;

import java.util.List;

public interface SearchView extends BaseView {

    void showFollowUserResult(BaseResponse<BaseBean> result);

    void showSearchLikes(List<SearchLikeBean> likes);

    void showSearchList(BaseResponse<SearchListBean> list);

    void showHotSearchKeys(BaseResponse<List<HotSearchKeyBean>> keys);
}
