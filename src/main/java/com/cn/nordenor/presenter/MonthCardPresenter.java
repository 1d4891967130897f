package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.view2.MonthCardView;

/**
 * Loads the month card for one user and hands the result to MonthCardView.
 */
public class MonthCardPresenter extends BasePresenter<MonthCardView> {

    private final ApiRequest apiService = new ApiRequest();

    public MonthCardPresenter(MonthCardView view) {
        super(view);
    }

    /**
     * userId is not checked here, so a null or empty id is passed straight to ApiRequest.
     */
    public void getMonthCard(String userId) {
        apiService.getMonthCard(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MonthCardBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<MonthCardBean> response) {
                        // The full response wrapper, not just getData(), reaches the view.
                        getUi().showMonthCard(response);
                    }
                });
    }
}
