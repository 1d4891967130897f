/*
 * Loads a shop's product listing for a ShopProductView. One request on the shared ApiRequest runs
 * on the IO scheduler, and on success the ShopProductBean data is delivered on the Android main
 * thread. The subscription's Disposable goes to addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.view2.ShopProductView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopProductPresenter extends BasePresenter<ShopProductView> {

    /**
     * Created once in the constructor for the single load method.
     */
    private final ApiRequest apiService;

    public ShopProductPresenter(ShopProductView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * keyword, pageSize and pageIndex are strings passed through unchanged, with no check here.
     */
    public void loadShopProducts(String shopId, String status, String keyword,String pageSize,String pageIndex) {
    // The order here is pageSize then pageIndex, the same as the parameters. Both are strings, so
    // callers swapping them get no error.
    apiService.getShopProductList(shopId, status,keyword,pageSize,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopProductBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse<ShopProductBean> response) {
                        // Only the data part is passed on, as one ShopProductBean rather than a
                        // list.
                        getUi().showShopProduct(response.getData());
                    }
                });
    }
}
