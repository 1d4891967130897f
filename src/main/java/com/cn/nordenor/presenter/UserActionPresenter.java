/*
 * Sends user actions and loads product lists for a HomeView2 through one ApiRequest owned by the
 * presenter. All seven methods run their request on the io scheduler, deliver on the Android main
 * thread and register the Disposable through addDisposable from onSubscribe. The action calls for
 * collecting, enrolling and cancelling an enrollment pass the whole BaseResponse<BaseBean> to the
 * view, so it can read the result status itself. The list loaders unwrap getData() first. The
 * methods hold no shared state, so results arrive in whatever order the requests complete.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.view2.HomeView2;

import java.util.List;

public class UserActionPresenter extends BasePresenter<HomeView2> {
    /**
     * Used by every method and created with the presenter.
     */
    private final ApiRequest api = new ApiRequest();

    public UserActionPresenter(HomeView2 ui) {
        super(ui);
    }

    /**
     * userId and prid are forwarded in that order to addProductCollection.
     */
    public void addGoodsCollection(String userId, String prid) {
        // The io and main-thread scheduling is written on one line here but works the same as in
        // the other presenters.
        api.addProductCollection(userId, prid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<BaseBean> t) { getUi().collectGoods(t); }
                });
    }

    /**
     * The whole response goes to showCancelEnrollmentResult.
     */
    public void cancelStrictEnrollment(String id) {
        // id is passed unchanged to cancelStrictEnrollment.
        api.cancelStrictEnrollment(id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<BaseBean> t) { getUi().showCancelEnrollmentResult(t); }
                });
    }

    /**
     * Shares showStrictEnrollmentProducts with loadStrictEnrolledProducts. The view gets the same
     * bean type from both and cannot tell which call produced it.
     */
    public void loadStrictEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        // Parameter order is shopId, keyword, pageSize, pageIndex, so pageSize comes before
        // pageIndex, unlike loadStrictSelectProducts, which takes pageIndex first.
        api.getStrictEnrollableProducts(shopId, keyword, pageSize, pageIndex).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<PointRegistBean> t) { getUi().showStrictEnrollmentProducts(t.getData()); }
                });
    }

    /**
     * Takes the same four arguments and uses the same view callback as
     * loadStrictEnrollableProducts, but goes through getStrictEnrolledProducts.
     */
    public void loadStrictEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        // Same argument order as the enrollable loader, so pageSize still comes before pageIndex.
        api.getStrictEnrolledProducts(shopId, keyword, pageSize, pageIndex).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<PointRegistBean> t) { getUi().showStrictEnrollmentProducts(t.getData()); }
                });
    }

    /**
     * showEnrollProductResult gets the whole response rather than its data.
     */
    public void enrollStrictProduct(String prid, String shopId) {
        // prid comes before shopId here, while the list loaders take shopId first.
        api.enrollStrictProduct(prid, shopId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<BaseBean> t) { getUi().showEnrollProductResult(t); }
                });
    }

    /**
     * The six values are forwarded in this exact order. Because all are Strings, swapping two of
     * them still compiles.
     */
    public void loadStrictSelectProducts(String platId, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
        // Uses pageIndex before pageSize, the opposite of the two enrollment list loaders in this
        // class.
        api.getStrictSelectProducts(platId, pid, recommend, keyword, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<HomeActivitisListBean> t) { getUi().showStrictSelectProducts(t.getData()); }
                });
    }

    /**
     * platId and prid are forwarded as given. The list is passed through with no empty or
     * null check.
     */
    public void loadStrictRecommend(String platId, String prid) {
        // Calls getStrictRecommendList with the two ids in the order received.
        api.getStrictRecommendList(platId, prid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { addDisposable(d); }
                    @Override
                    public void onNext(BaseResponse<List<StrictRecommendBean>> t) { getUi().showStrictRecommend(t.getData()); }
                });
    }
}
