/*
 * Handles shop authentication for UApproveView: submitApprove sends the authentication form and
 * loadApprove reads back what is recorded for a user. Each call is an RxJava chain subscribed on
 * the io scheduler and observed on the Android main thread. Each registers its Disposable through
 * addDisposable and passes the full BaseResponse wrapper to a view method from onSuccess. The two
 * calls are independent, so nothing here makes loadApprove wait for a submission to finish.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UApproveBean;
import com.cn.nordenor.view2.UApproveView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApprovePresenter extends BasePresenter<UApproveView> {

    /**
     * One ApiRequest per presenter, shared by both methods.
     */
    private final ApiRequest api = new ApiRequest();

    public ApprovePresenter(UApproveView ui) {
        super(ui);
    }

    /**
     * The seven values go to submitShopAuthentication in this order. They are all Strings, so a
     * swapped argument compiles without complaint. Picture values are passed exactly as given.
     */
    public void submitApprove(String userId, String authenticationType, String picUrlJson, String brandName,
                              String shopId, String regionId, String enterpriseName) {
        api.submitShopAuthentication(userId, authenticationType, picUrlJson, brandName,
                        shopId, regionId, enterpriseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passing the subscription to BasePresenter's addDisposable is the only
                        // place this presenter hands the in-flight request to anything beyond the
                        // chain itself.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showUApproveResult(response);
                    }
                });
    }

    /**
     * userId is the only input, and the result arrives through showUApprove, not through
     * showUApproveResult, which is used after a submission.
     */
    public void loadApprove(String userId) {
        api.getShopAuthentication(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UApproveBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UApproveBean> response) {
                        getUi().showUApprove(response);
                    }
                });
    }
}
