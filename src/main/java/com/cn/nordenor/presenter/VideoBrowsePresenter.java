/*
 * Sends two user actions, shield and follow, that reply with BaseBean. It also loads two paged
 * lists of VideoBrowseBean, the likers and the viewers of a video. Every method runs its request
 * on an IO thread, registers the subscription through addDisposable and passes the whole
 * BaseResponse to one VideoBrowseView method on the main thread. The one ApiRequest built in the
 * constructor is shared by all four.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.view2.VideoBrowseView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for VideoBrowseView covering shielding and following a user and listing a video's
 * likers and viewers. Each call subscribes separately; overlapping calls are neither cancelled nor
 * merged.
 */
public class VideoBrowsePresenter extends BasePresenter<VideoBrowseView> {

    /**
     * Final and created in the constructor, so every request from this presenter uses the same
     * ApiRequest.
     */
    private final ApiRequest apiService;

    public VideoBrowsePresenter(VideoBrowseView view) {
        super(view);
        apiService = new ApiRequest();
    }

    /**
     * Shields or unshields userId. The result is reported through showShieldUserResult.
     */
    public void setUserShielded(String userId, String status) {
        // The method calls ApiRequest.addShieldUser for both directions; status is forwarded
        // unchanged, and it alone decides the action, since nothing here maps it.
        Observable<BaseResponse<BaseBean>> observable = apiService.addShieldUser(
                userId,
                status
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showShieldUserResult(response);
                    }
                });
    }

    /**
     * Takes the same parameters and response type as loadVideoViewers but uses a different request
     * and view callback. Keep the two paths distinct when editing either one.
     */
    public void loadVideoLikers(String videoId, String pageIndex, String pageSize) {
        // The order here is pageIndex then pageSize, the reverse of the product-list presenters,
        // and both are Strings, so a swap compiles without error.
        Observable<BaseResponse<List<VideoBrowseBean>>> observable = apiService.getVideoLikerList(
                videoId,
                pageIndex,
                pageSize
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoBrowseBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoBrowseBean>> response) {
                        // The whole response, list included, goes to the view, so an empty or null
                        // list is not filtered here.
                        getUi().showVideoLikers(response);
                    }
                });
    }

    /**
     * Follows or unfollows attentionUserId. The result is reported through showFollowResult.
     */
    public void followUser(String attentionUserId, String type) {
        // type is forwarded untouched; whether it means follow or unfollow is decided by its value
        // alone, with no default applied here.
        Observable<BaseResponse<BaseBean>> observable = apiService.followUser(
                attentionUserId,
                type
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showFollowResult(response);
                    }
                });
    }

    public void loadVideoViewers(String videoId, String pageIndex, String pageSize) {
        // Same argument order as loadVideoLikers, so pageIndex comes first.
        Observable<BaseResponse<List<VideoBrowseBean>>> observable = apiService.getVideoViewerList(
                videoId,
                pageIndex,
                pageSize
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoBrowseBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoBrowseBean>> response) {
                        // Reported through showVideoViewers, separate from showVideoLikers, so the
                        // view can tell the two lists apart.
                        getUi().showVideoViewers(response);
                    }
                });
    }
}
