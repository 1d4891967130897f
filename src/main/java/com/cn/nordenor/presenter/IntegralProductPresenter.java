/*
 * Loads one page of integral products by forwarding nine filter, sort and paging strings to
 * ApiRequest, running the request on io and handing only the response data to showIntegralProduct
 * on the main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.view2.IntegralProductView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralProductPresenter extends BasePresenter<IntegralProductView> {
    private final ApiRequest model = new ApiRequest();

    public IntegralProductPresenter(IntegralProductView ui) {
        super(ui);
    }

    /**
     * All nine values are strings forwarded by position and unchecked, so min and max, or
     * pageIndex and pageSize, swapped at a call site would still compile.
     */
    public void loadIntegralProduct(String userId, String pid, String keyword, String ordersId, String orders, String min, String max, String pageIndex, String pageSize) {
        model.getIntegralProductList(userId, pid, keyword, ordersId, orders, min, max, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<IntegralProductBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<IntegralProductBean> t) {
                getUi().showIntegralProduct(t.getData());
            }
        });
    }
}
