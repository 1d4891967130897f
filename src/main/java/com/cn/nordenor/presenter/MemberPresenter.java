/*
 * Serves GeneralView with message and ad actions: it reads the unread message count, marks chat or
 * system messages read, and records an ad click. Each method runs one RxJava chain on the io
 * scheduler and delivers on the Android main thread. Each passes its Disposable to addDisposable
 * and calls one view method from onSuccess. The four requests are independent, so marking messages
 * read does not refresh the unread count by itself; loadUnreadMsgCount has to be called again for
 * that.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.GeneralView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for GeneralView. markAllChatMsgRead reports through showMarkAllChatMsgReadResult and
 * markAllSystemMsgRead through showMarkAllSystemMsgReadResult.
 */
public class MemberPresenter extends BasePresenter<GeneralView> {

    /**
     * One ApiRequest per presenter, shared by all four methods.
     */
    private final ApiRequest api = new ApiRequest();

    public MemberPresenter(GeneralView ui) {
        super(ui);
    }

    /**
     * The payload is a boxed Integer, which can be null. Its callback is the only one in this
     * class that unwraps the data instead of forwarding the wrapper.
     */
    public void loadUnreadMsgCount(String userId) {
        api.getUnreadMsgCount(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        // The catch swallows any exception from getData() or showUnreadMsgCount,
                        // including one caused by a null count. In that case the view is simply
                        // not updated and nothing is reported.
                        try {
                            getUi().showUnreadMsgCount(response.getData());
                        } catch (Exception e) {
                            // 数据为空或视图异常时忽略
                        }
                    }
                });
    }

    /**
     * Only markAllChatMsgRead is called here; system messages go through markAllSystemMsgRead, a
     * separate request with its own view callback.
     */
    public void markAllChatMsgRead(String userId) {
        api.markAllChatMsgRead(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showMarkAllChatMsgReadResult(response);
                    }
                });
    }

    /**
     * adId, userId and memo are forwarded in that order, and memo is sent as given, with no length
     * or null check here.
     */
    public void recordAdClick(String adId, String userId, String memo) {
        api.recordAdClick(adId, userId, memo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The response is never inspected. onAdClickRecorded runs on every
                        // onSuccess, whatever the body contains.
                        getUi().onAdClickRecorded();
                    }
                });
    }

    /**
     * Mirrors markAllChatMsgRead but calls a different ApiRequest method and reports to a
     * different view method.
     */
    public void markAllSystemMsgRead(String userId) {
        api.markAllSystemMsgRead(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showMarkAllSystemMsgReadResult(response);
                    }
                });
    }

}
