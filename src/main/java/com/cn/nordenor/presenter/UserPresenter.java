/*
 * Sends one mark-as-read request on the io scheduler, observes it on the main thread and registers
 * the disposable with the presenter. The view hears only of success, through
 * onLogisticsMsgMarkedRead, which carries no data.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.ActionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Marks one logistics message as read by its id.
 */
public class UserPresenter extends BasePresenter<ActionView> {
    private final ApiRequest model = new ApiRequest();

    public UserPresenter(ActionView ui) {
        super(ui);
    }

    public void markLogisticsMsgRead(String id) {
        model.markLogisticsMsgRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<BaseBean> t) {
                // Only code 0 counts: it calls onLogisticsMsgMarkedRead, and any other code makes
                // onNext do nothing.
                if (t.getCode() == 0) {
                    getUi().onLogisticsMsgMarkedRead();
                }
            }
        });
    }
}
