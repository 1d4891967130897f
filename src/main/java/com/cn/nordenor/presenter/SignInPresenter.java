package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.view2.SignInView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for SignInView. It makes one request and forwards the whole wrapper to
 * showAccountLogList.
 */
public class SignInPresenter extends BasePresenter<SignInView> {

    private final ApiRequest api = new ApiRequest();

    public SignInPresenter(SignInView ui) {
        super(ui);
    }

    /**
     * pageIndex, pageSize and kind are passed to api.getAccountLogList exactly as given, with no
     * checks here.
     */
    public void loadAccountLogList(String userId, String pageIndex, String pageSize, String kind) {
        api.getAccountLogList(userId, pageIndex, pageSize, kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SignInBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<SignInBean> response) {
                        getUi().showAccountLogList(response);
                    }
                });
    }
}
