/*
 * Loads the coupon centre's themed coupons, price-drop items and coupon shops for a
 * ThematicCouponView, and sends the two kinds of coupon-claim request. Each public method builds
 * one RxJava chain on the presenter's ApiRequest: the request runs on the IO scheduler, the
 * callbacks run on the Android main thread, and the subscription's Disposable goes to
 * addDisposable from BasePresenter. On success the whole BaseResponse, not just its payload, goes
 * to one view method per request. Apart from apiService the methods keep no state between calls,
 * so they can be called in any order and each call starts a new request.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.view2.ThematicCouponView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The only shared state is apiService, set once in the constructor. Every request method reads it
 * and none changes it.
 */
public class CouponPresenter4 extends BasePresenter<ThematicCouponView> {
    private final ApiRequest apiService;

    public CouponPresenter4(ThematicCouponView onePageContract) {
        super(onePageContract);
        // Each presenter instance builds its own ApiRequest here, so apiService is ready before
        // any request method runs.
        apiService = new ApiRequest();
    }


    //领券中心 专题
    public void getThematicCoupons() {
        // subscribeOn puts the network call on the IO scheduler and observeOn moves the callbacks
        // to the main thread, so showThematicCoupons runs on the thread that owns the views.
        apiService.getThematicCoupons().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThematicCouponBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // addDisposable is the only place this class keeps the subscription
                        // handle. Without this line nothing here could cancel the request.
                        addDisposable(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<ThematicCouponBean>> response) {

                        // getUi() is read again when the response arrives rather than captured at
                        // call time. The full response, msg included, is passed on without looking
                        // inside its list.
                        getUi().showThematicCoupons(response);

                    }

                });

    }

   //领券中心 直降
    public void getDirectDescent(String id, String pageIndex, String pageSize) {
        // id, pageIndex and pageSize are passed by position and unchanged. Only the response is
        // kept.
        apiService.getDirectDescent(id, pageIndex, pageSize).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DirectDescentBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DirectDescentBean>> response) {

                        // Each page's response is handed over on its own, and this presenter does
                        // not merge it with earlier pages.
                        getUi().showDirectDescent(response);

                    }

                });

    }

    //领券中心 优惠券
    public void getCouponShops(String id, String pageIndex, String pageSize, String selected) {
        // selected is the fourth argument of getCouponShopList and is passed as given, after id,
        // pageIndex and pageSize.
        apiService.getCouponShopList(id, pageIndex, pageSize, selected).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponShopBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CouponShopBean>> response) {

                        getUi().showCouponShops(response);

                    }

                });

    }

    /**
     * 门店一键领取
     */
    public void receiveCoupon(String id) {

        // id is sent through receiveThematicCoupon untouched. The result goes to
        // showReceiveThematicCouponResult.
        apiService.receiveThematicCoupon(id).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {

                        // The response is forwarded whatever its content. Any retry or refresh
                        // after claiming has to be started by the caller.
                        getUi().showReceiveThematicCouponResult(response);

                    }

                });

    }



    /**
     * 门店优惠券
     */
    public void receiveShopCoupon(String userId, String couponId) {

        // Results from receiveShopCoupon go to showReceiveResult, while receiveCoupon reports
        // through showReceiveThematicCouponResult. The two view callbacks are therefore not
        // interchangeable between these methods.
        apiService.receiveShopCoupon(userId, couponId).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {

                        getUi().showReceiveResult(response);

                    }

                });

    }
}
