package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AliPayInfoBean;
import com.cn.nordenor.view2.AliPayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AliPayPresenter extends BasePresenter<AliPayView> {

    private  final ApiRequest apiClient = new ApiRequest();

    public AliPayPresenter(AliPayView ui) {
        super(ui);

    }

    /**
     * Sends the Alipay account's name, card number and id. The parameter order must match
     * bindAliPayAccount, because all three are Strings. The full response goes to
     * showBindAliPayResult.
     */
    public void bindAliPayAccount(String name,String cardNo,String id){
        apiClient.bindAliPayAccount(name,cardNo,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AliPayInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<AliPayInfoBean> response) {
                        getUi().showBindAliPayResult(response);
                    }
                });
    }

    /**
     * Takes no arguments and calls getAliPayAccount. The result has the same AliPayInfoBean type as
     * bindAliPayAccount but goes to showAliPayAccount instead.
     */
    public void loadAliPayAccount(){
        apiClient.getAliPayAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse< AliPayInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<AliPayInfoBean> response) {
                        getUi().showAliPayAccount(response);
                    }
                });

    }
}
