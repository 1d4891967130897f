/*
 * Loads the attribute list on the IO scheduler and passes only its List<AttrBean> payload to
 * AttrView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttrBean;
import com.cn.nordenor.view2.AttrView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AttrPresenter extends BasePresenter<AttrView> {
    private final ApiRequest apiClient = new ApiRequest();

    public AttrPresenter(AttrView ui) {
        super(ui);
    }

    /**
     * Takes no arguments, so every call requests the full list again. The response status is
     * dropped, so showAttrs must handle whatever getData() returns, including an empty or missing
     * list.
     */
    public void loadAttrs() {
        apiClient.getAttrList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttrBean>>>(getUi()) {

                    // The Disposable goes to addDisposable. Failures reach the onError inherited
                    // from BaseObserver, because none is overridden here.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<AttrBean>> response) {
                        getUi().showAttrs(response.getData());
                    }
                });
    }
}
