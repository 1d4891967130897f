/*
 * Handles account actions for BandSmsView: changing the bound mobile number using codes for both
 * the old and the new number, deleting the account, and sending a bank SMS code. Each method makes
 * one ApiRequest call and passes the response wrapper, not just its data, to a single view
 * callback.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.BandSmsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for BandSmsView. Each call runs on Schedulers.io(), reports on the main thread,
 * and registers its subscription with addDisposable.
 */
public class SmsPresenter extends BasePresenter<BandSmsView> {

    /**
     * One ApiRequest is created with the presenter and used by all three requests.
     */
    private final ApiRequest apiService = new ApiRequest();

    public SmsPresenter(BandSmsView ui) {
        super(ui);
    }

    /**
     * The new mobile and its code are sent together with the old mobile and its code, so the view
     * has to collect a code for each number.
     */
    public void updateMobile(String userId, String mobile, String code, String oldMobile, String oldCode) {
        // The five Strings go to updateMobile in this exact order. The full response goes to
        // showUpdateMobileResult.
        apiService.updateMobile(userId, mobile, code, oldMobile, oldCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Each subscription is handed to addDisposable as soon as it starts,
                        // before any result comes back.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> baseBeanBaseResponse) {
                        getUi().showUpdateMobileResult(baseBeanBaseResponse);
                    }
                });
    }

    public void deleteAccount(String userId) {
        // userId is sent through deleteAccount, and success goes to showDeleteAccountResult.
        apiService.deleteAccount(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> baseBeanBaseResponse) {
                        // The whole BaseBean response reaches the view, which decides what happens
                        // after a deletion.
                        getUi().showDeleteAccountResult(baseBeanBaseResponse);
                    }
                });
    }


    public void sendBankSms(String mobile) {
        // The String payload from sendBankSms goes to getBandSMS.
        apiService.sendBankSms(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // Here the callback is getBandSMS, not a show... method, and it still
                        // receives the full response wrapper.
                        getUi().getBandSMS(stringBaseResponse);
                    }
                });
    }
}
