/*
 * Sends search requests through its own ApiRequest and delivers the results to a SearchLikeView.
 * Each method builds a chain that runs the request on the RxJava io scheduler, switches to the
 * Android main thread for the callbacks, and hands its Disposable to addDisposable. The two
 * requests share no state, so both can be in flight at the same time.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.view2.SearchLikeView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Covers search keyword suggestions and top search products. Both pass only the response payload
 * to SearchLikeView.
 */
public class SearchPresenter2 extends BasePresenter<SearchLikeView> {

    private final ApiRequest apiService;

    public SearchPresenter2(SearchLikeView ui) {
        super(ui);
        apiService = new ApiRequest();
    }

    /**
     * The keyword goes to getSearchKeywordSuggestions unchanged. A new call does not cancel an
     * earlier one, so suggestions for an older keyword can arrive after those for a newer one.
     */
    public void loadSearchKeywordSuggestions(String keyword) {
        apiService.getSearchKeywordSuggestions(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SearchLikeModel>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This runs during subscribe on the calling thread, before the request is
                        // scheduled on io, so the Disposable is handed over before any result can
                        // arrive.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SearchLikeModel>> response) {
                        getUi().showSearchLike(response.getData());
                    }
                });
    }

    /**
     * Takes no arguments. The list goes to showTopSearchProducts, and a null payload is passed on
     * unchanged.
     */
    public void loadTopSearchProducts() {
        apiService.getTopSearchProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HomeProductsModel.ListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HomeProductsModel.ListBean>> response) {
                        getUi().showTopSearchProducts(response.getData());
                    }
                });
    }


}
