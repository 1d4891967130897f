/*
 * Fetches the full category tree on the io scheduler, switches to the main thread and passes only
 * the response's data to CategoryView. The subscription is registered through addDisposable so the
 * presenter can dispose of it.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.view2.CategoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the goods category tree for the category tabs and the category screen.
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {
    private final ApiRequest model = new ApiRequest();

    public CategoryPresenter(CategoryView ui) {
        super(ui);
    }

    public void loadCategories() {
        model.getClassifyAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ClassifyBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ClassifyBean> t) {
                // Only getData goes to the view; the response code is not checked here.
                getUi().showCategoryList(t.getData());
            }
        });
    }
}
