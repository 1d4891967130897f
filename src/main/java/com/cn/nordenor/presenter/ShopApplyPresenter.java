/*
 * Drives the shop application flow: applying for a shop with or without payment, loading the
 * annual fee, and looking up an application by order number. It also starts payment for an order
 * through Alipay, SanDe or either of two WeChat Pay endpoints, and each payment method takes only
 * an orderSn. Every request hands its subscription to addDisposable in onSubscribe. Every success
 * then passes the whole BaseResponse, not just its data, to one show... method on ShopApplyView.
 */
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
    /**
     * One ApiRequest is created with the presenter and shared by all of its requests.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view passed here is what getUi() returns in every callback, and each BaseObserver is
     * also given it.
     */
    public ShopApplyPresenter(ShopApplyView ui) {
        super(ui);
    }

    //店铺申请
    public void applyShop(String userId,
                          String provinceId,
                          String cityId,
                          String districtId,
                          String address,
                          String name,
                          String logo,
                          String mobile,
                          String code) {
        // The nine Strings go out in the declared order; swapping two, such as cityId and
        // districtId, still compiles but sends the wrong values.
        apiService.applyShop(userId, provinceId, cityId, districtId, address, name, logo, mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppyShopBean>>(getUi()) {
                    // This runs as the subscription starts and before any result, so the
                    // subscription is registered before a response can arrive.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AppyShopBean> appyShopBeanBaseResponse) {
                        // The view gets the response wrapper around AppyShopBean rather than the
                        // bean alone.
                        getUi().showApplyShopResult(appyShopBeanBaseResponse);
                    }
                });
    }

    /*加载年度费用*/
    public void getAnnualFee() {
        // The fee request takes no user, shop or order argument.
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

                        // Only onSuccess is overridden here, so failure handling is left to
                        // BaseObserver, which holds the view.
                        getUi().showAnnualFeeResult(annualFeeBeanBaseResponse);
                    }
                });
    }

    /*未付款申请店铺*/
    public void applyShopNoPay(String userId, String provinceId, String cityId, String districtId, String address, String name,
                               String logo, String mobile, String code) {
        // Takes the same nine arguments as applyShop. All arguments are Strings, so a swapped
        // order would still compile.
        apiService.applyShopUnpaid(userId, provinceId, cityId, districtId, address, name, logo, mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyShopNoPayBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyShopNoPayBean> annualFeeBeanBaseResponse) {

                        // The unpaid path reports to showApplyShopNoPay, while applyShop reports
                        // to showApplyShopResult, so the view can tell the two applications apart.
                        getUi().showApplyShopNoPay(annualFeeBeanBaseResponse);
                    }
                });
    }










    /*获取申请店铺状态*/
    public void getShopByOrderSn(String orderSn) {
        // This lookup reuses showApplyShopNoPay, so the view gets the same callback for the shop
        // looked up by orderSn and for an unpaid application.
        apiService.getShopByOrderSn(orderSn)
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


    /**
     * The Alipay response carries a String payload, while the WeChat Pay and SanDe requests return
     * beans.
     */
    public void requestAliPay(String orderSn) {
        // Calls payShopFeeByAliPay and passes its String response to showAliPayResult.
        apiService.payShopFeeByAliPay(orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        getUi().showAliPayResult(stringBaseResponse);
                    }
                });
    }

    public void requestWxPay(String orderSn) {
        // Both requestWxPay (payShopFeeByWx) and requestWxPayV3 (payShopFeeByWxV3) end in
        // showWxPayResult, so the view cannot tell which request answered.
        apiService.payShopFeeByWx(orderSn)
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

    public void requestSanDePay(String orderSn) {
        // SanDe payment uses SanDePayBean2 as its response type and has its own callback,
        // showSanDePayResult.
        apiService.payShopFeeBySanDe(orderSn)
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

    public void requestWxPayV3(String orderSn) {
        // This request shares the WxPayBean response type with requestWxPay, so one view method
        // must handle the results of both endpoints.
        apiService.payShopFeeByWxV3(orderSn)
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
