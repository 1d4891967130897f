/*
 * Runs three separate requests for the points screen: sign-in, point details and an achievement
 * list. Each one runs on an IO thread and delivers its result to IntegralView2 on the Android main
 * thread. Every method takes the same path: ApiRequest builds the Observable, the subscription is
 * passed to addDisposable, and onSuccess forwards the reply to one view method. The state they
 * share is the ApiRequest built in the constructor and the view held by BasePresenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.view2.IntegralView2;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the daily sign-in (answered with a point count), loads point details and loads an
 * achievement list by type for IntegralView2. Each call is independent, so results can arrive in
 * any order.
 */
public class LifeIntegralPresenter extends BasePresenter<IntegralView2> {

    /**
     * Built once in the constructor and reused by all three requests; being final, it cannot be
     * replaced after construction.
     */
    private final ApiRequest apiService;

    public LifeIntegralPresenter(IntegralView2 view) {
        super(view);
        apiService = new ApiRequest();
    }


    public void signInDaily(String userId) {
        Observable<BaseResponse<Integer>> observable = apiService.signInDaily(userId);

        // subscribeOn moves the request off the calling thread onto the IO scheduler, and
        // observeOn brings the callbacks back to the main thread so onSuccess may update the
        // view's widgets.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to BasePresenter's addDisposable; nothing else here
                        // keeps it, so without this call there is no handle to cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        // The whole BaseResponse is passed, so the view reads the point count and
                        // any status itself; getUi() is called again here when the result arrives
                        // rather than being captured at subscribe time.
                        getUi().showSignInDailyResult(response);
                    }
                });
    }

    public void loadIntegralInfo(String userId) {
        Observable<BaseResponse<IntegralInfoBean>> observable = apiService.getIntegralInfo(userId);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IntegralInfoBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IntegralInfoBean> response) {
                        // Unlike the other two methods, this one forwards only getData(), so
                        // showIntegralInfo does not see the response's other fields.
                        getUi().showIntegralInfo(response.getData());
                    }
                });
    }

    /**
     * type is forwarded unchanged, with no default or check. Calling again for the same type
     * starts a second, separate request.
     */
    public void loadAchievementList(String userId, String type) {
        Observable<BaseResponse<List<ChaDianLifeBean>>> observable = apiService.getAchievementList(userId, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ChaDianLifeBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ChaDianLifeBean>> response) {
                        getUi().showAchievementList(response);
                    }
                });
    }
}
