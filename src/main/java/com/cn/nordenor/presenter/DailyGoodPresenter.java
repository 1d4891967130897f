/*
 * Feeds DailyGoodShopView with three kinds of data: the shop-type tabs, a store advertisement for
 * a product id, and a paged shop list filtered by keyword and shop type. Each request runs on an
 * RxJava IO thread, is observed on the Android main thread and has its subscription registered
 * through addDisposable. In every method the view receives the unwrapped getData() payload rather
 * than the BaseResponse.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DailyGoodPresenter extends BasePresenter<com.cn.nordenor.view2.DailyGoodShopView> {

    private final ApiRequest api;

    public DailyGoodPresenter(com.cn.nordenor.view2.DailyGoodShopView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * This takes no arguments, so the tabs are fetched without any user or shop filter.
     */
    public void loadDailyGoodTabs() {
        api.getDailyGoodShopTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DailyGoodShopTabBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<DailyGoodShopTabBean> response) {
                        getUi().showDailyGoodShopTabs(response.getData());
                    }
                });
    }

    /**
     * prid is forwarded unchanged, with no null check.
     */
    public void loadStoreAd(String prid) {
        api.getStoreAd(prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreAdBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<StoreAdBean> response) {
                        getUi().showStoreAd(response.getData());
                    }
                });
    }

    /**
     * The parameter order is keyword, shopType, pageSize, pageIndex, the same order getShopList
     * takes, and the paging values stay strings without parsing. pageSize comes before pageIndex
     * here, while FeedBackPresenter.loadFeedBack takes pageIndex first, so check the order when
     * passing paging values.
     */
    public void loadDailyGoodList(String keyword,String shopType,String pageSize,String pageIndex) {
        api.getShopList(keyword,shopType,pageSize,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DailyGoodShopListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<DailyGoodShopListBean> response) {
                        // showDailyGoodShopList gets only the DailyGoodShopListBean, so fields
                        // held on the response wrapper never reach the view.
                        getUi().showDailyGoodShopList(response.getData());
                    }
                });
    }
}
