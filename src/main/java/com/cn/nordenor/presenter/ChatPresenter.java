/*
 * Runs three independent chat-screen lookups through ApiRequest: a shop's latest products, help
 * entries for a type, and a shop's hot products. Each runs on an RxJava IO thread and is delivered
 * on the Android main thread. Every subscription is handed to the base presenter through
 * addDisposable in onSubscribe. The chat help result is unwrapped with getData() before it reaches
 * ChatHelpView, while both product lists are passed as the full BaseResponse, so the view reads
 * the data and any other response fields itself.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.view2.ChatHelpView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChatPresenter extends BasePresenter<ChatHelpView> {

    /**
     * One ApiRequest is made per presenter in the constructor and is shared by all three requests.
     */
    private final ApiRequest api;

    public ChatPresenter(ChatHelpView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * shopId is forwarded unchanged, with no check for null or empty.
     */
    public void getShopNewProducts(String shopId ) {
        // The request is subscribed on IO and observed on the main thread, so
        // showShopLatestProducts runs on the UI thread.
        api.getShopLatestProducts(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ChatShopNewBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ChatShopNewBean>> response) {
                        // The whole response is passed, not getData(), unlike getChatHelp.
                        getUi().showShopLatestProducts(response);
                    }
                });
    }
    /**
     * type is forwarded unchanged, and showChatHelp receives the List<ChatHelpBean> taken out of
     * the response, not the wrapper.
     */
    public void getChatHelp(String type ) {
        api.getChatHelp(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ChatHelpBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ChatHelpBean>> response) {
                        getUi().showChatHelp(response.getData());
                    }
                });
    }
    public void getShopHotProducts(String shopId) {
        api.getShopHotProducts(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GuessLikeListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<List<GuessLikeListBean>> response) {
                        // Hot products go to showGuessLike as the whole response, so the view
                        // callback named for guess-like lists also serves this shop request.
                        getUi().showGuessLike(response);
                    }
                });
    }
}
