/*
 * Handles a shop's coupon screen: it claims a coupon for a user and loads that user's coupon list
 * for a shop. Each request goes through ApiRequest on an RxJava IO thread and delivers its result
 * on the Android main thread. Two public methods issue the identical claim request, and the caller
 * chooses between them by which CouponListView callback should react: the plain claim callback or
 * the before-order one. Every result reaches the view as the full BaseResponse. Each subscription
 * is registered with addDisposable when it starts.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponListBean;
import com.cn.nordenor.view2.CouponListView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponListPresenter extends BasePresenter<CouponListView> {

    private final ApiRequest api;

    public CouponListPresenter(CouponListView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * receiveCouponBeforeOrder and receiveShopCoupon send the same request and differ only in
     * which view callback receives the result.
     */
    public void receiveCouponBeforeOrder(String userId ,String couponId) {
        api.receiveShopCoupon(userId,couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showCouponClaimedBeforeOrder(response);
                    }
                });
    }
    public void receiveShopCoupon(String userId ,String couponId) {
        api.receiveShopCoupon(userId,couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // showCouponClaimed gets the whole response, so the view reads any status
                        // and data from the wrapper itself.
                        getUi().showCouponClaimed(response);
                    }
                });
    }

    /**
     * The argument order is userId then shopId, matching getShopCouponList, and swapping them
     * would send the shop id in the user's place.
     */
    public void loadCouponList(String userId ,String shopId) {
        api.getShopCouponList(userId,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<List<CouponListBean>> response) {
                        // The list is not unwrapped here, so showCouponList must call getData()
                        // itself.
                        getUi().showCouponList(response);
                    }
                });
    }
}
