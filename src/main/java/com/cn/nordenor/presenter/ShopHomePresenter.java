package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.view2.BannerView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter behind a BannerView. The banner list is delivered as data only, while each banner
 * action hands over the whole response.
 */
public class ShopHomePresenter extends BasePresenter<BannerView> {

    private final ApiRequest apiService;

    public ShopHomePresenter(BannerView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * shopId is passed unchanged. Only the list part of the response reaches the view.
     */
    public void loadShopBanners(String shopId) {
        apiService.getShopBanners(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShopBannerListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ShopBannerListBean>> response) {
                        getUi().showShopBanners(response.getData());
                    }
                });
    }

    /**
     * Each of the three actions below takes one string (an id or a request body) and has its own
     * view callback, so their results are never confused.
     */
    public void deleteShopBanner(String id) {
        apiService.deleteShopBanner(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The whole response is passed on so the view can read its message.
                        getUi().showDeleteBannerResult(response);
                    }
                });
    }

    public void saveShopBanner(String req) {
        apiService.saveShopBanner(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The result comes through showSaveBannerResult, a callback separate from
                        // the other two actions.
                        getUi().showSaveBannerResult(response);
                    }
                });
    }

    public void sortShopBanners(String req) {
        apiService.sortShopBanners(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The whole response goes to showSortBannersResult.
                        getUi().showSortBannersResult(response);
                    }
                });
    }
}
