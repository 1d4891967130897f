/*
 * Sends the red-packet requests and gives each reply to its own RedPacketView callback. The
 * requests cover binding WeChat, loading the packet owner and details, opening, helping with and
 * applying to withdraw a shared packet. Each of the six methods builds the same chain: it calls
 * the request, works on Schedulers.io(), delivers on the main thread, registers the Disposable and
 * forwards onNext. The only state is apiService plus what BasePresenter holds, so the requests are
 * independent. The view receives every reply still wrapped in BaseResponse.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.view2.RedPacketView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RedPacketPresenter extends BasePresenter<RedPacketView> {

    /**
     * One ApiRequest per presenter instance, shared by all six request methods.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view goes to BasePresenter and is read back through getUi() when each reply arrives.
     */
    public RedPacketPresenter(RedPacketView view) {
        super(view);
    }

    public void bindWechat(String code, String userId) {
        // Both arguments go to bindWechat in the order given; no check is made here.
        apiService.bindWechat(code, userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with addDisposable as soon as the chain
                        // starts; every method here does the same.
                        RedPacketPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The bind result reaches showBindWechatResult as the full BaseResponse,
                        // not only its data.
                        RedPacketPresenter.this.getUi().showBindWechatResult(response);
                    }
                });
    }

    public void loadShareRedPacketOwner(String hbId) {
        // loadShareRedPacketOwner and loadRedPacketDetail both take one id. They call different
        // endpoints with different bean types and report to different callbacks, so keep them
        // apart.
        apiService.getShareRedPacketOwner(hbId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HbInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HbInfoBean> response) {
                        // The owner reply, typed HbInfoBean, is passed on unwrapped from nothing;
                        // the view reads its data.
                        RedPacketPresenter.this.getUi().showRedPacketOwner(response);
                    }
                });
    }

    public void loadRedPacketDetail(String userId) {
        // The parameter is named userId and is the only value sent to getShareRedPacketInfo;
        // nothing here checks it.
        apiService.getShareRedPacketInfo(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RedPacketInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<RedPacketInfoBean> response) {
                        // The RedPacketInfoBean reply goes to showRedPacketInfo still inside its
                        // BaseResponse.
                        RedPacketPresenter.this.getUi().showRedPacketInfo(response);
                    }
                });
    }

    public void applyRedPacketWithdraw(String userId, String hbId) {
        // userId and hbId are passed to applyRedPacketWithdraw in this order.
        apiService.applyRedPacketWithdraw(userId, hbId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShareApplyBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ShareApplyBean> response) {
                        // The withdraw reply, typed ShareApplyBean, has its own callback, separate
                        // from the open and help results.
                        RedPacketPresenter.this.getUi().showShareApply(response);
                    }
                });
    }

    public void openShareRedPacket(String userId) {
        // The single argument goes to openShareRedPacket, and the result reaches
        // showRedPacketOpened.
        apiService.openShareRedPacket(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // Opening a packet yields only a BaseBean, so any outcome detail comes
                        // from the BaseResponse itself.
                        RedPacketPresenter.this.getUi().showRedPacketOpened(response);
                    }
                });
    }

    public void helpShareRedPacket(String userId, String hbId) {
        // hbId stays a String and passes through untouched. Nothing here checks its value or
        // format.
        apiService.helpShareRedPacket(userId, hbId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RedPackZuLiBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<RedPackZuLiBean> response) {
                        // Help replies carry a RedPackZuLiBean and go to showRedPacketHelpResult;
                        // nothing here reads them first.
                        RedPacketPresenter.this.getUi().showRedPacketHelpResult(response);
                    }
                });
    }
}
