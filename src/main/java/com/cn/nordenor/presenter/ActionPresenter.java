/*
 * Sends a device-token update for a user through ApiRequest on an RxJava IO thread and hands the
 * returned payload to the attached SimpleResultView on the Android main thread. The subscription
 * is registered with the base presenter through addDisposable as soon as it starts. The view
 * receives only the unwrapped getData() value, not the response wrapper.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.SimpleResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for SimpleResultView with a single request, updateDeviceToken, whose payload goes to
 * handleDeviceTokenResult.
 */
public class ActionPresenter extends BasePresenter<SimpleResultView> {

    private final ApiRequest api;

    public ActionPresenter(SimpleResultView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * Argument order matters here: userId is sent first and token second, matching the API
     * call.
     */
    public void updateDeviceToken(String userId,String token ) {
        api.updateDeviceToken(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // The request is registered here in onSubscribe, before any response
                        // arrives, so the base presenter holds it from the start.
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().handleDeviceTokenResult(response.getData());
                    }
                });
    }
}
