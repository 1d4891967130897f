/*
 * Handles the product video screen for a VideoDetailView: product and shop collection, the video
 * list, comments, shares and likes. Each public method is a one-shot RxJava call through the
 * presenter's ApiRequest, run on the IO scheduler and delivered on the Android main thread. Each
 * subscription's Disposable is passed to addDisposable from BasePresenter, and each success hands
 * the unopened BaseResponse to one view method. Nothing beyond apiService is kept between calls.
 * For example, the like toggles do not read anything returned by the list calls, so the caller
 * supplies every id and state each time.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.view2.VideoDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoodsVideoPresenter extends BasePresenter<VideoDetailView> {
    /**
     * Set once in the constructor and shared by all request methods. None of them replaces it.
     */
    private final ApiRequest apiService;

    public GoodsVideoPresenter(VideoDetailView onePageContract) {
        super(onePageContract);
        apiService = new ApiRequest();
    }

    //收藏商品
    public void addProductCollection(String userId, String prid) {
        // prid comes second, after userId. The reply goes to collectGoods, while the matching
        // removal in deleteProductCollection reports to delGoodsCollection, so the view receives
        // the two outcomes through different methods.
        apiService.addProductCollection(userId, prid).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This is the only handle the class keeps on the request. Without it the
                        // presenter could not cancel a collect call that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().collectGoods(response);
                    }
                });

    }

    //视频列表
    public void getNewVideoProducts(String platId, String recommend, String cid, String pid, String prid, String userId, String pageIndex,String pageSize) {
        // All eight arguments are strings and go to getNewVideoProducts by position, so swapping
        // two of them still compiles.
        apiService.getNewVideoProducts(platId, recommend, cid, pid, prid, userId, pageIndex, pageSize).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoListBean> response) {
                        // VideoListBean is a single object rather than a list, and each page is
                        // delivered alone. The presenter does not append it to earlier results.
                        getUi().showNewVideoProducts(response);
                    }
                });

    }

    //新增视频评论
    public void addVideoComments(String userId, String prid, String content) {
        // userId, prid and content go to addGoodsVideoComment in that order, and the raw response
        // reaches showAddCommentResult.
        apiService.addGoodsVideoComment(userId, prid, content).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showAddCommentResult(response);
                    }
                });

    }
    //新增视频分享

    public void addVideoShare(String userId, String id) {
        // userId and id go to addGoodsVideoShare in that order. The result goes to
        // showAddShareResult without being checked first.
        apiService.addGoodsVideoShare(userId, id).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showAddShareResult(response);
                    }
                });

    }

    //取消商品收藏
    public void deleteProductCollection(String userId, String prid) {
        // The order is userId, then prid. Both are strings, so a swap would not be caught by the
        // compiler.
        apiService.deleteCollectArticles(userId, prid).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // Removal goes through deleteCollectArticles, and its result reports to
                        // delGoodsCollection rather than to collectGoods.
                        getUi().delGoodsCollection(response);
                    }
                });

    }

    //收藏店铺
    public void collectShop(String userId, String shopId) {
        // This is the one shop-level request in this presenter. Its result goes to collectionShop,
        // so shop and product collection results never share a view callback.
        apiService.collectShop(userId, shopId).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().collectionShop(response);
                    }
                });

    }

    //视频评论列表
    public void videoCommentsList(String uid, String id, String pageIndex, String pageSize) {
        // uid, id, pageIndex and pageSize go to getProductVideoCommentList by position. Each
        // page's VideoCommentListBean reaches showVideoComments on its own, without merging.
        apiService.getProductVideoCommentList(uid, id, pageIndex, pageSize).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoCommentListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoCommentListBean> response) {
                        getUi().showVideoComments(response);
                    }
                });

    }

    //视频点赞
    public void toggleVideoLike(String uid, String id, String type) {
        // The caller supplies uid, id and type on every like request. Nothing is read or stored
        // in the presenter.
        apiService.toggleProductVideoLike(uid, id, type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoLkiesBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoLkiesBean> response) {
                        // type is passed exactly as the caller gives it and is never flipped from
                        // an earlier result. Two quick taps with the same type therefore send the
                        // same request twice.
                        getUi().showVideoLikeResult(response);
                    }
                });

    }

    //视频给评论点赞
    public void toggleVideoCommentLike(String uid, String productId, String id, String type) {
        // type is sent as the fourth argument to toggleProductVideoCommentLike, after uid,
        // productId and id.
        apiService.toggleProductVideoCommentLike(uid, productId, id, type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoLkiesBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoLkiesBean> response) {
                        // Comment likes use the same VideoLkiesBean type as video likes but report
                        // to showCommentLikeResult. This lets the view tell a comment-like reply
                        // from a video-like reply.
                        getUi().showCommentLikeResult(response);
                    }
                });

    }

}
