/*
 * Drives the video screens: each public method sends one request through the presenter's
 * ApiRequest and reports to a VideoView callback. Every chain runs the request on the RxJava io
 * scheduler, observes on the Android main thread so callbacks may touch views, and hands its
 * Disposable to addDisposable during subscribe. Each method that reports passes the whole
 * BaseResponse, never just getData(), and addBrowsingRecord forwards nothing on success. The
 * presenter holds only the ApiRequest field, so any number of requests can be in flight at once,
 * and replies come in whatever order the server answers.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.view2.VideoView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoPresenter extends BasePresenter<VideoView> {

    /**
     * The field is final and created once in the constructor, so every request of this presenter
     * goes through the same ApiRequest instance.
     */
    private final ApiRequest apiService;

    public VideoPresenter(VideoView ui) {
        super(ui);
        apiService = new ApiRequest();
    }

    /**
     * Calls deleteVideoComment with the comment id and hands the whole response, not just its
     * data, to showDeleteCommentResult.
     */
    public void deleteComment(String commentId) {
        // commentId is sent as given. The presenter changes no list itself; the view decides what
        // to do with the response.
        apiService.deleteVideoComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This runs during subscribe on the calling thread, before the request is
                        // scheduled on io, so the Disposable is registered before any reply can
                        // arrive.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showDeleteCommentResult(response);
                    }
                });
    }


    /**
     * All seven values go to the API as given and in this order. None is checked or converted
     * here, so the ids travel as strings, and null or empty values pass straight through.
     */
    public void addVideoComment(String nickname,String content,String videoId,
                                String parentId,String topFloorId,String headPicUrl,String userNotice){
        apiService.addVideoComment(nickname,content,videoId,parentId,topFloorId,headPicUrl,userNotice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoAddCommentBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoAddCommentBean> response) {
                        // The whole response is passed, so the view receives the
                        // VideoAddCommentBean wrapped in BaseResponse and must call getData
                        // itself.
                        getUi().showAddCommentResult(response);
                    }
                });

    }


    /**
     * The request is still subscribed and registered with addDisposable, but onSuccess forwards
     * nothing to the view.
     */
    public void addBrowsingRecord(String videoId) {
        apiService.addVideoBrowsingRecord(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The method returns void, so handing the Disposable over here is the only
                        // way this request can be disposed later.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // the result is not shown
                    }
                });
    }


    /**
     * The ids are strings and pass through unconverted. The caller decides their format.
     */
    public void addVideo(String title, String videoUrl, String picUrl,String position, String jurisdiction,
                         String userIds,String productId,String fileId, String colId, String userNotice,
                         String address){
        // The eleven arguments are forwarded by position. Swapping two adjacent String parameters
        // still compiles but sends the wrong field, so callers must match this order.
        apiService.addVideo(title,videoUrl,picUrl,position,jurisdiction,userIds,productId,fileId,colId,userNotice,address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddVideoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AddVideoBean> response) {
                        // showAddVideo gets the wrapper with its AddVideoBean payload. The
                        // presenter does not inspect the result.
                        getUi().showAddVideo(response);
                    }
                });
    }

    /**
     * Calls addVideoCollection with the video id and reports to showVideoCollected.
     */
    public void collectVideo(String videoId) {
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
                        // collectVideo and uncollectVideo report to separate callbacks, so the
                        // view knows which action a reply belongs to without reading the response.
                        getUi().showVideoCollected(response);
                    }
                });
    }

    /**
     * Calls followUser and reports to showFollowUserResult.
     */
    public void followUser(String attentionUserId, String type) {
        // type is sent as given and is not checked here.
        apiService.followUser(attentionUserId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // showFollowUserResult receives the whole response. The presenter does not
                        // check for success itself.
                        getUi().showFollowUserResult(response);
                    }
                });
    }

    /**
     * Calls deleteVideo and reports to showDeleteVideoResult.
     */
    public void deleteVideo(String id) {
        // id goes to deleteVideo unchanged. An empty or null id is not caught here and reaches
        // ApiRequest.
        apiService.deleteVideo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The presenter removes nothing locally. Any list update after a deletion
                        // is left to showDeleteVideoResult.
                        getUi().showDeleteVideoResult(response);
                    }
                });
    }

    /**
     * Calls deleteVideoCollection and reports to showVideoUncollected.
     */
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
                        // This callback is separate from collectVideo's. A reply here does not
                        // cancel a collect request still in flight, so rapid toggling can report
                        // in either order.
                        getUi().showVideoUncollected(response);
                    }
                });
    }

    /**
     * pageIndex and pageSize are sent as strings without parsing. A new call does not cancel an
     * earlier one, so pages can arrive out of order.
     */
    public void loadVideoComments(String videoId, String pageIndex, String pageSize) {
        apiService.getVideoComments(videoId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoCommentListBean2>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoCommentListBean2> response) {
                        // The full comment page response reaches the view, which has to unwrap
                        // VideoCommentListBean2 and handle paging itself.
                        getUi().showVideoComments(response);
                    }
                });
    }

    /**
     * Calls toggleVideoCommentLike and hands the Integer response to showCommentLikeCount.
     */
    public void toggleCommentLike(String commentsId, String likeType) {
        // commentsId and likeType go through unchanged. The presenter keeps no like state, so
        // whatever the view shows comes from the Integer payload in the reply.
        apiService.toggleVideoCommentLike(commentsId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        getUi().showCommentLikeCount(response);
                    }
                });
    }

    /**
     * Shares showVideoList with loadCollectedVideos. The view cannot tell which request a list
     * came from, and if both are in flight, the later reply replaces the earlier one.
     */
    public void loadVideoList(String userId, String type, String pageIndex, String pageSize) {
        // userId, type, pageIndex and pageSize are strings sent unparsed. An empty page or an
        // empty list is passed on like any other result.
        apiService.getVideoList(userId, type, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoListBean2>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoListBean2>> response) {
                        // Both loaders call showVideoList, so any paging or list-type state has to
                        // be kept by the view, not here.
                        getUi().showVideoList(response);
                    }
                });
    }

    /**
     * Calls getCollectVideoList and delivers to the same showVideoList callback as loadVideoList.
     */
    public void loadCollectedVideos(String pageIndex, String pageSize){
        // Unlike loadVideoList, it takes no userId or type. Only the paging values are sent, and
        // they reach getCollectVideoList unchanged.
        apiService.getCollectVideoList(pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoListBean2>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoListBean2>> response) {
                        getUi().showVideoList(response);
                    }
                });
    }

    /**
     * Takes no arguments and reports the column list to showVideoColumns. Nothing is cached here,
     * so each call sends a new request.
     */
    public void loadVideoColumns(){
        apiService.getVideoColumns()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoClumnBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoClumnBean>> response) {
                        // The whole BaseResponse is passed, so the view unwraps the VideoClumnBean
                        // list itself.
                        getUi().showVideoColumns(response);
                    }
                });
    }


    /**
     * Calls likeVideo and reports to showVideoLikeCount.
     */
    public void toggleVideoLike(String videoId, String likeType) {
        // likeType is passed through unchecked. As with toggleCommentLike, no like state is kept
        // here, and the view gets the Integer reply.
        apiService.likeVideo(videoId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        // This is delivered on the main thread, so showVideoLikeCount can update
                        // widgets directly.
                        getUi().showVideoLikeCount(response);
                    }
                });
    }


}
