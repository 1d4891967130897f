/*
 * Loads a user's feedback history page by page and submits new feedback. Each request goes through
 * ApiRequest on an RxJava IO thread, with results observed on the Android main thread and the
 * subscription registered through addDisposable. The two flows report differently: the history
 * list reaches FeedbackView as the unwrapped MyFeedBackBean, while a submission passes the whole
 * BaseResponse so the view can read the outcome from the wrapper.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.view2.FeedbackView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedbackView> {

    private final ApiRequest api;

    public FeedBackPresenter(FeedbackView ui) {
        super(ui);
        this.api = new ApiRequest();
    }

    /**
     * The four values are passed in this order and left untouched, so null or empty values go
     * straight to the API.
     */
    public void loadFeedBack(String userId ,
                             String pageIndex,
                             String pageSize,
                             String isRead) {
        api.getFeedback(userId,  pageIndex,  pageSize,  isRead )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyFeedBackBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<MyFeedBackBean> response) {
                        // Only the payload reaches showFeedbackList.
                        getUi().showFeedbackList(response.getData());
                    }
                });
    }
    /**
     * All four submission values, pic included, are strings passed without checks in the order
     * userId, description, feedbackType, pic. The caller must supply pic in whatever string form
     * the API expects.
     */
    public void submitFeedBack(String userId ,
                             String description,
                             String feedbackType,
                             String pic ) {
        api.addFeedback(userId,  description,  feedbackType,  pic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        addDisposable(subscription);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showFeedbackResult(response);
                    }
                });
    }
}
