/*
 * Handles hot-sale enrolment of products for a shop: it lists products that can be enrolled, lists
 * those already enrolled, enrols one, and cancels an enrolment. Each call goes through ApiRequest
 * on an RxJava IO thread, is observed on the Android main thread and registers its subscription
 * with addDisposable. The two list queries unwrap a PointRegistBean with getData(), while enrol
 * and cancel pass the whole BaseResponse to their callbacks. The presenter holds no state beyond
 * api and the view, so refreshing a list after enrolling or cancelling is left to the view.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.view2.PointRegisterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PointPresenter extends BasePresenter<PointRegisterView> {

    /**
     * Created once per presenter and used by all four requests.
     */
    private final ApiRequest api;

    public PointPresenter(PointRegisterView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * Sends only id, and the full response goes to showHotEnrollCancelled.
     */
    public void cancelHotEnrollment(String id ) {
        // enrollHotProduct needs prid and shopId, but cancelling needs only id, and nothing in
        // this presenter links the two.
        api.cancelHotEnrollment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showHotEnrollCancelled(response);
                    }
                });
    }
    /**
     * prid and shopId are passed unchecked.
     */
    public void enrollHotProduct(String prid ,String shopId) {
        // The enrolment result is passed whole to showHotEnrollResult, and neither list is
        // reloaded here.
        api.enrollHotProduct(prid,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showHotEnrollResult(response);
                    }
                });
    }
    /**
     * loadHotSaleEnrollableProducts and loadHotSaleEnrolledProducts both report to
     * showHotEnrollProducts, so the callback alone does not tell the view which request produced
     * the data.
     */
    public void loadHotSaleEnrollableProducts(String shopId,String keyword,String pageSize,String pageIndex ) {
        // The parameters go shopId, keyword, pageSize, pageIndex, with pageSize before pageIndex,
        // so swapping the last two would ask for the wrong page.
        api.getHotSaleEnrollableProducts( shopId, keyword, pageSize,  pageIndex )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<PointRegistBean> response) {
                        getUi().showHotEnrollProducts(response.getData());
                    }
                });
    }
    public void loadHotSaleEnrolledProducts(String shopId,String keyword,String pageSize,String pageIndex ) {
        // Like loadHotSaleEnrollableProducts, this runs on IO and delivers on the main thread.
        api.getHotSaleEnrolledProducts( shopId, keyword, pageSize, pageIndex )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<PointRegistBean> response) {
                        getUi().showHotEnrollProducts(response.getData());
                    }
                });
    }


}
