/*
 * Sends the product-detail screen's requests: adding a product to the collection, loading its
 * details and adding it to the cart. Each reply goes to a ProductDetailView2 callback. Each method
 * runs the request on Schedulers.io(), delivers on the main thread, and hands its Disposable to
 * addDisposable before forwarding onNext. Only loadProductDetail unwraps the response before
 * passing it on; the other two give the view the whole BaseResponse.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.view2.ProductDetailView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsPresenter extends BasePresenter<ProductDetailView2> {

    /**
     * One ApiRequest per presenter instance, shared by the three request methods.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view goes to BasePresenter and is read back through getUi() at delivery time.
     */
    public GoodsPresenter(ProductDetailView2 view) {
        super(view);
    }

    public void addProductCollection(String userId, String prid) {
        // Both ids go straight to addProductCollection; nothing here checks them for null or empty.
        apiService.addProductCollection(userId, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        GoodsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The collection result reaches collectGoods as the full BaseResponse.
                        GoodsPresenter.this.getUi().collectGoods(response);
                    }
                });
    }

    public void loadProductDetail(String id, String userId, String userRank, String adOrderSn, String isUnion) {
        // Five String arguments go to getProductDetail by position, so a swapped pair still
        // compiles.
        apiService.getProductDetail(id, userId, userRank, adOrderSn, isUnion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductDetailBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        GoodsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ProductDetailBean> response) {
                        // Only response.getData() reaches showProductDetail, so the view never
                        // sees the wrapper, and there is no null check on the data here.
                        GoodsPresenter.this.getUi().showProductDetail(response.getData());
                    }
                });
    }

    public void addToCart(String productId, String goodId, String goodsNum, String subtype, String userId, String userRank) {
        // Six String arguments go to addToCartAndGetIds by position, so a swap still compiles.
        apiService.addToCartAndGetIds(productId, goodId, goodsNum, subtype, userId, userRank)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        GoodsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        // The reply is a list of Strings, passed inside its BaseResponse to
                        // showAddToCartResult without being read here.
                        GoodsPresenter.this.getUi().showAddToCartResult(response);
                    }
                });
    }
}
