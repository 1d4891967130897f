/*
 * Searches friends by keywords one page at a time. The query runs on the IO scheduler, and the
 * full BaseResponse with its List<AitFriendBean> goes to AitFriendView on the main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.view2.AitFriendView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AitFriendPresenter extends BasePresenter<AitFriendView> {

    /**
     * The presenter's own ApiRequest, used only by loadAitFriends.
     */
    private final ApiRequest apiClient = new ApiRequest();

    public AitFriendPresenter(AitFriendView ui) {
        super(ui);
    }

    /**
     * Arguments go to getAitFriends in the same order: keywords, pageIndex, pageSize. All are
     * Strings, so a swap still compiles. The whole response is forwarded, leaving status checks to
     * showAitFriends.
     */
    public void loadAitFriends(String keywords, String pageIndex, String pageSize) {
        apiClient.getAitFriends(keywords, pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AitFriendBean>>>(getUi()) {

                    // Each search's Disposable goes to addDisposable. Nothing in loadAitFriends
                    // cancels an earlier search before it starts a new one.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<AitFriendBean>> response) {
                        getUi().showAitFriends(response);
                    }
                });
    }
}
