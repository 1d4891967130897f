package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.view2.LogisticsListView;

import java.util.List;

/**
 * Loads the latest logistics entries for one user and passes them to LogisticsListView.
 */
public class LastLogisticsPresenter extends BasePresenter<LogisticsListView> {

    private final ApiRequest apiService = new ApiRequest();

    public LastLogisticsPresenter(LogisticsListView view) {
        super(view);
    }
    /**
     * userId is forwarded unchecked. The subscription follows the same pattern as the other
     * presenters, with its handle given to addDisposable.
     */
    public void getLastLogistics(String userId) {
        apiService.getLastLogistics(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LastLogistBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<LastLogistBean>> response) {
                        // The whole response reaches the view, not just the list, so the view
                        // unwraps it itself.
                        getUi().showLastLogistics(response);
                    }
                });
    }

}
