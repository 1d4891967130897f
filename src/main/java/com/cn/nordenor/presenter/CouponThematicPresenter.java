/*
 * Fetches three kinds of thematic-page data for a ThematicView through an ApiRequest that belongs
 * to this presenter. Each load method builds one request, runs it on the RxJava io scheduler,
 * moves to the Android main thread and subscribes a BaseObserver built with the view. The
 * subscription handle goes to addDisposable as soon as it arrives. Each result reaches the view as
 * the full BaseResponse rather than only its data. The methods share no state beyond the api
 * field, so they can be called in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.view2.ThematicView;

import java.util.List;

public class CouponThematicPresenter extends BasePresenter<ThematicView> {
    /**
     * Created with the presenter and shared by all three loaders.
     */
    private final ApiRequest api = new ApiRequest();

    public CouponThematicPresenter(ThematicView ui) { super(ui); }

    /** Thematic top data */
    public void loadThematicTop(String id, String prid) {
        // id and prid are forwarded unchanged to getThematicTop.
        api.getThematicTop(id, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicTopBean>>(getUi()) {
                    // onSubscribe runs before any item is delivered, so the Disposable is
                    // registered with the presenter before the response can reach the view.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<ThematicTopBean> t) { getUi().showThematicTop(t); }
                });
    }

    /** Thematic items list */
    public void loadThematicItems(String id) {
        // Only id is sent, and the element type of the returned list is nested inside
        // ThematicHomeBean.
        api.getThematicFeaturedProducts(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> t) {
                        // The wrapper is passed as is, so the view reads the list out of it
                        // itself.
                        getUi().showThematicProducts(t);
                    }
                });
    }

    /** Coupon product list */
    public void loadCouponProducts(String id, String discountColumnId, String pageIndex, String pageSize) {
        // The order is id, discountColumnId, pageIndex, then pageSize. Since all four are
        // Strings, a swapped argument compiles without complaint.
        api.getCouponProducts(id, discountColumnId, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponProductBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<List<CouponProductBean>> t) {
                        // As in the other two loaders, getData() is not called here;
                        // showCouponProducts receives the whole response.
                        getUi().showCouponProducts(t);
                    }
                });
    }
}
