package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.view2.AdOrderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for AdOrderView. Requests run on Schedulers.io(), results arrive on the main
 * thread, and subscriptions go to addDisposable.
 */
public class AdOrderPresenter extends BasePresenter<AdOrderView> {
    private final ApiRequest apiService = new ApiRequest();


    public AdOrderPresenter(AdOrderView ui) {
        super(ui);
    }

    public void deleteAdOrder(String userId, String id
    ) {
        // Sends deleteAdOrder with userId and id. The whole response goes to
        // showAdOrderActionResult.
        apiService.deleteAdOrder(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> baseBeanBaseResponse) {
                        getUi().showAdOrderActionResult(baseBeanBaseResponse);
                    }
                });
    }

    //加载信息列表
    public void loadAdOrders(String userId, String pageSize, String adTypeId, String pageIndex) {
        // pageSize, adTypeId and pageIndex are forwarded unchanged as Strings, and no paging
        // value is checked here. Only getData() reaches showAdOrderList.
        apiService.getAdOrderList(userId, pageSize, adTypeId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AdOrderListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AdOrderListBean> adOrderListBeanBaseResponse) {
                        getUi().showAdOrderList(adOrderListBeanBaseResponse.getData());

                    }
                });
    }


}
