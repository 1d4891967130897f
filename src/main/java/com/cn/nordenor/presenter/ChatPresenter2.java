/*
 * Sends chat-screen requests through ApiRequest and hands each reply to a ChatMsgView method.
 * Every public method builds one RxJava chain: the ApiRequest call, subscribeOn an IO scheduler so
 * the request runs off the main thread, observeOn the Android main thread so onNext reaches the
 * view on the UI thread, then a BaseObserver that gives its subscription handle to addDisposable.
 * The methods keep no state between calls and need no order. Each call sends a new request, so
 * calling a method twice sends two requests and calls its view method once per reply.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;
import com.cn.nordenor.view2.ChatMsgView;

/**
 * Chat requests for ChatMsgView. Each method's view callback is fixed in the code, and its name
 * says which request it answers.
 */
public class ChatPresenter2 extends BasePresenter<ChatMsgView> {

    /**
     * Created with the presenter and shared by every request method below; it is never reassigned.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view goes to BasePresenter, and each observer reads it back through getUi(), once when
     * the observer is built and again when a reply arrives.
     */
    public ChatPresenter2(ChatMsgView view) {
        super(view);
    }

    // 获取客服信息
    public void getCustomerInfo() {
        // Sends no userId, unlike the other chat requests in this class.
        apiService.getCustomerInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MsgCustomerInfoBean>>(getUi()) {
                    // Each observer in this class overrides only onSubscribe and onNext; its other
                    // callbacks are left to BaseObserver.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registers the subscription handle with BasePresenter before any reply
                        // can be delivered, the first step every observer in this class takes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<MsgCustomerInfoBean> response) {
                        // The whole BaseResponse reaches showCustomerInfo, so unwrapping the
                        // MsgCustomerInfoBean is left to the view.
                        getUi().showCustomerInfo(response);
                    }
                });
    }

    /**
     * userId then fid, both Strings, must match cancelTopFriend's parameter order, because a
     * swap still compiles.
     */
    public void unpinFriendChat(String userId, String fid) {
        // Both ids go out as given, with no null or empty check before the request is built.
        apiService.cancelTopFriend(userId,  fid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // Pin and unpin replies share the BaseBean type, so only the choice of
                        // view method lets the view tell which action a reply answers.
                        getUi().showUnpinFriendChatResult(response);
                    }
                });
    }

    /**
     * userId and fid go through deleteFriend and the result to showDeleteFriendChatResult. Four
     * methods here share BaseResponse<BaseBean> and differ only in the view method called.
     */
    public void deleteFriendChat(String userId, String fid) {
        // Like unpinFriendChat, this takes userId then fid and forwards both unchecked.
        apiService.deleteFriend(userId, fid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showDeleteFriendChatResult(response);
                    }
                });
    }

    /**
     * Sends clearNewsMessages with userId alone. The result goes to showClearNewsResult.
     */
    public void clearNewsMessages(String userId) {
        apiService.clearNewsMessages(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showClearNewsResult(response);
                    }
                });
    }

    // 获取聊天消息列表
    public void getChatMsgList(String userId, String pageIndex) {
        // The presenter method is named getChatMsgList but sends getChatFriendList. pageIndex
        // travels as a String and is not parsed here, so a caller paging forward must build the
        // next index itself.
        apiService.getChatFriendList(userId,pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ChatMsgListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatMsgListBean> msgListBeanBaseResponse) {
                        // The ChatMsgListBean stays inside its BaseResponse when it reaches
                        // showChatFriendList.
                        getUi().showChatFriendList(msgListBeanBaseResponse);
                    }
                });
    }


    /**
     * Requests per-user data for userId. Unlike every other method in this class, its observer
     * unwraps the reply before the view sees it.
     */
    public void getMsgTypeCounts(String userId) {
        apiService.getMsgTypeCounts(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GetMsgMsgBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GetMsgMsgBean> getMsgMsgBeanBaseResponse) {
                        // getData() is called here, so showMsgTypeCounts receives only the
                        // GetMsgMsgBean and nothing else from the wrapper.
                        getUi().showMsgTypeCounts(getMsgMsgBeanBaseResponse.getData());
                    }
                });
    }

    /**
     * Calls pinFriendChat with userId and fid and reports through showPinFriendChatResult.
     */
    public void pinFriendChat(String userId, String fid) {
        // Uses the same userId, fid order as unpinFriendChat, so both calls can be fed the same
        // pair of values.
        apiService.pinFriendChat(userId, fid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showPinFriendChatResult(response);
                    }
                });
    }
}
