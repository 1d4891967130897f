package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.ActivityApplyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for ActivityApplyView. Requests run on Schedulers.io() and results arrive on the
 * main thread.
 */
public class ApplyActivityPresenter extends BasePresenter<ActivityApplyView> {
    private final ApiRequest apiService = new ApiRequest();

    public ApplyActivityPresenter(ActivityApplyView ui) {
        super(ui);
    }

    //申请活动
    public void loadActivityEnrollableProducts(String platId, String shopId, String keyword, String pageSize, String pageIndex) {
        // Argument order must match getActivityEnrollableProducts. All five are Strings, so a
        // swap would compile without error.
        apiService.getActivityEnrollableProducts(platId, shopId, keyword, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyActivityBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyActivityBean> applyActivityBeanBaseResponse) {
                        // Only getData() reaches the view, and the response wrapper is dropped.
                        // cancelActivityEnrollment, by contrast, passes the whole response.
                        getUi().showActivityEnrollableProducts(applyActivityBeanBaseResponse.getData());
                    }
                });
    }

    //更新活动信息
    public void cancelActivityEnrollment(String id, String shopId) {
        // This goes through cancelActivityEnrollment with id and shopId, and the full response
        // goes to showCancelActivityEnrollResult.
        apiService.cancelActivityEnrollment(id, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> baseBeanBaseResponse) {
                        getUi().showCancelActivityEnrollResult(baseBeanBaseResponse);
                    }
                });
    }




    /*重新报名*/
    public void loadActivityApplyProducts(String activityId,
                                String shopId,
                                String keyword,
                                String pageSize,
                                String pageIndex) {
        // This uses getActivityApplyProducts. Its result goes to showActivityApplyProducts, not
        // to showActivityEnrollableProducts as in loadActivityEnrollableProducts.
        apiService.getActivityApplyProducts(activityId, shopId, keyword, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyActivityBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyActivityBean> activityApplyResultBeanBaseResponse) {
                        getUi().showActivityApplyProducts(activityApplyResultBeanBaseResponse.getData());
                    }
                });
    }
}
