/*
 * Sends the bank-card and payment-password requests for one screen and hands each reply to a
 * matching BankCardView2 callback. Each public method builds the same chain: it calls one
 * ApiRequest method, does the network work on Schedulers.io(), delivers on the Android main
 * thread, and uses a BaseObserver that registers its Disposable and forwards onNext. No state is
 * kept between calls apart from apiService and whatever BasePresenter holds. Calls can be made in
 * any order, and each repeat call starts a new, independent request.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.view2.BankCardView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BankCardPresenter2 extends BasePresenter<BankCardView2> {

    /**
     * One ApiRequest per presenter instance, built with the presenter and reused by every method
     * in this class.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view is handed to BasePresenter, and this class reads it back only through getUi().
     */
    public BankCardPresenter2(BankCardView2 view) {
        super(view);
    }

    public void verifyPayPassword(String userId, String pwd) {
        // The arguments pass unchanged to apiService.checkPayPassword. Work subscribes on
        // Schedulers.io(), and observeOn moves results to the Android main thread so the view
        // callback runs on the UI thread.
        apiService.checkPayPassword(userId, pwd)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    // Hands the subscription to the presenter's addDisposable as soon as the chain
                    // starts, before any result arrives; every method here does the same.
                    @Override
                    public void onSubscribe(Disposable d) {
                        BankCardPresenter2.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // getUi() is read again when the reply arrives instead of reusing the
                        // value passed to BaseObserver at subscribe time. The whole BaseResponse,
                        // not just its data, reaches the view.
                        BankCardPresenter2.this.getUi().showCheckPayPasswordResult(response);
                    }
                });
    }

    public void checkPayPasswordSet(String userId, String type) {
        // Same chain as verifyPayPassword, but the reply goes to showCheckPayPasswordSetResult, so
        // the view tells the two results apart by callback rather than by payload type.
        apiService.checkPayPasswordSet(userId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BankCardPresenter2.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        BankCardPresenter2.this.getUi().showCheckPayPasswordSetResult(response);
                    }
                });
    }

    public void sendBindSms(String mobile) {
        // mobile goes to sendBankSms as is; nothing here checks it for null or empty.
        apiService.sendBankSms(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BankCardPresenter2.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The BaseResponse of String is forwarded whole to getBandSMS; nothing
                        // here reads its payload.
                        BankCardPresenter2.this.getUi().getBandSMS(response);
                    }
                });
    }

    public void loadBankList(String userId) {
        apiService.getBankCardList(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CardListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BankCardPresenter2.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<CardListBean>> response) {
                        // Only response.getData() reaches getUserBankList, so for this call the
                        // view never sees the response wrapper, and there is no null check on the
                        // data here.
                        BankCardPresenter2.this.getUi().getUserBankList(response.getData());
                    }
                });
    }

    public void setPayPassword(String userId, String code, String pwd, String conPwd) {
        // All four arguments are Strings, so the compiler will not catch swapped positions when
        // calling setPayPassword.
        apiService.setPayPassword(userId, code, pwd, conPwd)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BankCardPresenter2.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The whole BaseResponse goes to showSetPayPasswordResult, leaving it to
                        // the view to read the outcome.
                        BankCardPresenter2.this.getUi().showSetPayPasswordResult(response);
                    }
                });
    }
}
