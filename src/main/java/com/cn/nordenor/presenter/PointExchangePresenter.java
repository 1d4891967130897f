/*
 * Lists a shop's topic products in two ways, enrolls a product and cancels an enrollment by id.
 * Each is a separate request that runs on an IO thread and delivers its result on the main thread.
 * The two list methods unwrap the reply with getData(), while cancel and enroll pass the whole
 * BaseResponse so the view can read the outcome. All subscriptions go to addDisposable and share
 * the one ApiRequest. Nothing orders or cancels calls against each other, so a later page request
 * can finish before an earlier one.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.view2.PointRegistView2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for PointRegistView2. loadThematicEnrolledProducts and loadThematicEnrollableProducts
 * both report through showTopicEnrollProducts; they take the same five arguments but send
 * different requests.
 */
public class PointExchangePresenter extends BasePresenter<PointRegistView2> {

    /**
     * Created in the constructor and shared by all four requests.
     */
    private final ApiRequest apiService;

    public PointExchangePresenter(PointRegistView2 view) {
        super(view);
        apiService = new ApiRequest();
    }

    /**
     * All five values are forwarded as strings without parsing or formatting.
     */
    public void loadThematicEnrolledProducts(String shopId, String keyword, String type, String pageSize, String pageIndex) {
        // pageSize comes before pageIndex, and every argument is a String, so the compiler would
        // not catch a call site that swaps them.
        Observable<BaseResponse<PointRegistBean>> observable = apiService.getThematicEnrolledProducts(
                shopId,
                keyword,
                type,
                pageSize,
                pageIndex
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with BasePresenter; this is the only handle
                        // kept for it.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> response) {
                        // Only the PointRegistBean is passed on, so the view cannot read the
                        // response's other fields for this request.
                        getUi().showTopicEnrollProducts(response.getData());
                    }
                });
    }

    /**
     * Takes only id. The full response is reported through showTopicEnrollCancelled.
     */
    public void cancelTopicEnrollment(String id) {
        Observable<BaseResponse<BaseBean>> observable = apiService.cancelTopicEnrollment(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // This method and enrollTopicProduct are the two in this class that pass
                        // the whole response rather than getData().
                        getUi().showTopicEnrollCancelled(response);
                    }
                });
    }

    /**
     * Mirrors loadThematicEnrolledProducts for the enrollable products and uses the same view
     * callback.
     */
    public void loadThematicEnrollableProducts(String shopId, String keyword, String type, String pageSize, String pageIndex) {
        // If both list methods are called, showTopicEnrollProducts runs once per reply in
        // completion order, and the data does not say which request produced it.
        Observable<BaseResponse<PointRegistBean>> observable = apiService.getThematicEnrollableProducts(
                shopId,
                keyword,
                type,
                pageSize,
                pageIndex
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> response) {
                        getUi().showTopicEnrollProducts(response.getData());
                    }
                });
    }

    /**
     * The full response is reported through showTopicEnrollResult, and failures are left to
     * BaseObserver.
     */
    public void enrollTopicProduct(String prid, String shopId, String type) {
        // The argument order here is prid, shopId, type, whereas the list methods put shopId
        // first; all are Strings, so a mix-up still compiles.
        Observable<BaseResponse<BaseBean>> observable = apiService.enrollTopicProduct(
                prid,
                shopId,
                type
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same registration as the other requests, so this enrollment can be
                        // reached through BasePresenter like the rest.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showTopicEnrollResult(response);
                    }
                });
    }
}
