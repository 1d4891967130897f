package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HistoryMsgBean;
import com.cn.nordenor.view2.HistoryMsgView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one page of chat history between userId and fromUserId and passes it to HistoryMsgView on
 * the main thread.
 */
public class HistoryPresenter extends BasePresenter<HistoryMsgView> {

    private final ApiRequest apiService;

    public HistoryPresenter(HistoryMsgView ui) {
        super(ui);
        apiService = new ApiRequest();
    }

    /**
     * pageIndex is sent as a string without parsing. Only getData() reaches showHistoryMsgs, so
     * the rest of the response is not passed on, and a null payload arrives as null.
     */
    public void loadHistoryMessages(String userId, String fromUserId, String pageIndex,String pageSize) {
        apiService.getHistoryMessages(userId, fromUserId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HistoryMsgBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryMsgBean> response) {
                        getUi().showHistoryMsgs(response.getData());
                    }
                });
    }

}
