/*
 * Drives the bank-card screen of a BankCardView: adding and deleting a card, sending the
 * verification SMS, and loading the user's cards and the selectable bank list. Every method makes
 * one ApiRequest call that runs on the RxJava IO scheduler and reports back on the Android main
 * thread through a BaseObserver, after registering its subscription with addDisposable. No state
 * is shared between the methods other than the request client, so the caller supplies every value,
 * including the code, on each call.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.view2.BankCardView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * BankCardPresenter: 银行卡操作管理
 */
public class BankCardPresenter extends BasePresenter<BankCardView> {

    /**
     * Created once per presenter and used by all five methods.
     */
    private final ApiRequest apiService;

    public BankCardPresenter(BankCardView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    /**
     * 新增银行卡
     */
    public void addBankCard(String userId, String name, String cardNo, String code, String mobile, String address, String bankId) {
        // All seven arguments go to the server unchanged and in this order; nothing is checked or
        // trimmed here. The view's addUserbank gets the whole response.
        apiService.addBankCard(userId, name, cardNo, code, mobile, address, bankId)
        .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().addUserbank(response);
                }
            });
    }

    /**
     * 删除银行卡
     */
    public void deleteBankCard(String userId, String id, String code) {
        // code is forwarded with the card id; this presenter does not compare it with anything
        // from sendBankSms.
        apiService.deleteBankCard(userId, id, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<BaseBean> response) {
                    getUi().deluserBank(response);
                }
            });
    }

    public void sendBankSms(String mobile) {
        // Only the mobile number is sent; the payload is a String, and getBandSMS receives the
        // whole wrapper around it.
        apiService.sendBankSms(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<String> response) {
                    getUi().getBandSMS(response);
                }
            });
    }

    public void loadUserBankList(String userId) {
        apiService.getBankCardList(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<CardListBean>>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<CardListBean>> response) {
                    // Unlike the add, delete and SMS calls, only getData() reaches the view here,
                    // so it sees the card list but not the wrapper.
                    getUi().getUserBankList(response.getData());
                }
            });
    }

    public void loadChinaBanks() {
        apiService.getBankList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<BankInfoBean>>>(getUi()) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<BankInfoBean>> response) {
                    // showBankList gets the whole response, not just the list, unlike
                    // loadUserBankList.
                    getUi().showBankList(response);
                }
            });
    }
}
