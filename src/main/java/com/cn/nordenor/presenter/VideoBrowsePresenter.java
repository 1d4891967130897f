package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.view2.VideoBrowseView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for VideoBrowseView covering marking, listing, deleting and history of browse records.
 * Each call subscribes separately; overlapping calls are neither cancelled nor merged.
 */
public class VideoBrowsePresenter extends BasePresenter<VideoBrowseView> {

    private final ApiRequest apiService;

    public VideoBrowsePresenter(VideoBrowseView view) {
        super(view);
        apiService = new ApiRequest();
    }

    /**
     * videoFootIds is sent as a single string, so any joining of several ids must be done by the
     * caller.
     */
    public void markVideoWatched(String videoId, String videoFootIds) {
        Observable<BaseResponse<BaseBean>> observable = apiService.unfollowShop(
                videoId,
                videoFootIds
        );

        // Network work runs on the IO scheduler and the callback runs on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showBrowseAdded(response);
                    }
                });
    }

    /**
     * Takes the same parameters and response type as loadVideoHistory but uses a different request
     * and view callback. Keep the two paths distinct when editing either one.
     */
    public void loadVideoBrowseList(String userId, String lastTime, String key) {
        Observable<BaseResponse<List<VideoBrowseBean>>> observable = apiService.getVideoBrowseList(
                userId,
                lastTime,
                key
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoBrowseBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoBrowseBean>> response) {
                        // The whole response is passed to the view, which unwraps the list itself.
                        getUi().showBrowseRecords(response);
                    }
                });
    }

    /**
     * footPrintIds is sent as one string. The result is reported through showBrowseRemoved.
     */
    public void deleteVideoBrowse(String userId, String footPrintIds) {
        Observable<BaseResponse<BaseBean>> observable = apiService.setDefaultAddress(
                userId,
                footPrintIds
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showBrowseRemoved(response);
                    }
                });
    }

    public void loadVideoHistory(String userId, String lastTime, String key) {
        Observable<BaseResponse<List<VideoBrowseBean>>> observable = apiService.getVideoBrowseHistory(
                userId,
                lastTime,
                key
        );

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoBrowseBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoBrowseBean>> response) {
                        getUi().showBrowseHistory(response);
                    }
                });
    }
}
