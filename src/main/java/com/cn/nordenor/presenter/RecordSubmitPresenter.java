/*
 * Runs one bind request on an IO thread with a login code and user id, and delivers the reply on
 * the main thread. The subscription is registered through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.ResultView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds WeChat to a user with a login code and hands the server reply to ResultView.
 */
public class RecordSubmitPresenter extends BasePresenter<ResultView> {

    private final ApiRequest apiService;

    public RecordSubmitPresenter(ResultView view) {
        super(view);
        apiService = new ApiRequest();
    }

    public void bindWechat(String code, String userId) {
        // Sent in the order code, then userId; both are Strings, so a swapped call still compiles,
        // and neither value is checked for null or empty here.
        Observable<BaseResponse<BaseBean>> observable = apiService.bindWechat(
                code,
                userId
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with BasePresenter; nothing else keeps this
                        // Disposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The full response is passed, so the view decides from its contents
                        // whether the binding succeeded.
                        getUi().showBindWechatResult(response);
                    }
                });
    }
}
