/*
 * Submits a review with a comment and three scores. The whole BaseResponse goes to
 * CommonResultView.handleResult on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.CommonResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubmitPresenter extends BasePresenter<CommonResultView> {

    private  final ApiRequest apiClient = new ApiRequest();

    public SubmitPresenter(CommonResultView ui)
    {
        super(ui);
    }

    /**
     * The three scores travel as Strings in the order service, shipment, logistics. A swap still
     * compiles, and nothing here checks their range.
     */
    public void submitReview(String userId, String comments, String serviceScore, String shipmentScore, String logisticsScore)
    {
        apiClient.submitReview(userId,comments,serviceScore,shipmentScore,logisticsScore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    // The Disposable goes to addDisposable. handleResult is called only from
                    // onNext, so a request that errors never reaches it from this class.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().handleResult(response);
                    }
                });

    }
}
