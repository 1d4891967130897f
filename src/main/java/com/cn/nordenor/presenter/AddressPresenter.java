/*
 * Loads one user's address list on the RxJava IO scheduler and delivers only its payload to
 * AddressView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddressListBean;
import com.cn.nordenor.view2.AddressView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter extends BasePresenter<AddressView> {

    /**
     * Each AddressPresenter builds its own ApiRequest, and only loadAddresses uses it.
     */
    private  final ApiRequest apiClient = new ApiRequest();

    public AddressPresenter(AddressView ui) {
        super(ui);
    }

    /**
     * Fetches the addresses for userId and passes only getData() to showAddressList. The status is
     * not checked here, so the view must handle an empty or missing list.
     */
    public void loadAddresses( String userId) {
        apiClient.getAddressListByUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AddressListBean>>>(getUi()) {
                    // addDisposable receives the subscription's Disposable before any result
                    // arrives. onError is not overridden, so failures go to the handling inherited
                    // from BaseObserver.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<AddressListBean>> response) {
                        getUi().showAddressList(response.getData());
                    }
                });
    }

}
