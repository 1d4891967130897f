/*
 * Drives the coupon features of CouponView: claiming the new-user coupon, claiming several coupons
 * at once, listing a user's coupons, and checking new-user coupon status. Each public method makes
 * one ApiRequest call, subscribes on an RxJava IO thread and observes on the Android main thread.
 * It then passes the whole BaseResponse to its own view callback without unwrapping getData().
 * Subscriptions are handed to the base presenter through addDisposable in onSubscribe. The methods
 * share no state apart from the api field and the view, so the presenter imposes no order between
 * them.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.view2.CouponView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponPresenter extends BasePresenter<CouponView> {

    private final ApiRequest api;

    public CouponPresenter(CouponView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * Claims the new-user coupon for userId. checkNewUserCoupon is the separate status query, and
     * this method does not call it first.
     */
    public void receiveNewUserCoupon(String userId ) {
        api.receiveNewUserCoupon(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The BaseBean response is passed whole, so showCouponReceived gets
                        // whatever the wrapper carries, not only the payload.
                        getUi().showCouponReceived(response);
                    }
                });
    }
    /**
     * couponIds is passed through as one string, and its contents are not checked here.
     */
    public void receiveMultipleCoupons(String userId,String couponIds ) {
        api.receiveMultipleCoupons(userId,couponIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showMultipleCouponsReceived(response);
                    }
                });
    }
    /**
     * userId is the only argument and is not checked for null or empty.
     */
    public void loadUserCoupons(String userId) {
        api.getUserCouponList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UserCouponListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<List<UserCouponListBean>> response) {
                        // The list stays inside the response wrapper, and showUserCouponList
                        // unwraps it.
                        getUi().showUserCouponList(response);
                    }
                });
    }
    /**
     * This request returns a MainCouponModel rather than a BaseBean or a list, which makes it the
     * only one here with its own payload type.
     */
    public void checkNewUserCoupon(String userId) {
        api.checkNewUserCoupon(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MainCouponModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<MainCouponModel> response) {
                        getUi().showNewUserCouponStatus(response);
                    }
                });
    }
}
