/*
 * Fetches recommended products, either for a cart by user or for an order by page, through one
 * ApiRequest, and passes the unwrapped RecommendBean to an OrderRecommendView. Both loaders run
 * the request on the RxJava IO scheduler and deliver on the Android main thread. Each gives its
 * Disposable to the inherited addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.view2.OrderRecommendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Both loaders report through showRecommendProducts, so the view cannot tell which request
 * produced a given list.
 */
public class RecommendPresenter extends BasePresenter<OrderRecommendView> {
    /**
     * Unlike the api fields of the other presenters, this field is not final, though nothing in
     * this class reassigns it.
     */
    private ApiRequest api = new ApiRequest();

    public RecommendPresenter(OrderRecommendView ui) {
        super(ui);
    }


    /**
     * This sends only userId. The view gets respond.getData() rather than the BaseResponse
     * wrapper, so nothing else in the wrapper reaches it.
     */
    public void loadCartRecommendProducts(String userId) {
        api.getCartRecommendProducts(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RecommendBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RecommendBean> respond) {
                        getUi().showRecommendProducts(respond.getData());
                    }
                });

    }


    public void loadOrderRecommendProducts(String orderId, String pageSize, String pageIndex) {
        // The arguments keep the order in which the method receives them: orderId, pageSize,
        // pageIndex.
        api.getOrderRecommendProducts(orderId, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RecommendBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RecommendBean> respond) {
                        // This uses the same unwrapping as loadCartRecommendProducts. Whatever
                        // getData() returns is passed on without a null check.
                        getUi().showRecommendProducts(respond.getData());
                    }
                });
    }
}
