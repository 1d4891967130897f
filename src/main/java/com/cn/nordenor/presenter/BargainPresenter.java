/*
 * Sends the bargain feature's requests and routes each typed reply to its own BargainView
 * callback. The requests cover access records, enrolling and cancelling products, share details
 * and product lists. The only state is the apiService field plus what BasePresenter holds, so
 * calls are independent and may overlap. Two loads started together report through their own
 * callbacks in whatever order the replies come back. Every onNext forwards the whole BaseResponse
 * rather than unwrapping its data, so reading codes and payload is left to the view.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.view2.BargainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter shared by the bargain screens. All eight methods follow one pattern:
 * call apiService, subscribe on Schedulers.io(), observe on the main thread, register the
 * disposable, and forward onNext to BargainView.
 */
public class BargainPresenter extends BasePresenter<BargainView> {

    /**
     * One ApiRequest per presenter instance, created with it and shared by all eight request
     * methods.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view is handed to BasePresenter, and this class reaches it only through getUi().
     */
    public BargainPresenter(BargainView view) {
        super(view);
    }

    public void addAccessRecord(String type, String userId) {
        // Arguments go to addAccessRecord in the order given, and the result reaches
        // showAddAccessRecordResult.
        apiService.addAccessRecord(type, userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with addDisposable as soon as it starts, so
                        // it is handed over before any reply can be delivered.
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // getUi() is read again at delivery time, not taken from the value given
                        // to BaseObserver when subscribing.
                        BargainPresenter.this.getUi().showAddAccessRecordResult(response);
                    }
                });
    }

    public void loadAccessRecords(String type) {
        // Takes only a type, unlike addAccessRecord, which also sends a userId. The reply is a
        // single BargainRecordBean, not a list.
        apiService.getAccessRecords(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BargainRecordBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BargainRecordBean> response) {
                        // The wrapped BargainRecordBean is passed to showAccessRecords as it
                        // arrives.
                        BargainPresenter.this.getUi().showAccessRecords(response);
                    }
                });
    }

    public void enrollBargainProduct(String req) {
        // req goes to enrollBargainProduct unchanged; nothing here checks it for null or empty.
        apiService.enrollBargainProduct(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // Enrolment replies carry only a BaseBean, so any detail beyond success or
                        // failure has to come from the response wrapper itself.
                        BargainPresenter.this.getUi().showEnrollBargainResult(response);
                    }
                });
    }

    public void loadBargainInfo(String productId, String skuId, String userId, String orderSn, String type) {
        // Five String arguments pass to getBargainShareDetail by position. Swapping any two still
        // compiles, so callers must keep the order.
        apiService.getBargainShareDetail(productId, skuId, userId, orderSn, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BafgainBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BafgainBean> response) {
                        // The BafgainBean reply reaches showBargainDetail still inside its
                        // BaseResponse, with no check here on its data.
                        BargainPresenter.this.getUi().showBargainDetail(response);
                    }
                });
    }

    public void cancelBargainEnrollment(String id, String shopId) {
        // id and shopId pass to cancelBargainEnrollment by position, and both are Strings, so
        // swapping them still compiles.
        apiService.cancelBargainEnrollment(id, shopId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // Cancel results have a callback of their own, separate from
                        // showEnrollBargainResult, though both carry a BaseBean response.
                        BargainPresenter.this.getUi().showCancelBargainEnrollResult(response);
                    }
                });
    }

    public void loadBargainEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // loadBargainEnrollableProducts and loadBargainEnrolledProducts take the same four
        // Strings and expect the same GroupBookingBean. They call different endpoints and report
        // to different callbacks, so routing a response to the wrong one would still compile.
        apiService.getBargainEnrollableProducts(shopId, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GroupBookingBean> response) {
                        // Enrollable-product pages go here; enrolled-product pages go to
                        // showBargainEnrolledProducts, even though both receive a
                        // GroupBookingBean.
                        BargainPresenter.this.getUi().showBargainEnrollableProducts(response);
                    }
                });
    }

    public void loadBargainEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Arguments go to getBargainEnrolledProducts in the order given.
        apiService.getBargainEnrolledProducts(shopId, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GroupBookingBean> response) {
                        // The page arrives wrapped in BaseResponse; nothing here merges it with
                        // earlier pages.
                        BargainPresenter.this.getUi().showBargainEnrolledProducts(response);
                    }
                });
    }

    public void loadBargainProducts(String cid, String keyword, String pageIndex, String pageSize) {
        // Four String arguments go to getBargainProductList by position; nothing here checks paging
        // values.
        apiService.getBargainProductList(cid, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GroupBookListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BargainPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<GroupBookListBean>> response) {
                        // Unlike the two GroupBookingBean loads, this reply carries a List of
                        // GroupBookListBean, still passed inside its BaseResponse.
                        BargainPresenter.this.getUi().showBargainProductList(response);
                    }
                });
    }
}
