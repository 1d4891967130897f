/*
 * Fetches unread counts for several accounts in one request on the io scheduler and hands the
 * whole response to UnreadView on the main thread. The disposable is registered with the presenter
 * so the request can be stopped.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UsersUnreadBean;
import com.cn.nordenor.view2.UnreadView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the unread message counts of the stored accounts; userIds is a comma-separated list.
 */
public class UnreadPresenter extends BasePresenter<UnreadView> {
    private final ApiRequest model = new ApiRequest();

    public UnreadPresenter(UnreadView ui) {
        super(ui);
    }

    /**
     * userIds goes to the request unchanged, e.g. "12,15" for two accounts, and the reply holds a
     * list of UsersUnreadBean.
     */
    public void loadUnreadMessageCounts(String userIds) {
        model.getUnreadMessageCounts(userIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<UsersUnreadBean>>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<UsersUnreadBean>> t) {
                // The full response is passed on, so the view can check its code before reading
                // the list.
                getUi().showUnreadUsers(t);
            }
        });
    }
}
