/*
 * Loads a user's coupons for UserCouponView. loadCoupons subscribes to getUserCouponsByStatus on
 * the io scheduler and switches to the Android main thread. It passes the Disposable to
 * addDisposable and gives the whole wrapper, with its list of UserCouponBean, to showUserCoupons.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.view2.UserCouponView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponPresenter3 extends BasePresenter<UserCouponView> {

    private final ApiRequest api = new ApiRequest();

    public CouponPresenter3(UserCouponView ui) {
        super(ui);
    }

    /**
     * userId and type are forwarded unchanged. Any filtering by type is left to the
     * request itself.
     */
    public void loadCoupons(String userId, String type) {
        api.getUserCouponsByStatus(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UserCouponBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserCouponBean>> response) {
                        // The list is not checked here, so an empty list reaches the view exactly
                        // as it came, still inside the wrapper.
                        getUi().showUserCoupons(response);
                    }
                });
    }
}
