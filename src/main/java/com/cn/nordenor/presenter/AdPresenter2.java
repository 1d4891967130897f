/*
 * Runs the keyword-ad requests for an AdView2 screen: deleting and submitting an ad order, paging
 * the promote list and loading the ad list. Each public method builds one call on the shared
 * ApiRequest, runs it on the RxJava IO scheduler, switches back to the Android main thread and
 * hands the result to the view from a BaseObserver. Every subscription is passed to addDisposable
 * as soon as it starts. The methods keep no state between calls, so they can be called in any
 * order and each call is independent.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.view2.AdView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * AdPresenter2: 广告管理功能操作管理
 */
public class AdPresenter2 extends BasePresenter<AdView2> {

    /**
     * One request client per presenter, created in the constructor and shared by all four methods.
     */
    private final ApiRequest apiService;

    public AdPresenter2(AdView2 ui) {
        super(ui);
        this.apiService = new ApiRequest();
    }

    /**
     * 提交广告订单
     */
    public void deleteKeywordAdOrder(String userId, String id) {
        // Deletes the order identified by userId and id; the view gets the whole BaseResponse, not
        // only getData(), unlike loadBabyPromoteList and loadAdList.
        apiService.deleteKeywordAdOrder(userId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Handing over the Disposable at subscription time means the presenter holds
                    // it before the response can arrive.
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().showAdOperationResult(response);
                }
            });
    }

    public void submitKeywordAdOrder(String req) {
        // req is passed on as one string with no parsing here; the SubmitAdOrderBean result
        // reaches the view still wrapped in BaseResponse.
        apiService.submitKeywordAdOrder(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<SubmitAdOrderBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<SubmitAdOrderBean> response) {
                    getUi().showSubmitAdOrder(response);
                }
            });
    }

    public void loadBabyPromoteList(String userId, String pageSize, String pageIndex) {
        // pageSize and pageIndex are forwarded as strings with no parsing or range check. This
        // presenter keeps no paging state, so each page is a separate call.
        apiService.getKeywordAdOrderList(userId, pageSize, pageIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BabyPromoteListBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BabyPromoteListBean> response) {
                    getUi().showBabyPromoteList(response.getData());
                }
            });
    }

    /**
     * 获取广告列表
     */
    public void loadAdList() {
        // Takes no arguments, and only the list from getData() goes to showAdList.
        apiService.getKeywordAdList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<AdListBean>>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<AdListBean>> response) {
                    getUi().showAdList(response.getData());
                }
            });
    }
}
