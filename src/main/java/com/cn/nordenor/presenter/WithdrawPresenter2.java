/*
 * Fetches an after-sale amount for one item and hands the raw string response to TextResultView.
 * It uses the same threading and disposal chain as the other presenters, with qualified this
 * references inside the anonymous observer.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.view2.TextResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter with a single request whose plain string result goes to TextResultView.
 */
public class WithdrawPresenter2 extends BasePresenter<TextResultView> {

    private final ApiRequest apiService = new ApiRequest();

    public WithdrawPresenter2(TextResultView view) {
        super(view);
    }

    /**
     * itemId is forwarded unchanged; each call starts its own request, and earlier ones are not
     * cancelled.
     */
    public void loadAfterSaleAmount(String itemId) {
        // Subscribes on Schedulers.io(); observeOn moves the result to the main thread before
        // showAfterSaleAmount runs.
        apiService.getAfterSaleAmount(itemId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering d with addDisposable is what lets the presenter stop this
                        // request later.
                        WithdrawPresenter2.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The whole response, code included, is passed on, so showAfterSaleAmount
                        // decides what to display.
                        WithdrawPresenter2.this.getUi().showAfterSaleAmount(response);
                    }
                });
    }
}
