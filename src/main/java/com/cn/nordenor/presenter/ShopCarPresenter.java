/*
 * Adds products to the shopping cart and loads the cart contents for a ShopCartView, each through
 * one RxJava request on the presenter's ApiRequest. Both requests run on the IO scheduler, report
 * on the Android main thread, and hand their Disposable to addDisposable from BasePresenter.
 * Adding passes only the response message to the view, while loading passes the whole response.
 * Neither method calls the other, so adding an item does not refresh the list on its own.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.view2.ShopCartView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopCarPresenter extends BasePresenter<ShopCartView>  {
    private final ApiRequest apiService;

    public ShopCarPresenter(ShopCartView view) {
        super(view);
        apiService = new ApiRequest();
    }

    //加入购物车，结果以消息提示
    public void addToCart(String productId, String goodId, String goodsNum, String userId, String userRank, String subtype) {
        // The six string arguments go to addToCart by position. goodsNum stays a string and is
        // not parsed or range-checked here.
        apiService.addToCart(productId, goodId, goodsNum, userId, userRank, subtype).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // Only getMsg() reaches the view, so any BaseBean payload in the
                        // add-to-cart reply is dropped here. A cart reload needs a separate
                        // getShopCarList call.
                        getUi().showCartMessage(response.getMsg());
                    }
                });
    }


    //购物车数据
    public void getShopCarList(String userId, String userRank) {
        // This takes the same userId and userRank values that addToCart sends. The list comes back
        // whole in one response, with no paging arguments.
        apiService.getCartList(userId, userRank).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopCarListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override  public void onSuccess(BaseResponse<ShopCarListBean> response) {
                        // The whole response is forwarded, so the view must read both the status
                        // and the ShopCarListBean from it.
                        getUi().showCartList(response);
                    }
                });

    }

}
