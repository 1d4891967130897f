/*
 * Handles the search screen of a SearchView: recording a keyword in history, loading hot keywords,
 * suggestions and paged results, and following a user from the results. Each method sends one
 * ApiRequest call on the RxJava IO scheduler, observes it on the Android main thread and registers
 * the subscription with addDisposable. Results go to the view through a BaseObserver;
 * addSearchHistory is the one call whose result the view never sees. The presenter holds no search
 * state, so the keyword and page are supplied by the caller on every call.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.view2.SearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * SearchPresenter: 搜索功能操作管理
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * One client per presenter, shared by the five request methods.
     */
    private final ApiRequest apiService;

    public SearchPresenter(SearchView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * 添加搜索历史
     */
    public void addSearchHistory(String keyword) {
        // The keyword is sent as given; no trimming or empty check happens here.
        apiService.addSearchKeyword(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                // Nothing is forwarded on success, so the view is not told whether the keyword was
                // stored.
                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    // 空实现
                }
            });
    }

    /**
     * 获取热门搜索关键词
     */
    public void loadHotSearchKeys() {
        apiService.getHotSearchKeys()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<HotSearchKeyBean>>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<HotSearchKeyBean>> response) {
                    getUi().showHotSearchKeys(response);
                }
            });
    }

    /**
     * Follows or unfollows attentionUserId; type is the current follow flag.
     */
    public void followUser(String attentionUserId, String type) {
        // type goes to the server unchanged, so whether this follows or unfollows depends entirely
        // on the value the caller passes.
        apiService.followUser(attentionUserId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().showFollowUserResult(response);
                }
            });
    }

    /**
     * 获取搜索联想词
     */
    public void loadSearchLike(String keyword) {
        apiService.getSearchLike(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<SearchLikeBean>>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<SearchLikeBean>> response) {
                    // Suggestions reach the view as the bare list from getData(), while hot keys
                    // and search results arrive as the whole wrapper.
                    getUi().showSearchLikes(response.getData());
                }
            });
    }

    /**
     * 获取搜索列表
     */
    public void loadSearchList(String searchType, String keywords, String pageIndex, String pageSize) {
        // Argument order here is pageIndex before pageSize, the reverse of loadBabyPromoteList in
        // AdPresenter2 and loadShopProducts in ShopPresenter; swapping them at a call site would
        // request the wrong page.
        apiService.getSearchList(searchType, keywords, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<SearchListBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<SearchListBean> response) {
                    getUi().showSearchList(response);
                }
            });
    }
}
