/*
 * Five head-line operations (listing, listing orders, fetching apply data, deleting an order and
 * submitting one) each map one ApiRequest call to one HeadLineView callback. Every request is
 * subscribed on the io scheduler and delivered on the Android main thread, and each subscription
 * goes to addDisposable in the base presenter. The three reads forward only getData(), while the
 * delete and the submit forward the whole BaseResponse. No state is held besides the ApiRequest,
 * so repeated calls issue repeated requests whose results reach the view in the order they finish.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.view2.HeadLineView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HeadLinePresenter extends BasePresenter<HeadLineView> {
    private final ApiRequest model = new ApiRequest();

    public HeadLinePresenter(HeadLineView ui) {
        super(ui);
    }

    /**
     * pageIndex and pageSize are strings passed through unchecked; loadHeadLineOrders below takes
     * the same userId and paging shape.
     */
    public void loadHeadLines(String userId, String pageIndex, String pageSize) {
        model.getHeadLineList(userId, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HeadLineListBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HeadLineListBean> t) {
                getUi().showHeadLineList(t.getData());
            }
        });
    }

    public void loadHeadLineOrders(String userId, String pageIndex, String pageSize) {
        model.getHeadLineOrders(userId, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HeadLineOrderListBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HeadLineOrderListBean> t) {
                getUi().showHeadLineOrders(t.getData());
            }
        });
    }

    /**
     * Takes no arguments; the request is built entirely inside getHeadLineApply.
     */
    public void loadHeadLineApply() {
        model.getHeadLineApply().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HeadLineApplyBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HeadLineApplyBean> t) {
                getUi().showHeadLineApply(t.getData());
            }
        });
    }

    public void deleteHeadLineOrder(String userId, String id) {
        model.deleteHeadLineOrder(userId, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<BaseBean> t) {
                // The view gets the whole BaseResponse rather than getData(), as with
                // submitHeadLineOrder below.
                getUi().showHeadLineOrderDeleted(t);
            }
        });
    }

    /**
     * prid comes first and userId last here, the reverse of deleteHeadLineOrder, and they are
     * forwarded to ApiRequest in that same order.
     */
    public void submitHeadLineOrder(String prid, String position, String newsAdId, String userId) {
        model.submitHeadLineOrder(prid, position, newsAdId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HeadLinePayBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<HeadLinePayBean> t) {
                // The HeadLinePayBean stays wrapped in its BaseResponse when it reaches
                // showHeadLinePay.
                getUi().showHeadLinePay(t);
            }
        });
    }
}
