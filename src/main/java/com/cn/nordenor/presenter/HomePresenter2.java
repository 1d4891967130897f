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
 * collectProduct and fetchBaseInfo are the exceptions and pass the whole response.
 */
public class HomePresenter2 extends BasePresenter<HomeView> {

    private final ApiRequest apiService = new ApiRequest();

    public HomePresenter2(HomeView homeView) {
        super(homeView);
    }

    public void collectProduct(String text, String text1) {
        // The two values go to followShop in the given order, and the result reaches the view
        // through collectGoods.
        apiService.addProductCollection(text,text1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().collectGoods(response);
                    }
                });
    }

    public void fetchProducts(String body, String skip, String take){
        // fetchProducts and fetchProductsFiltered both end in showHomeProducts. The view cannot
        // tell which request a given result came from.
        apiService.getHomeProducts(body,skip,take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeProductsModel> response) {
                        getUi().showHomeProducts(response.getData());
                    }
                });
    }

    /**
     * 获取分类的数据
     */
    public void fetchClassify(String body) {
        apiService.getClassifyTopProducts(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeClassifyBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeClassifyBean> homeModelBaseResponse) {
                        getUi().showHomeClassify(homeModelBaseResponse.getData());
                    }
                });
    }

    public void fetchProductsFiltered(String body, String first, String skip, String minimum, String maximum, String brand_id, String sort, String category_id, String agentId, String type, String text, String activityId) {
        // Twelve String parameters are forwarded positionally in the same order. Swapping two of
        // them, for example minimum and maximum, still compiles.
        apiService.getProductList(body, first, skip, minimum, maximum, brand_id, sort, category_id, agentId, type, text, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeProductsModel> response) {
                        getUi().showHomeProducts(response.getData());
                    }
                });
    }

    /**
     * 获取首页数据
     */
    public void fetchHome() {
        // Takes no arguments; the data comes from getHomeCache.
        apiService.getAppHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeModel> homeModelBaseResponse) {
                        getUi().showHomeData(homeModelBaseResponse.getData());
                    }
                });
    }

    public void fetchBaseInfo(String body) {
        // body goes to removeCoupon, and the result is shown through showFavoriteResult.
        apiService.receiveNewUserCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showFavoriteResult(response);
                    }
                });
    }
}
