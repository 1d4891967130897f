/*
 * Loads one page of shop management products for a ShopManageView and hands only the response data
 * to it on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.view2.ShopManageView;

/**
 * Presenter with a single request for the shop management products. Errors and completion are
 * left to BaseObserver, which is given the view.
 */
public class ShopManagePresenter extends BasePresenter<ShopManageView> {

    /**
     * One ApiRequest per presenter, created when the presenter is constructed.
     */
    private final ApiRequest api = new ApiRequest();

    public ShopManagePresenter(ShopManageView ui) {
        super(ui);
    }

    /**
     * All five parameters are Strings forwarded in this order, so swapping shopId, status or
     * keyword still compiles.
     */
    public void loadShopManageProducts(String shopId, String status, String keyword, String pageIndex, String pageSize) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // brings the result back for the view.
        api.getShopManageProducts(shopId, status, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopManageDataBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the handle here, before onNext, lets the presenter hold it
                        // for the whole life of the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ShopManageDataBean> value) {
                        // getData() unwraps the bean, and the BaseResponse wrapper itself is never
                        // shown to the view.
                        getUi().showShopManageData(value.getData());
                    }
                });
    }
}
