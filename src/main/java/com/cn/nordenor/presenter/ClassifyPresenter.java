/*
 * getActivityCategoryList runs on the io scheduler and its result is observed on the main thread.
 * The disposable is registered so the presenter can stop the request. Only the data part reaches
 * ClassifyView.showClassify.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.view2.ClassifyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the activity categories that the bargain zone shows as tabs.
 */
public class ClassifyPresenter extends BasePresenter<ClassifyView> {
    private final ApiRequest model = new ApiRequest();

    public ClassifyPresenter(ClassifyView ui) {
        super(ui);
    }

    /**
     * Takes no arguments; each call issues a fresh request and leaves earlier ones running.
     */
    public void loadClassify() {
        model.getActivityCategoryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ClassifyBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ClassifyBean> t) {
                getUi().showClassify(t.getData());
            }
        });
    }
}
