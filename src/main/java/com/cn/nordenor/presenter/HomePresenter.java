/*
 * Loads data for UserDataView: home, settings, a user profile, shop data and user-center data.
 * Each public method sends one ApiRequest call on an IO thread, switches to the Android main
 * thread, registers its subscription with addDisposable, and passes the reply to one view method.
 * Four of the five observers unwrap the reply with getData() before the view sees it, while
 * getUserProfile hands over the whole BaseResponse. The methods share only the ApiRequest field
 * and can be called in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.view2.UserDataView;

/**
 * Backs UserDataView with home, settings, user profile, shop and user center requests. Each method
 * is an independent one-shot call.
 */
public class HomePresenter extends BasePresenter<UserDataView> {

    /**
     * Built once per presenter and used by every request method below.
     */
    private final ApiRequest apiService = new ApiRequest();

    public HomePresenter(UserDataView view) {
        // BasePresenter holds the view, and the observers reach it through getUi() when they are
        // built and when replies arrive.
        super(view);
    }
    /**
     * Sends no arguments and no userId, unlike getShopData and getMeUserData.
     */
    public void getHomeData() {
        apiService.getHomeData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeModel>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Hands the subscription handle to BasePresenter before any reply is
                        // delivered, as every observer in this class does.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeModel> response) {
                        // showHomeUserData gets only the HomeModel payload, and the BaseResponse
                        // wrapper is dropped here.
                        getUi().showHomeUserData(response.getData());
                    }
                });
    }

    /**
     * Like getHomeData, this takes no arguments and sends no userId, and the reply is unwrapped
     * before the view sees it.
     */
    public void getSettings() {
        apiService.getSettings()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SettingModel>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SettingModel> response) {
                        getUi().showSettings(response.getData());
                    }
                });
    }

    /**
     * userId goes straight into the request.
     */
    public void getUserProfile(String userId) {
        // The reply type here is upDateUserDataModel, even though the request fetches a profile.
        apiService.getUserProfile(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<upDateUserDataModel>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<upDateUserDataModel> response) {
                        // This is the only method in this class that passes the whole BaseResponse
                        // to the view instead of its data.
                        getUi().showUserProfile(response);
                    }
                });
    }


    /**
     * userId is forwarded unchecked, and the result is unwrapped with getData() before it
     * reaches the view.
     */
    public void getShopData(String userId) {
        // The presenter method is getShopData but the request sent is getUserShopData.
        apiService.getUserShopData(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserShopDataModel>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserShopDataModel> response) {
                        getUi().showShopData(response.getData());
                    }
                });
    }

    /**
     * Takes the same userId as getShopData but calls getUserCenterData, and passes only the
     * payload on.
     */
    public void getMeUserData(String userId) {
        apiService.getUserCenterData(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MeUserDataModel>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<MeUserDataModel> response) {
                        // As in getShopData, only the payload reaches the view, so showMeUserData
                        // sees a MeUserDataModel and none of the wrapper.
                        getUi().showMeUserData(response.getData());
                    }
                });
    }

}
