/*
 * Starts payment requests through one ApiRequest and reports results to the attached PayTypeView:
 * loading the pay types for a shop and user, and three methods that submit a fee payment. Each
 * method runs its request on RxJava's io scheduler, delivers on the Android main thread, registers
 * the subscription with addDisposable, and passes the whole BaseResponse to the matching show
 * method. Nothing is unwrapped or checked here, so the view receives the envelope and decides what
 * to do with its data.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.view2.PayTypeView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter extends BasePresenter<PayTypeView> {
    private final ApiRequest payApi = new ApiRequest();

    public PayPresenter(PayTypeView view) {
        super(view);
    }

    /**
     * The three submit methods take the same userId, type and payType strings and differ only in
     * the endpoint and the payload type: a plain String here, WxPayBean and SanDePayBean2 below.
     */
    public void submitFeeAliPay(String userId,String type,String payType) {
        payApi.submitFeeAliPay(userId,type,payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> item) {
                        getUi().showAliPay(item);
                    }
                });
    }

    public void loadPayTypes(String shopId, String userId) {
        // Unlike loadCommentDetails in CommentPresenter, the list is not unwrapped here:
        // showPayTypes gets the whole response, including when its data is empty.
        payApi.getPayTypes(shopId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayTypeBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PayTypeBean>> item) {
                        getUi().showPayTypes(item);
                    }
                });
    }

    public void submitFeeWxPay(String userId, String type, String payType) {
        payApi.submitFeeWxPay(userId, type, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxPayBean> item) {
                        getUi().showWxPay(item);
                    }
                });
    }

    /**
     * Each submit call starts a new request; calling twice sends two, since nothing here tracks a
     * payment already in flight.
     */
    public void submitFeeSanDePay(String userId, String type, String payType) {
        payApi.submitFeeSanDePay(userId, type, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SanDePayBean2>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<SanDePayBean2> item) {
                        getUi().showSanDePay(item);
                    }
                });
    }
}
