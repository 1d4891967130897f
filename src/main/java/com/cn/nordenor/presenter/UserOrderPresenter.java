/*
 * Loads a page of a user's orders, filtered by shop, status and order number, on an IO thread. The
 * whole response is delivered to UserOrderView on the main thread. The subscription goes to
 * addDisposable, and the ApiRequest is created once per presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.view2.UserOrderView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserOrderPresenter extends BasePresenter<UserOrderView> {

    private final ApiRequest apiService;

    public UserOrderPresenter(UserOrderView view) {
        super(view);
        apiService = new ApiRequest();
    }

    /**
     * All five arguments are sent as strings exactly as given. page is not parsed, defaulted or
     * range-checked here, so the caller must format it.
     */
    public void loadUserOrders(String userId,
                               String shopId,
                               String status,
                               String orderSn,
                               String page) {
        // The arguments go through in the same order as the parameters; a null status or orderSn
        // is not replaced here and reaches ApiRequest as is.
        Observable<BaseResponse<UserOrderBean>> observable = apiService.getUserOrderList(
                userId,
                shopId,
                status,
                orderSn,
                page
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserOrderBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to BasePresenter, so repeated page loads each add
                        // their own subscription rather than replacing the earlier one.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserOrderBean> response) {
                        // The whole response is passed, so the view handles an empty order page or
                        // a server status itself.
                        getUi().showUserOrderList(response);
                    }
                });
    }
}
