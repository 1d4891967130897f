/*
 * Loads three kinds of paged video-message lists, for comments, likes and mentions, through one
 * ApiRequest. Each result goes to the same showVideoList callback on a VideoListView. Each method
 * subscribes on the RxJava IO scheduler, observes on the Android main thread and hands its
 * Disposable to the inherited addDisposable. All three share one callback, and nothing here
 * records which list was requested, so a view that starts more than one has to keep track of that
 * itself.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.MsgVideoListBean;
import com.cn.nordenor.view2.VideoListView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MsgVideoPresenter extends BasePresenter<VideoListView> {

    /**
     * Because the field is final, the one ApiRequest built with the presenter serves all three
     * loaders.
     */
    private final ApiRequest api = new ApiRequest();

    public MsgVideoPresenter(VideoListView iview) {
        super(iview);
    }

    /**
     * 消息视频列表
     */
    public void loadVideoCommentMsgList(String pageIndex, String pageSize) {
        // pageIndex and pageSize are strings forwarded unchanged. No default or range check is
        // applied, so a null or non-numeric value goes straight to getVideoCommentMsgList.
        api.getVideoCommentMsgList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MsgVideoListBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MsgVideoListBean>> respond) {
                        getUi().showVideoList(respond);
                    }
                });
    }


    /**
     * 消息视频列表
     */
    public void loadVideoLikeMsgList(String pageIndex, String pageSize) {
        // This is the same pipeline as loadVideoCommentMsgList but for the like messages. Both
        // pageIndex and pageSize are forwarded as given.
        api.getVideoLikeMsgList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MsgVideoListBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MsgVideoListBean>> respond) {
                        getUi().showVideoList(respond);
                    }
                });
    }

    /**
     * 消息视频列表
     */
    public void loadMentionVideoMessages(String pageIndex, String pageSize) {
        // This is the third variant of the same pipeline. When it overlaps with the other two
        // loaders, responses reach showVideoList in whatever order they arrive.
        api.getMentionVideoMessages(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MsgVideoListBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MsgVideoListBean>> respond) {
                        getUi().showVideoList(respond);
                    }
                });
    }

}
