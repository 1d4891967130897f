/*
 * Manages a user's footprint records: it loads them in pages, removes an entry, and adds a product
 * to the user's collection. Each request goes through ApiRequest on an RxJava IO thread, is
 * observed on the Android main thread and has its subscription registered with addDisposable. The
 * paged footprint data is unwrapped before it reaches FootPrintView, while the collect and remove
 * results are handed over as the full BaseResponse.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.view2.FootPrintView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FootPrintPresenter extends BasePresenter<FootPrintView> {

    private final ApiRequest api;

    public FootPrintPresenter(FootPrintView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * pageIndex and pageSize go to the API as strings without parsing or checks, so paging
     * values, null included, are sent exactly as given.
     */
    public void loadFootPrint(String userId ,String pageIndex,String pageSize) {
        api.getFootPrints(userId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FootPrintBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<FootPrintBean> response) {
                        getUi().showFootPrints(response.getData());
                    }
                });
    }
    /**
     * This collects by product id (prid), not by footprint id, and the result goes to collectGoods
     * rather than to a footprint callback.
     */
    public void addProductCollection(String userId ,String prid) {
        api.addProductCollection(userId,prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().collectGoods(response);
                    }
                });
    }
    /**
     * Removes the entry identified by id for userId. The presenter does not reload the footprint
     * list afterwards, so any refresh after showFootPrintRemoved is up to the view.
     */
    public void removeFootPrint(String userId ,String id) {
        api.removeFootPrint(userId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The whole response is passed, so the view checks the wrapper to learn
                        // the outcome of the removal.
                        getUi().showFootPrintRemoved(response);
                    }
                });
    }
}
