/*
 * Serves the points screen with three independent requests: daily sign-in, the user's point
 * summary and a paged point log. Each runs on the RxJava IO scheduler and reports to one
 * IntegralView callback on the Android main thread. Sign-in and log results keep their
 * BaseResponse wrapper, while the summary reaches the view as a bare IntegralInfoBean. No call
 * depends on another having run first.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.view2.IntegralView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralPresenter extends BasePresenter<IntegralView> {

    /**
     * Shared by the three request methods and created once per presenter.
     */
    private final ApiRequest apiClient = new ApiRequest();
    public IntegralPresenter(IntegralView ui) {
        super(ui);
    }

    /**
     * signInDaily yields BaseResponse<Integer>. The whole response is forwarded, so
     * showSignInDailyResult does its own status check rather than receiving a bare number.
     */
    public void signInDaily(String userId) {
        // Only userId is sent. Nothing here stops a second sign-in request while the first is
        // still running.
        apiClient.signInDaily(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUi()) {
                    // Each method passes its Disposable to addDisposable here. Errors are left to
                    // BaseObserver, since onError is not overridden.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> response) {
                        getUi().showSignInDailyResult(response);
                    }
                });
    }

    /**
     * Unwraps getData() before calling the view, so showIntegralInfo never sees the response
     * status and must cope with a missing payload.
     */
    public void loadIntegralInfo(String userId) {
        apiClient.getIntegralInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IntegralInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<IntegralInfoBean> response) {
                        getUi().showIntegralInfo(response.getData());
                    }
                });
    }

    /**
     * Arguments reach getIntegralLogList as userId, pageIndex, pageSize, kind. All are Strings, so
     * a mix-up still compiles.
     */
    public void loadIntegralLogList(String userId, String pageIndex, String pageSize, String kind) {
        // The log payload is typed SignInBean and reaches showIntegralLogList still wrapped in its
        // BaseResponse.
        apiClient.getIntegralLogList(userId, pageIndex,pageSize,kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SignInBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SignInBean> response) {
                        getUi().showIntegralLogList(response);
                    }
                });
    }

}
