/*
 * Two independent loaders each turn one ApiRequest call into one view callback, and nothing is
 * kept between calls, so every call starts a fresh request. The view is read through getUi() once
 * when the observer is built and again when the response arrives. Only onSubscribe and onNext are
 * overridden, so errors and completion are left to BaseObserver.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.view2.HomeActivityView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the gift zone recommendations and the selection products, reporting to a
 * HomeActivityView. Requests run on io and results arrive on the main thread.
 */
public class GiftZonePresenter extends BasePresenter<HomeActivityView> {
    /**
     * One ApiRequest per presenter, created with it and shared by both loaders.
     */
    private final ApiRequest model = new ApiRequest();

    public GiftZonePresenter(HomeActivityView ui) {
        super(ui);
    }

    public void loadGiftZoneRecommend(String prid) {
        model.getGiftZoneRecommend(prid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<GiftZoneRecommendBean>>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base presenter through addDisposable as soon
                // as the request starts.
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<GiftZoneRecommendBean>> t) {
                // The full response is handed on here, unlike showSelectionProducts below, which
                // gets only the data.
                getUi().showGiftZoneRecommend(t);
            }
        });
    }

    /**
     * The seven string arguments go to getSelectionProducts in the order they arrive, so two
     * swapped values at a call site would not be caught by the types.
     */
    public void loadSelectionProducts(String recommend, String pid, String prid, String type, String cType, String pageIndex, String pageSize) {
        model.getSelectionProducts(recommend, pid, prid, type, cType, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HomeActivitisListBean> t) {
                getUi().showSelectionProducts(t.getData());
            }
        });
    }
}
