package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.view2.LogisticsMsgView;

/**
 * Fetches one page of a user's logistics messages and passes it to LogisticsMsgView.
 */
public class LogisticsPresenter extends BasePresenter<LogisticsMsgView> {

    private final ApiRequest apiService = new ApiRequest();

    public LogisticsPresenter(LogisticsMsgView view) {
        super(view);
    }
    /**
     * pageIndex, pageSize and userId are all Strings passed in this order, so swapped arguments
     * compile unnoticed.
     */
    public void getLogisticsMsg(String pageIndex, String pageSize, String userId) {
        apiService.getLogisticsMsgList(pageIndex, pageSize, userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LogisticsMsgBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<LogisticsMsgBean> response) {
                        // Only getData() reaches the view. The rest of the response wrapper is
                        // dropped here.
                        getUi().showLogisticsMessage(response.getData());
                    }
                });
    }

}
