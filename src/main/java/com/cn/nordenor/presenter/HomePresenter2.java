/*
 * Loads home-screen data, product lists and category products for a HomeView, and sends two
 * one-off actions, collecting a product and claiming a new-user coupon. Each public method builds
 * one request from the shared ApiRequest, subscribes on the IO scheduler, observes on the Android
 * main thread, and passes the subscription to addDisposable before any result arrives.
 * fetchProducts and fetchProductsFiltered both end in showHomeProducts, so the view cannot tell
 * from the callback which of the two produced a given HomeProductsModel. No method depends on
 * another having run first.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.view2.HomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for HomeView, using the same threading and subscription pattern as LeaguePresenter.
 * Most callbacks here pass only response.getData(), so status and message never reach the view.
 * collectProduct and receiveNewUserCoupon are the exceptions and pass the whole response.
 */
public class HomePresenter2 extends BasePresenter<HomeView> {

    /**
     * One instance per presenter, created during construction and used by every method in the
     * class.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * Hands the view to BasePresenter; getUi() then supplies it to each BaseObserver and to the
     * onNext callbacks.
     */
    public HomePresenter2(HomeView homeView) {
        super(homeView);
    }

    public void collectProduct(String userId, String prid) {
        // The two values go to addProductCollection in the given order, and the result reaches
        // the view through collectGoods.
        apiService.addProductCollection(userId,prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    // Registration happens as soon as subscribe is called, so the request is
                    // tracked even if no response ever arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The full BaseResponse is passed, so the view reads the collection
                        // outcome from the wrapper.
                        getUi().collectGoods(response);
                    }
                });
    }

    /**
     * type, pageIndex and pageSize go to getHomeProducts unchanged. Paging is not tracked here, so
     * the caller chooses each page, for example pageIndex "2" with pageSize "10".
     */
    public void fetchProducts(String type, String pageIndex, String pageSize){
        apiService.getHomeProducts(type,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeProductsModel> response) {
                        // Only the HomeProductsModel reaches the view, and getData() is passed on
                        // with no null check.
                        getUi().showHomeProducts(response.getData());
                    }
                });
    }

    /**
     * 获取分类的数据
     */
    public void fetchClassifyTopProducts(String cid) {
        // cid is the only argument and goes straight to getClassifyTopProducts.
        apiService.getClassifyTopProducts(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeClassifyBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeClassifyBean> homeModelBaseResponse) {
                        // The parameter is named homeModelBaseResponse but holds a
                        // HomeClassifyBean payload; only that payload reaches showHomeClassify.
                        getUi().showHomeClassify(homeModelBaseResponse.getData());
                    }
                });
    }

    public void fetchProductsFiltered(String brandId, String isSpecial, String keyword, String cid, String prid, String type, String isRecommend, String pageIndex, String ordersId, String orders, String pageSize, String filterAttr) {
        // Twelve String parameters are forwarded positionally in the same order. Swapping two of
        // them, for example pageIndex and pageSize, still compiles.
        apiService.getProductList(brandId, isSpecial, keyword, cid, prid, type, isRecommend, pageIndex, ordersId, orders, pageSize, filterAttr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Failures are not handled in this anonymous class; onError is left to
                        // BaseObserver, the same as in the other methods.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeProductsModel> response) {
                        // Results from this method and from fetchProducts both arrive through
                        // showHomeProducts, in the order the responses complete on the main
                        // thread, not the order the requests were made.
                        getUi().showHomeProducts(response.getData());
                    }
                });
    }

    /**
     * 获取首页数据
     */
    public void fetchHome() {
        // Takes no arguments; the data comes from getAppHome.
        apiService.getAppHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call to fetchHome adds a new Disposable, so calling it twice leaves
                        // two subscriptions registered.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeModel> homeModelBaseResponse) {
                        // The HomeModel payload is unwrapped here, and the response's other fields
                        // do not reach showHomeData.
                        getUi().showHomeData(homeModelBaseResponse.getData());
                    }
                });
    }

    public void receiveNewUserCoupon(String userId) {
        // userId goes to receiveNewUserCoupon, and the result is shown through
        // showNewUserCouponReceived.
        apiService.receiveNewUserCoupon(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to the base class here and is not kept in a
                        // field of this presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // Like collectProduct, this passes the full response, so the view decides
                        // from the wrapper whether the coupon was claimed.
                        getUi().showNewUserCouponReceived(response);
                    }
                });
    }
}
