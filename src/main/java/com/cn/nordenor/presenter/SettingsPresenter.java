/*
 * Sends block and shield requests for a user and reports each server response to a
 * CommentResultView. Both methods run the call on the io scheduler, deliver the callback on the
 * Android main thread, and pass their Disposable to addDisposable. Neither method keeps state
 * between calls.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.CommentResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter extends BasePresenter<CommentResultView> {

    private final ApiRequest apiService;

    public SettingsPresenter(CommentResultView ui) {
        super(ui);
        apiService = new ApiRequest();
    }

    /**
     * Blocks or unblocks userId: calls addBlackUser with userId and status and passes the full
     * response to showBlockUserResult.
     */
    public void setUserBlocked(String userId, String status) {
        // status is a string sent as given. No value is checked or mapped here, so the caller
        // chooses it.
        apiService.addBlackUser(userId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The whole BaseResponse is passed, so the view gets the wrapper as well
                        // as the BaseBean payload and unwraps it itself.
                        getUi().showBlockUserResult(response);
                    }
                });
    }

    /**
     * Shields or unshields userId: calls addShieldUser and passes the full response to
     * showShieldUserResult. The view tells the two results apart only by which callback fires.
     */
    public void setUserShielded(String userId, String status) {
        apiService.addShieldUser(userId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // This runs on the main thread because of observeOn, which lets the view
                        // update its widgets directly in this callback.
                        getUi().showShieldUserResult(response);
                    }
                });
    }
}
