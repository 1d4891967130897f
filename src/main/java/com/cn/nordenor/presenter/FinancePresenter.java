package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.view2.FinanceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the finance order list and the finance summary, both shown through a FinanceView.
 */
public class FinancePresenter extends BasePresenter<FinanceView> {
    private final ApiRequest model = new ApiRequest();

    public FinancePresenter(FinanceView ui) {
        super(ui);
    }

    public void loadFinance(String shopId, String type, String page, String pageSize) {
        // Paging and filter strings pass through unchecked. The request runs on io, and
        // showFinance gets only the response data, on the main thread.
        model.getFinanceOrderList(shopId, type, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<FinanceBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<FinanceBean> t) {
                getUi().showFinance(t.getData());
            }
        });
    }

    public void loadFinanceSummary(String userId, String shopId) {
        // onError is not overridden here, so failures are handled by BaseObserver and never by
        // this onNext.
        model.getFinanceSummary(userId, shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<UuserOrderStjBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<UuserOrderStjBean> t) {
                getUi().showFinanceSummary(t.getData());
            }
        });
    }
}
