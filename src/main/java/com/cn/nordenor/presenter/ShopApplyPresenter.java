package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.view2.ShopApplyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the shop application screen. Each method sends one request on Schedulers.io()
 * and hands the result to ShopApplyView on the Android main thread.
 */
public class ShopApplyPresenter extends BasePresenter<ShopApplyView> {
    private final ApiRequest apiService = new ApiRequest();

    public ShopApplyPresenter(ShopApplyView ui) {
        super(ui);
    }

    //店铺申请
    public void applyShop(String tel,
                          String userImage,
                          String intro,
                          String payWay,
                          String proId,
                          String areaId,
                          String cityId,
                          String storeName,
                          String countryId) {
        // Results are observed on the main thread because the success callback touches the view.
        // The whole response is passed on, not just getData(), so the view reads the status and
        // data itself.
        apiService.applyShop(tel, userImage, intro, payWay, proId, areaId, cityId, storeName, countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppyShopBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Every request hands its subscription to addDisposable, so the presenter
                        // holds it together with its other requests.
                        addDisposable(disposable);
                    }

                    // Only onSuccess is overridden. Failures are left to whatever BaseObserver
                    // does with getUi().
                    @Override
                    public void onSuccess(BaseResponse<AppyShopBean> appyShopBeanBaseResponse) {
                        getUi().showApplyShopResult(appyShopBeanBaseResponse);
                    }
                });
    }

    /*加载年度费用*/
    public void getAnnualFee() {
        apiService.getAnnualFee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AnnualFeeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AnnualFeeBean> annualFeeBeanBaseResponse) {

                        getUi().showAnnualFeeResult(annualFeeBeanBaseResponse);
                    }
                });
    }

    /*未付款申请店铺*/
    public void applyShopNoPay(String tel, String userImage, String intro, String payWay, String proId, String areaId,
                               String cityId, String userName, String countryId) {
        // Takes userName in the slot where applyShop takes storeName. All arguments are Strings,
        // so a swapped order would still compile.
        apiService.applyShopUnpaid(tel, userImage, intro, payWay, proId, areaId, cityId, userName, countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyShopNoPayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyShopNoPayBean> annualFeeBeanBaseResponse) {

                        getUi().showApplyShopNoPay(annualFeeBeanBaseResponse);
                    }
                });
    }










    /*获取申请店铺状态*/
    public void getApplyShopNoPay(String tel) {
        // The status query reuses showApplyShopNoPay, so the view gets the same callback for a
        // status check and for an unpaid application.
        apiService.getShopByOrderSn(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyShopNoPayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyShopNoPayBean> annualFeeBeanBaseResponse) {

                        getUi().showApplyShopNoPay(annualFeeBeanBaseResponse);
                    }
                });
    }


    public void fetchPayStatus(String tel) {
        // Calls getTokenString and passes its String response to showShopApplyState.
        apiService.payShopFeeByAliPay(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        getUi().showShopApplyState(stringBaseResponse);
                    }
                });
    }

    public void requestWxPay(String orderId) {
        // Both requestWxPay (getWxPayOrder) and requestWxPayByOrder (getWxPay) end in
        // showWxPayResult, so the view cannot tell which request answered.
        apiService.payShopFeeByWx(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxPayBean> wxPayBeanBaseResponse) {
                        getUi().showWxPayResult(wxPayBeanBaseResponse);
                    }
                });
    }

    public void requestSanDePay(String orderId) {
        // The response type here is SanDePayBean2, and it goes to showSanDePayResult.
        apiService.payShopFeeBySanDe(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SanDePayBean2>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<SanDePayBean2> sanDePayBeanBaseResponse) {
                        getUi().showSanDePayResult(sanDePayBeanBaseResponse);
                    }
                });
    }

    public void requestWxPayByOrder(String orderId) {
        apiService.payShopFeeByWxV3(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxPayBean> wxPayBeanBaseResponse) {
                        getUi().showWxPayResult(wxPayBeanBaseResponse);
                    }
                });
    }


}
