/*
 * Fetches the payment list with no arguments on an IO thread and hands the full response to
 * PayListView on the main thread. The subscription is registered through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.view2.PayListView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayListPresenter extends BasePresenter<PayListView> {

    private final ApiRequest apiService;

    public PayListPresenter(PayListView view) {
        super(view);
        apiService = new ApiRequest();
    }

    public void loadPayList() {
        Observable<BaseResponse<List<PayListBean>>> observable = apiService.getPaymentList();

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PayListBean>> response) {
                        // No check is made on the list inside the response, so an empty or null
                        // list reaches showPayList unchanged.
                        getUi().showPayList(response);
                    }
                });
    }
}
