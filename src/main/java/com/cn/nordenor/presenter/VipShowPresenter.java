/*
 * Fetches the VIP upgrade info on an IO thread and passes the whole response to VipView on the
 * main thread. The subscription is handed to addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.VipShowBean;
import com.cn.nordenor.view2.VipView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the VIP upgrade info for VipView. It takes no arguments, so nothing user-specific is passed
 * from here.
 */
public class VipShowPresenter extends BasePresenter<VipView> {

    /**
     * Created in the constructor and used only by loadVipInfo.
     */
    private final ApiRequest apiService;

    public VipShowPresenter(VipView view) {
        super(view);
        apiService = new ApiRequest();
    }

    public void loadVipInfo() {
        Observable<BaseResponse<VipShowBean>> observable = apiService.getVipUpgradeInfo();

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipShowBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call to loadVipInfo registers a new subscription; earlier ones are
                        // not cancelled here.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VipShowBean> response) {
                        // The full BaseResponse is forwarded, so the view reads both the
                        // VipShowBean and the response status.
                        getUi().showVipInfo(response);
                    }
                });
    }
}
