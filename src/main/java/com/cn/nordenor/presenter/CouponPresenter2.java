/*
 * Sends coupon requests through one ApiRequest instance and hands each wrapped response to a
 * CouponCenterView callback. Every method builds the same pipeline. The request is subscribed on
 * the RxJava IO scheduler, and results are observed on the Android main thread. The subscription's
 * Disposable is passed to the inherited addDisposable before any result arrives. The methods share
 * only the api field and the view, so they can be called in any order, and overlapping calls run
 * independently of each other.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.view2.CouponCenterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponPresenter2 extends BasePresenter<CouponCenterView> {

    /**
     * One ApiRequest is created per presenter and reused by all three methods. Because it is
     * final, it cannot be reassigned after construction.
     */
    private final ApiRequest api = new ApiRequest();

    public CouponPresenter2(CouponCenterView iview) {
        super(iview);
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon(String id, String userId) {
        // Both arguments are forwarded unchanged. No check is made here on id or userId.
        api.receiveSeckillCoupon(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before any result, so the Disposable reaches
                        // addDisposable before onSuccess can run.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        getUi().showSeckillCouponReceived(respond);
                    }
                });
    }

    /**
     * 优惠券中心列表
     */
    public void loadCouponCenter(String userId) {
        // userId is a string and is forwarded unchanged. No page is sent.
        api.getCouponCenter(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponCenterBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CouponCenterBean> respond) {
                        getUi().showCouponCenter(respond);
                    }
                });
    }

    /**
     * 优惠券使用
     */
    public void receiveCenterCoupon(String id, String userId) {
        // This is the same pipeline as receiveCoupon, but it calls receiveCenterCoupon, and its
        // result goes to showCenterCouponReceived instead of showSeckillCouponReceived.
        api.receiveCenterCoupon(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        getUi().showCenterCouponReceived(respond);
                    }
                });
    }


}
