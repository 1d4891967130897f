package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.view2.HongBaoListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the red packet payment log, receives a red packet and loads the red packet log. Each
 * request runs on the io scheduler and reports on the main thread.
 */
public class RedPacketPresenter2 extends BasePresenter<HongBaoListView> {

    private final ApiRequest apiService;

    public RedPacketPresenter2(HongBaoListView ui) {
        super(ui);
        apiService = new ApiRequest();
    }

    /**
     * Only the RedPagePayBean payload goes to showHongBaoPayList. A null payload is passed on as
     * null.
     */
    public void loadHongBaoPayList(String userId, String pageIndex, String pageSize) {
        apiService.getHongBaoPayList(userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RedPagePayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RedPagePayBean> response) {
                        getUi().showHongBaoPayList(response.getData());
                    }
                });
    }

    /**
     * The payload type is Object, and the whole response goes to showHongBaoReceived rather than
     * its data.
     */
    public void receiveRedPacket(String userId) {
        apiService.receiveRedPacket(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUi().showHongBaoReceived(response);
                    }
                });
    }


    /**
     * pageIndex and pageSize are forwarded unchanged. Only the HongBaoListBean payload reaches
     * showHongBaoList.
     */
    public void loadRedPacketList(String userId, String pageIndex, String pageSize) {
        apiService.getHongBaoList(userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HongBaoListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HongBaoListBean> response) {
                        getUi().showHongBaoList(response.getData());
                    }
                });
    }


}
