/*
 * Fetches one page of a shop's after-sale orders, filtered by order status. It shows the unwrapped
 * AfterSaleBean payload through AfterSaleView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.view2.AfterSaleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AfterSalePresenter extends BasePresenter<AfterSaleView> {

    /**
     * Created with the presenter and used only by loadShopAfterSaleOrders.
     */
    private final ApiRequest apiClient = new ApiRequest();

    public AfterSalePresenter(AfterSaleView ui) {
        super(ui);
    }

    /**
     * Calls getShopAfterSaleOrders with shopId, orderStatus, page and pageSize in that order.
     * showAfterSale gets only the payload, because the response status is dropped before the view
     * sees it.
     */
    public void loadShopAfterSaleOrders(String shopId, String orderStatus, String page, String pageSize) {
        // page and pageSize stay Strings. Nothing here checks that they are numeric or positive,
        // so the request carries them exactly as given.
        apiClient.getShopAfterSaleOrders(shopId, orderStatus, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AfterSaleBean>>(getUi()) {
                    // The Disposable goes to addDisposable as soon as the request is subscribed,
                    // before any result can arrive.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<AfterSaleBean> response) {
                        getUi().showAfterSale(response.getData());
                    }
                });
    }

}
