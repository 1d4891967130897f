/*
 * Connects AfterSaleView2 to ApiRequest for after-sale orders: one method deletes an order and the
 * other fetches a page of them. Both build an RxJava chain that subscribes on the io scheduler and
 * delivers on the Android main thread. Each hands its Disposable to addDisposable from
 * BasePresenter and calls the view from onSuccess.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.view2.AfterSaleView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AfterSalePresenter2 extends BasePresenter<AfterSaleView2> {

    /**
     * Built once per presenter instance and reused by both methods.
     */
    private final ApiRequest api = new ApiRequest();

    public AfterSalePresenter2(AfterSaleView2 ui) {
        super(ui);
    }

    /**
     * Sends deleteAfterSaleOrder with userId and afId. The full wrapper then goes to
     * showAfterSaleResult.
     */
    public void deleteAfterSaleOrder(String userId, String afId) {
        api.deleteAfterSaleOrder(userId, afId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showAfterSaleResult(response);
                    }
                });
    }

    /**
     * The four arguments are forwarded unchanged; page and pageSize stay Strings and are not
     * parsed or range-checked here.
     */
    public void loadAfterSaleData(String userId, String orderStatus, String page, String pageSize) {
        api.getUserAfterSaleData(userId, orderStatus, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserAfterSaleDataBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAfterSaleDataBean> response) {
                        // Only getData() reaches the view, so the rest of the wrapper is not
                        // passed on, unlike deleteAfterSaleOrder, which forwards the full
                        // response.
                        getUi().showAfterSaleData(response.getData());
                    }
                });
    }
}
