/*
 * Drives a LiveView from live-room requests made through a single ApiRequest, covering room state,
 * reports, goods, listings and moderation. Each method runs its request on the RxJava IO scheduler
 * and moves results to the Android main thread. It passes the Disposable to the inherited
 * addDisposable and forwards the whole BaseResponse to one LiveView callback. The only field is
 * final and set at construction, so the methods can be called in any order. Each call starts a
 * new, independent request, and nothing here de-duplicates repeated calls.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.view2.LiveView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LivePresenter extends BasePresenter<LiveView> {

    /**
     * The field is final and created with the presenter, so every request from this instance goes
     * through the same ApiRequest object.
     */
    private final ApiRequest api = new ApiRequest();

    /**
     * The view is passed to BasePresenter. Each method later reads it back with getUi(), both to
     * build the BaseObserver and to deliver the result.
     */
    public LivePresenter(LiveView iview) {
        super(iview);
    }

    /**
     * 直播-关闭直播间
     */
    public void updateLiveStatus(String userId, String id, String status) {
        // userId, id and status go to updateLiveRoomStatus in that order, with no checks. status
        // is a string, so whatever value the caller builds is sent as it is.
        api.updateLiveRoomStatus(userId, id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before any result, so the Disposable is already
                        // with addDisposable when onSuccess runs. The same step repeats in every
                        // method below.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        // getUi() is called again at delivery time rather than captured earlier,
                        // so the result goes to whatever view BasePresenter returns when the
                        // response arrives.
                        getUi().showUpdateLiveStatusResult(respond);
                    }
                });
    }

    /**
     * 直播-更新公告
     */
    public void closeLiveRoom(String userId, String roomId) {
        // Only userId and roomId are sent. Unlike updateLiveStatus, this method takes no status
        // argument.
        api.closeLiveRoom(userId, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        // This result has its own view callback, separate from the other
                        // methods.
                        getUi().showCloseLiveRoomResult(respond);
                    }
                });
    }

    /**
     * Submits a report on a live room or video.
     */
    public void submitLiveReport(String userId, String roomId, String reportKind,
                                String picUrl, String reportContent, String reportType) {
        // All six strings go to reportLiveRoom in the order the method receives them. picUrl is
        // passed as a plain string, and nothing here uploads a picture or checks the other values.
        api.reportLiveRoom(userId, roomId, reportKind, picUrl, reportContent, reportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        // This shares showLiveReportResult with reportLiveRoomViaHandler. If both
                        // are in flight, the view gets no hint as to which one finished.
                        getUi().showLiveReportResult(respond);
                    }
                });
    }

    /**
     * 直播-更新直播设置
     */
    public void reportLiveRoomViaHandler(String userId, String roomId, String reportKind, String picUrl, String reportContent) {
        // This takes the same first five values as submitLiveReport but has no reportType, and it
        // calls reportLiveRoomViaHandler instead of reportLiveRoom.
        api.reportLiveRoomViaHandler(userId, roomId, reportKind, picUrl, reportContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        // This is the same callback as submitLiveReport. Responses reach it in
                        // arrival order.
                        getUi().showLiveReportResult(respond);
                    }
                });
    }

    /**
     * 创建直播间
     */
    public void createLiveRoom(String req) {

        // req is a single string handed straight to createLiveRoom. Nothing here builds, parses or
        // checks it.
        api.createLiveRoom(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreatRoomBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CreatRoomBean> respond) {
                        // The payload type here is CreatRoomBean, and the whole response, not just
                        // the bean, reaches showCreatedRoom.
                        getUi().showCreatedRoom(respond);
                    }
                });
    }

    /**
     * 直播-禁言
     */
    public void collectShop(String userId, String shopId) {
        // Forwards userId and shopId to collectShop and reports through showCollectShopResult.
        // Nothing in this method reads the response itself.
        api.collectShop(userId, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        getUi().showCollectShopResult(respond);
                    }
                });
    }

    /**
     * Loads the report reasons for reportType.
     */
    public void loadReportReasons(String reportType) {
        // This is the filtered form of the reason list. Its result goes to the same
        // showReportReasons as loadLiveReportReasons.
        api.getReportReasonList(reportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // The payload is a List<String> of reasons. The response is passed on whole,
                    // and this code does not check for a null or empty list.
                    @Override
                    public void onSuccess(BaseResponse<List<String>> respond) {
                        getUi().showReportReasons(respond);
                    }
                });
    }

    /**
     * 直播热词
     */
    public void loadLiveReportReasons() {
        // This takes no arguments. If it overlaps with loadReportReasons, whichever response
        // arrives last is the one delivered last to showReportReasons.
        api.getLiveReportReasons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<String>> respond) {
                        getUi().showReportReasons(respond);
                    }
                });
    }

    /**
     * 直播-直播间数据
     */
    public void loadLiveInfo(String id, String userId) {
        // The parameter order here is id then userId, the reverse of updateLiveStatus, which takes
        // userId then id. Callers must not swap them.
        api.getLiveInfo(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveInfoBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveInfoBean> respond) {
                        getUi().showLiveInfo(respond);
                    }
                });
    }

    /**
     * 直播-直播商品
     */
    public void loadLiveGoodsList(String id) {
        // Loads goods for the room id alone. The result is a List<LiveGoodsBean> wrapped in the
        // response and passed to showLiveGoodsList unchanged.
        api.getLiveGoods(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveGoodsBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<LiveGoodsBean>> respond) {
                        // This code does not test the goods list for null or for being empty
                        // before handing it on.
                        getUi().showLiveGoodsList(respond);
                    }
                });
    }

    /**
     * 直播-直播列表
     */
    public void loadLiveList(String cid, String pageIndex, String pageSize) {
        // cid, pageIndex and pageSize are passed as strings, exactly as received.
        api.getLiveList(cid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveListBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveListBean> respond) {
                        // Each call delivers only the response to its own request. Nothing here
                        // merges pages or drops stale ones, so results from overlapping calls
                        // reach showLiveList in the order they arrive.
                        getUi().showLiveList(respond);
                    }
                });
    }

    /**
     * 开始直播
     */
    public void loadLastLiveInfo(String userId) {
        // This takes only userId and returns a LiveStartInfoBean. The chained operators share the
        // call's line but form the same pipeline as the other methods.
        api.getLastLiveInfo(userId)                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveStartInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveStartInfoBean> respond) {
                        getUi().showLiveStartInfo(respond);
                    }
                });
    }


    /**
     * 直播-添加直播商品
     */
    public void addLiveBlackUser(String userId, String black, String liveId) {
        // userId, black and liveId go to addLiveBlackUser in that order, and black is passed as
        // the string it arrives as.
        api.addLiveBlackUser(userId, black, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        getUi().showAddLiveBlackUserResult(respond);
                    }
                });
    }


    /**
     * 直播-在看人数
     */
    public void updateLiveRoomGoods(String userId, String id, String prid) {
        // userId, id and prid are forwarded in order. This is the only method in the class whose
        // response carries an Integer payload.
        api.updateLiveRoomGoods(userId, id, prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> respond) {
                        // The payload is a boxed Integer inside the response. A view that unboxes
                        // it must allow for null, because unboxing null throws
                        // NullPointerException.
                        getUi().showUpdateLiveGoodsResult(respond);
                    }
                });
    }

    /**
     * 直播-分享上报
     */
    public void sendLiveWarning(String userId, String roomId, String msg) {
        // The three values are forwarded in order, and the result goes to its own
        // showSendLiveWarningResult callback.
        api.sendLiveWarning(userId, roomId, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> respond) {
                        getUi().showSendLiveWarningResult(respond);
                    }
                });
    }

}
