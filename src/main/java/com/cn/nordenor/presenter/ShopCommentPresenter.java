/*
 * Each action makes one call on the shared ApiRequest, subscribed on the IO scheduler with results
 * observed on the Android main thread. A successful load passes the unwrapped ShopCommnetBean to
 * the view, while a successful reply passes only the response message. Both register their
 * Disposable through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.view2.ShopCommentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for a shop's comment list and the shop's reply to a comment.
 */
public class ShopCommentPresenter extends BasePresenter<ShopCommentView> {

    /**
     * Created once in the constructor and shared by both actions.
     */
    private final ApiRequest apiService;


    public ShopCommentPresenter(ShopCommentView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * page and pageSize page the list. Like the other arguments, they are strings passed through
     * as given.
     */
    public void loadShopComments(String page, String pageSize,String shopId,String type,String status) {
        // The response data is a single ShopCommnetBean rather than a list, and it goes to
        // showShopComments as is.
        apiService.getShopComments(page, pageSize,shopId,type,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopCommnetBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ShopCommnetBean> response) {
                        getUi().showShopComments(response.getData());
                    }
                });
    }

    /**
     * id, shopId and contentReply go unchanged to replyShopComment.
     */
    public void replyShopComment(String id, String shopId,String contentReply) {
        // No reload of the comment list follows here, and only the message reaches the view.
        apiService.replyShopComment(id,shopId,contentReply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // getMsg() is used instead of getData(), so the BaseBean payload is not
                        // passed on.
                        getUi().showShopCommentMessage(response.getMsg());
                    }
                });
    }
}
