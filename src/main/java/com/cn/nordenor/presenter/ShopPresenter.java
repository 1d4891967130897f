/*
 * Backs the shop page of a ShopView: following and unfollowing a shop, claiming a shop coupon, and
 * loading the shop's info, home data and product list. Each method sends one ApiRequest call on
 * the RxJava IO scheduler, returns to the Android main thread, registers the subscription through
 * addDisposable and forwards the result to one view callback. The three action calls pass the
 * whole BaseResponse to the view, while the three loads pass only getData(). No state is kept
 * between calls, so the view decides what to show after collectShop or cancelCollectShop.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.view2.ShopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ShopPresenter: 店铺详情操作管理
 */
public class ShopPresenter extends BasePresenter<ShopView> {

    /**
     * Created in the constructor and used by all six methods.
     */
    private final ApiRequest apiService;

    public ShopPresenter(ShopView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * 关注店铺
     */
    public void cancelCollectShop(String userId, String shopId) {
        // Each call is independent: if collectShop and this run together for the same shop, their
        // results reach the view in whatever order the responses return.
        apiService.cancelCollectShop(userId, shopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().showCancelCollectShopResult(response);
                }
            });
    }

    /**
     * 收藏店铺
     */
    public void collectShop(String userId, String shopId) {
        apiService.collectShop(userId, shopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().collectionShop(response);
                }
            });
    }

    /**
     * 领取店铺优惠券
     */
    public void receiveCoupon(String userId, String couponId) {
        // couponId is sent with userId; the result goes to showReceiveCouponResult as the whole
        // wrapper.
        apiService.receiveShopCoupon(userId, couponId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().showReceiveCouponResult(response);
                }
            });
    }

    /**
     * 获取店铺信息
     */
    public void loadShopInfo(String userId, String shopNo) {
        // shopNo identifies the shop here and in loadShopHome and loadShopProducts; the view gets
        // only the ShopInfoBean from getData().
        apiService.getShopInfo(userId, shopNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<ShopInfoBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ShopInfoBean> response) {
                    getUi().showShopInfo(response.getData());
                }
            });
    }

    /**
     * 获取店铺首页信息
     */
    public void loadShopHome(String userId, String shopNo) {
        // Same arguments as loadShopInfo but a separate request; the two can be issued together
        // and complete in either order.
        apiService.getShopHome(userId, shopNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<ShopHomeBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ShopHomeBean> response) {
                    getUi().showShopHome(response.getData());
                }
            });
    }

    /**
     * 获取店铺商品列表
     */
    public void loadShopProducts(String cid, String keyword, String pageSize, String pageIndex, String shopNo, String ordersId, String orders) {
        // pageIndex and pageSize are strings and are forwarded untouched. The caller chooses the
        // page and this presenter keeps no paging state, so loading the next page means calling
        // again with the new page value.
        apiService.getShopHomeProducts(cid, keyword, pageSize, pageIndex, shopNo, ordersId, orders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<ShopHomeProductBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ShopHomeProductBean> response) {
                    // The view receives only the ShopHomeProductBean for the requested page, so
                    // joining it with earlier pages is left to the view.
                    getUi().showShopProducts(response.getData());
                }
            });
    }
}
