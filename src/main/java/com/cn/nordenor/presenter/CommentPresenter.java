/*
 * Sends comment requests through one ApiRequest and reports each result to the attached
 * CommentView: liking and unliking comments and replies, adding and deleting replies, and loading
 * comment lists, details, replies and items waiting for a comment. Every public method follows the
 * same path: build the request observable, run it on RxJava's io scheduler, switch delivery to the
 * Android main thread, and subscribe a BaseObserver built with getUi(). Each subscription handle
 * is passed to addDisposable from BasePresenter as soon as it exists. The methods share no state
 * besides the ApiRequest and the view, so they can be called in any order, and overlapping calls
 * run independently.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.view2.CommentView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * One ApiRequest is created per presenter and used by every method; the methods only call it,
     * so this field never changes after construction.
     */
    private final ApiRequest commentApi = new ApiRequest();

    public CommentPresenter(CommentView view) {
        super(view);
    }

    /**
     * Sends req unparsed to unlikeGoodsComment and hands the whole BaseResponse, not just its
     * data, to showProductCommentUnliked, so the view reads the envelope itself.
     */
    public void unlikeComment(String req) {
        // The request runs on the io scheduler, while observeOn moves the callbacks to the main
        // thread, which is why onSuccess can call the view directly; every method in both
        // presenters uses this same pair.
        commentApi.unlikeGoodsComment(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before any result, so the handle reaches
                        // addDisposable even for a request that never completes.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> item) {
                        // Only onSubscribe and onSuccess are overridden in each observer here; any
                        // other outcome is left to BaseObserver.
                        getUi().showProductCommentUnliked(item);
                    }
                });
    }

    /**
     * Unlike the like and unlike calls, this one unwraps the response with getData() and passes
     * the list of CommentDetailsBean to showCommentDetails.
     */
    public void loadCommentDetails(String userId, String id) {
        commentApi.getCommentDetails(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CommentDetailsBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CommentDetailsBean>> item) {
                        // getData() is passed on as returned; this code does not check it for null
                        // or an empty list.
                        getUi().showCommentDetails(item.getData());
                    }
                });
    }

    public void unlikeCommentReply(String req) {
        // req goes to unlikeGoodsCommentReply, and the result is reported through
        // showCommentReplyUnliked.
        commentApi.unlikeGoodsCommentReply(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> item) {
                        getUi().showCommentReplyUnliked(item);
                    }
                });
    }

    public void likeComment(String req) {
        // req goes to likeProductComment, and the result is reported through
        // showProductCommentLiked.
        commentApi.likeProductComment(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> item) {
                        getUi().showProductCommentLiked(item);
                    }
                });
    }

    public void likeCommentReply(String req) {
        // req goes to likeCommentReply, and the result is reported through showCommentReplyLiked.
        commentApi.likeCommentReply(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> item) {
                        getUi().showCommentReplyLiked(item);
                    }
                });
    }

    public void addCommentReply(String req) {
        // req goes to addCommentReply, and the result is reported through showCommentReplyAdded.
        commentApi.addCommentReply(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> item) {
                        getUi().showCommentReplyAdded(item);
                    }
                });
    }

    /**
     * All five values, including pageIndex and pageSize, are strings passed straight to
     * getGoodsCommentList in this order, so a caller converts page numbers itself, for example
     * pageIndex "1" and pageSize "10" for the first page of ten.
     */
    public void loadGoodsComments(String userId, String pageIndex, String pageSize, String id, String typeId) {
        commentApi.getGoodsCommentList(userId, pageIndex, pageSize, id, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommodityModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommodityModel> item) {
                        // Each call delivers one page to the view; nothing here appends pages or
                        // remembers the index, so paging state lives with the caller.
                        getUi().showGoodsComments(item.getData());
                    }
                });
    }

    public void deleteCommentReply(String id, String userId) {
        // Both strings go to deleteCommentReply in this order, and the result is reported through
        // showCommentReplyDeleted.
        commentApi.deleteCommentReply(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> item) {
                        getUi().showCommentReplyDeleted(item);
                    }
                });
    }

    /**
     * Loads the items waiting for a comment for userId and passes the unwrapped WaitCommnetBean to
     * showWaitComments.
     */
    public void loadWaitComments(String userId) {
        commentApi.getWaitComment(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WaitCommnetBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WaitCommnetBean> item) {
                        getUi().showWaitComments(item.getData());
                    }
                });
    }

    /**
     * Paging values are strings and pass through unparsed. The argument order is userId,
     * commentsId, pageIndex, pageSize.
     */
    public void loadCommentReplies(String userId, String commentsId, String pageIndex, String pageSize) {
        // Two overlapping calls run as separate subscriptions on the io scheduler, so their
        // results may reach showCommentReplies in either order.
        commentApi.getCommentReplyList(userId, commentsId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommitItemBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommitItemBean> item) {
                        getUi().showCommentReplies(item.getData());
                    }
                });
    }
}
