/*
 * Loads the details of one withdrawal on the RxJava IO scheduler and delivers the full response to
 * WithdrawDetailView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.WithDrawDetalBean;
import com.cn.nordenor.view2.WithdrawDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithDrawPresenter extends BasePresenter<WithdrawDetailView> {

    /**
     * Created with the presenter, and getWithdrawDetail is the only request it serves.
     */
    private final ApiRequest apiClient = new ApiRequest();

    public WithDrawPresenter(WithdrawDetailView ui) {
        super(ui);
    }

    /**
     * Loads one withdrawal by userId and id. The whole response is forwarded so showWithdrawDetail
     * can check its status. WithDrawDetalBean is spelled as declared.
     */
    public void loadWithdrawDetail(String userId, String id) {
        // userId comes first and id second. Both are Strings, so swapping them still compiles.
        apiClient.getWithdrawDetail(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WithDrawDetalBean>>(getUi()) {
                    // addDisposable receives the Disposable when the request is subscribed.
                    // onError is inherited from BaseObserver, so a failure never calls
                    // showWithdrawDetail from this class.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<WithDrawDetalBean> response) {
                        getUi().showWithdrawDetail(response);
                    }
                });
    }
}
