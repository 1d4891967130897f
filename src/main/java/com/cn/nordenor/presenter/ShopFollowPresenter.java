/*
 * Sends video and follow requests for a ShareView: collecting and uncollecting a video, sending it
 * to friends, setting its topping, loading a paged attention list and loading share info. Each
 * method builds one call on the shared ApiRequest, subscribes on the IO scheduler, observes on the
 * Android main thread and registers the Disposable with addDisposable. Every success callback here
 * hands the whole BaseResponse to the view rather than unwrapping getData(), so the view gets both
 * the message and the data. The methods keep no state of their own and can be called in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShareAllModel;
import com.cn.nordenor.view2.ShareView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopFollowPresenter extends BasePresenter<ShareView> {

    /**
     * Created once in the constructor and used by every request below.
     */
    private final ApiRequest apiService;

    public ShopFollowPresenter(ShareView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    public void collectVideo(String videoId) {

        // collectVideo and uncollectVideo use different endpoints and report to separate view
        // methods.
        apiService.addVideoCollection(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The whole response is passed, so any status or message check is left to
                        // the view.
                        getUi().showCollectVideoResult(response);
                    }
                });
    }


    public void sendVideoToFriends(String videoId, String userNotice) {

        // userNotice is forwarded as given alongside videoId, with no check on either.
        apiService.sendVideoToFriends(videoId, userNotice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showSendToFriendsResult(response);
                    }
                });
    }

    public void uncollectVideo(String videoId) {

        apiService.deleteVideoCollection(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showUncollectVideoResult(response);
                    }
                });
    }

    /**
     * videoId and topping go to the request unchanged. No null or empty check is made here.
     */
    public void setVideoTopping(String videoId, String topping) {

        apiService.setVideoTopping(videoId,topping)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The full response goes to showVideoToppingResult, leaving it to the view
                        // to read the outcome.
                        getUi().showVideoToppingResult(response);
                    }
                });
    }

    /**
     * 关注列表
     *
     */
    public void loadAttentionListPaged(String userId, String orders, String keywords, String pageIndex, String pageSize) {

        // Unlike the flash-sale and shop product loaders, which take pageSize before pageIndex,
        // this method and getAttentionList take pageIndex first. Both are strings, so a swapped
        // pair would compile without error.
        apiService.getAttentionList(userId,orders,keywords,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttentionListBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<AttentionListBean>> response) {
                        // The list stays wrapped in BaseResponse, so an empty or null data list is
                        // handled by the view.
                        getUi().showAttentions(response);
                    }
                });
    }

    public void loadShareInfo(String type, String id) {
        // type and id are passed as given, and the single ShareAllModel response goes whole to
        // showShareAll.
        apiService.getShareInfo(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShareAllModel>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ShareAllModel> response) {
                        getUi().showShareAll(response);
                    }
                });
    }
}
