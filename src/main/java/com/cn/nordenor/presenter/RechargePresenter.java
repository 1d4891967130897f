/*
 * Loads one user's recharge records and passes them to RechargeRecordView. The single method
 * subscribes through a BaseObserver that registers its Disposable with the presenter before the
 * reply is forwarded.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.view2.RechargeRecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RechargePresenter extends BasePresenter<RechargeRecordView> {

    /**
     * One ApiRequest per presenter instance.
     */
    private final ApiRequest apiService = new ApiRequest();

    public RechargePresenter(RechargeRecordView view) {
        super(view);
    }

    public void loadRechargeRecords(String userId, String type) {
        // Subscribes on Schedulers.io() and observes on the main thread, so
        // showRechargeRecords runs on the UI thread.
        apiService.getRechargeRecords(userId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RechargeRecordBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RechargePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<RechargeRecordBean>> response) {
                        // The record list stays inside its BaseResponse, and nothing here checks
                        // whether it is empty.
                        RechargePresenter.this.getUi().showRechargeRecords(response);
                    }
                });
    }
}
