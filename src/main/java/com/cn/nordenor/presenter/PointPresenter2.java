/*
 * Handles points enrollment of shop products: two paged product lists, enrolling one product and
 * cancelling one enrollment. Each is its own request on an IO thread, with the result posted to
 * PointRegistView on the main thread. It follows the same pattern as PointExchangePresenter but
 * sends no type argument. The list methods pass only getData(), while cancel and enroll pass the
 * whole response. Each subscription is handed to addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.view2.PointRegistView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PointPresenter2 extends BasePresenter<PointRegistView> {

    /**
     * One ApiRequest per presenter, created in the constructor and used by all four methods.
     */
    private final ApiRequest apiService;

    public PointPresenter2(PointRegistView view) {
        super(view);
        apiService = new ApiRequest();
    }

    /**
     * Both this method and loadPointsEnrolledProducts report through showPointRegist. The view
     * therefore cannot tell from the callback which request finished.
     */
    public void loadPointsEnrollableProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        // The four Strings are forwarded as given, with pageSize ahead of pageIndex; nothing here
        // parses or range-checks them.
        Observable<BaseResponse<PointRegistBean>> observable = apiService.getPointsEnrollableProducts(
                shopId,
                keyword,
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
                        // getData() strips the response down to the PointRegistBean, so any status
                        // in the response is not visible to showPointRegist.
                        getUi().showPointRegist(response.getData());
                    }
                });
    }

    /**
     * The full response goes to showPointsEnrollCancelled, leaving the view to read the status.
     */
    public void cancelPointsEnrollment(String id) {
        Observable<BaseResponse<BaseBean>> observable = apiService.cancelPointsEnrollment(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered like the others; nothing in this method
                        // cancels an earlier cancel request for the same id.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showPointsEnrollCancelled(response);
                    }
                });
    }

    public void loadPointsEnrolledProducts(String shopId, String keyword, String pageSize, String pageIndex) {
        // Nothing here cancels a list request still in flight, so if the view switches between the
        // enrolled and enrollable lists, an older reply can still reach showPointRegist after a
        // newer one.
        Observable<BaseResponse<PointRegistBean>> observable = apiService.getPointsEnrolledProducts(
                shopId,
                keyword,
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
                        getUi().showPointRegist(response.getData());
                    }
                });
    }

    /**
     * The full response goes to showPointsEnrollResult. Failures are left to BaseObserver.
     */
    public void enrollPointsProduct(String prid, String shopId) {
        // Only prid and shopId are sent; unlike PointExchangePresenter's enrollment, there is no
        // type.
        Observable<BaseResponse<BaseBean>> observable = apiService.enrollPointsProduct(
                prid,
                shopId
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The enrollment outcome reaches the view only through this call, since
                        // errors are not overridden here.
                        getUi().showPointsEnrollResult(response);
                    }
                });
    }
}
