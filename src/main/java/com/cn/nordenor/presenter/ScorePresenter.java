package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SubmitIntegralBean;
import com.cn.nordenor.view2.IntegralExchangeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the integral exchange screen. One call loads the shipping fee and the other
 * submits the exchange order.
 */
public class ScorePresenter extends BasePresenter<IntegralExchangeView> {
    private final ApiRequest apiClient = new ApiRequest();

    public ScorePresenter(IntegralExchangeView ui) {
        super(ui);
    }

    /**
     * The fee comes back as BaseResponse<Double>. The ids stay Strings here, and this class
     * does no parsing or range check on them.
     */
    public void loadIntegralShippingFee(String addressId, String userId, String prid) {
        apiClient.getIntegralShippingFee(addressId, userId, prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Double>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Double> response) {
                        getUi().showIntegralShippingFee(response);
                    }
                });

    }
    /**
     * Six Strings are passed positionally to submitIntegralOrder. Keep the order addressId, prdId,
     * goodId, userId, userRank, remark, or the fields shift without a compile error.
     */
    public void submitIntegralOrder(String addressId, String prdId, String goodId, String userId, String userRank, String remark) {
        apiClient.submitIntegralOrder(addressId,prdId,goodId, userId,userRank,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SubmitIntegralBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SubmitIntegralBean> response) {
                        getUi().showSubmitIntegralResult(response);
                    }
                });

    }
}
