/*
 * Loads one product's detail for a ProductDetailView: loadProductDetail sends the product id and
 * user context to ApiRequest on the RxJava IO scheduler and delivers the result on the Android
 * main thread. The subscription is registered with addDisposable when it starts.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.view2.ProductDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ProductDetailPresenter: 商品详情功能操作管理
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {

    private final ApiRequest apiService;

    public ProductDetailPresenter(ProductDetailView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * 获取商品详情
     */
    public void loadProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion) {
        // All five strings, including adOrderSn and isUnion, are forwarded exactly as given; the
        // view receives the whole BaseResponse wrapper, not only getData().
        apiService.getProductDetail(id, userId, userRank, adOrderSn, isUnion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<ProductDetailBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ProductDetailBean> response) {
                    getUi().showProductDetail(response);
                }
            });
    }
}
