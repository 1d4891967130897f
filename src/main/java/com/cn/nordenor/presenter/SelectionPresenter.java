/*
 * Three loaders map ApiRequest calls to SelectionView callbacks, each subscribed on io, observed
 * on the main thread and registered through addDisposable. Nothing records which loader is in
 * flight, so overlapping calls deliver their results in the order the requests finish. Only onNext
 * is handled here; failures go to BaseObserver, which also receives the view from getUi().
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.view2.SelectionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the selection screen. Both product loaders end in showProductList, so the view
 * cannot tell which request a list came from.
 */
public class SelectionPresenter extends BasePresenter<SelectionView> {
    /**
     * Shared by all three loaders and created once with the presenter.
     */
    private final ApiRequest model = new ApiRequest();

    public SelectionPresenter(SelectionView ui) {
        super(ui);
    }

    /**
     * Uses getVideoProducts with five string arguments passed through unchecked; its result type
     * matches that of the selection loader, which lets both feed showProductList.
     */
    public void loadVideoProducts(String recommend, String pid, String prid, String pageIndex, String pageSize) {
        model.getVideoProducts(recommend, pid, prid, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HomeActivitisListBean> t) {
                getUi().showProductList(t.getData());
            }
        });
    }

    public void loadSelectionProducts(String recommend, String pid, String prid, String type, String cType, String pageIndex, String pageSize) {
        // Unlike loadVideoProducts, this goes through getSelectionProducts, which also takes type
        // and cType. All values pass through as strings, unchecked.
        model.getSelectionProducts(recommend, pid, prid, type, cType, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HomeActivitisListBean> t) {
                getUi().showProductList(t.getData());
            }
        });
    }

    /**
     * Keyed only by prid; the result reaches the view through showSelectionRecommend, separate
     * from the product list.
     */
    public void loadSelectionRecommend(String prid) {
        model.getSelectionRecommend(prid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<SelectionRecommendBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<SelectionRecommendBean> t) {
                // Only getData() goes on, and the view is read through getUi() at delivery time.
                getUi().showSelectionRecommend(t.getData());
            }
        });
    }
}
