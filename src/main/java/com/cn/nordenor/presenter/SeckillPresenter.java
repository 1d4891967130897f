/*
 * Fetches flash-sale data for a SeckillView: a paged product list, recommended products and the
 * tab list. Each public method builds one request on the shared ApiRequest, runs it on the IO
 * scheduler and switches to the Android main thread. On success it unwraps the BaseResponse data
 * into one view method. Each subscription's Disposable is handed to addDisposable from
 * BasePresenter as soon as it subscribes. The three loads share no state of their own, so they can
 * be called in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.view2.SeckillView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SeckillPresenter extends BasePresenter<SeckillView> {

    /**
     * One ApiRequest per presenter, created in the constructor and reused by every load method.
     */
    private final ApiRequest apiService;

    public SeckillPresenter(SeckillView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * pageSize and pageIndex are strings and are sent exactly as given.
     */
    public void loadSeckillProducts(String cid, String activityId,String pageSize,String pageIndex) {
        // Nothing is sent until subscribe runs. subscribeOn moves the network call off the main
        // thread, and observeOn brings the result back there because showSeckillProductList works
        // on the view.
        apiService.getSeckillProductList(cid, activityId,pageSize,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SeckillProductListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to addDisposable at subscription time, before any result can
                        // arrive.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SeckillProductListBean>> response) {
                        // Only getData() is passed on, and the response message stays here.
                        // getUi() is read again when the result arrives, not captured when the
                        // request started.
                        getUi().showSeckillProductList(response.getData());
                    }
                });
    }

    /**
     * prid and activityId are strings handed over unchanged.
     */
    public void loadSeckillRecommendProducts(String prid, String activityId) {
        apiService.getSeckillRecommendProducts(prid, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SeckillProductListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SeckillProductListBean>> response) {
                        // Recommended products reuse SeckillProductListBean but go to their own
                        // view method, so the view can tell them apart from the paged list.
                        getUi().showSeckillRecommendProducts(response.getData());
                    }
                });
    }


    /**
     * Takes no arguments, and only the list of SeckillTabBean from the response reaches
     * showSeckillTabs.
     */
    public void loadSeckillTabs() {
        apiService.getSeckillTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SeckillTabBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SeckillTabBean>> response) {
                        getUi().showSeckillTabs(response.getData());
                    }
                });
    }
}
