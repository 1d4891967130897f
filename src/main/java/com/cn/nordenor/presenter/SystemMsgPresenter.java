/*
 * Lists system messages and marks single messages as read for a SystemMsgView. Both calls run the
 * request on the io scheduler, observe on the Android main thread and register their Disposable
 * through addDisposable. The list call hands the view only the unwrapped SystemMsgBean, while the
 * mark-read call hands over the whole BaseResponse. No state links the two calls.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.view2.SystemMsgView;

public class SystemMsgPresenter extends BasePresenter<SystemMsgView> {

    /**
     * Shared by both requests and created with the presenter.
     */
    private final ApiRequest api = new ApiRequest();

    public SystemMsgPresenter(SystemMsgView ui) {
        super(ui);
    }

    /**
     * userId is forwarded unchanged, with no trimming or empty-string handling in this
     * class.
     */
    public void loadSystemMessages(String pageIndex, String pageSize, String userId) {
        // Arguments go to getSystemMessages as pageIndex, pageSize, userId, with the paging values
        // first and userId last.
        api.getSystemMessages(pageIndex, pageSize, userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SystemMsgBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SystemMsgBean> value) {
                        // Only the data part of the response reaches showSystemMsg.
                        getUi().showSystemMsg(value.getData());
                    }
                });
    }

    /**
     * The whole response goes to showMarkReadResult. The message list is not reloaded here, so
     * any refresh after this call is up to the view.
     */
    public void markMessageRead(String id) {
        // id is sent to markSystemMsgRead as given, and no local copy of the message state is
        // updated.
        api.markSystemMsgRead(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered before the response arrives, so the mark-read request can be
                        // tracked by the presenter like the list request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> value) {
                        getUi().showMarkReadResult(value);
                    }
                });
    }
}
