/*
 * Runs follow, fan, attention and profile requests for UserFollowView. Each public method builds
 * one RxJava chain: an ApiRequest call subscribed on an IO thread, with replies observed on the
 * Android main thread. The subscription handle goes to addDisposable, and the reply is passed to
 * one view method as a whole BaseResponse. None of the observers calls getData(). followUser and
 * followUserInTopList send the same request and differ only in the view method called. The methods
 * keep no state beyond the ApiRequest field, so calls may come in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.view2.UserFollowView;

import java.util.List;

public class UserInfoPresenter extends BasePresenter<UserFollowView> {

    /**
     * One ApiRequest per presenter, created at construction and used by all methods here.
     */
    private final ApiRequest apiService = new ApiRequest();

    public UserInfoPresenter(UserFollowView view) {
        super(view);
    }

    /**
     * Sends getMyFansList with only the two paging Strings and no userId. pageIndex comes before
     * pageSize, and a swap of these two Strings would still compile.
     */
    public void getFansList(String pageIndex,String pageSize) {
        apiService.getMyFansList(pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FansListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<FansListBean>> response) {
                        // showFans receives the BaseResponse with its List<FansListBean> still
                        // inside.
                        getUi().showFans(response);
                    }
                });
    }

    /**
     * Sends the same request with the same arguments as followUserInTopList. The two differ only
     * in the view method that receives the result.
     */
    public void followUser(String attentionUserId, String type) {
        // attentionUserId and type are both forwarded unchanged, and type is not checked against
        // any set of values here.
        apiService.followUser(attentionUserId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showFollowResult(response);
                    }
                });
    }

    /**
     * Unlike getFansList, this sends a userId and reports through showFansPage, so the two fan
     * lists reach separate view methods.
     */
    public void getFansPage(String userId,String pageIndex,String pageSize) {
        // The argument order is userId, pageIndex, pageSize. This differs from getFansList's
        // two-argument form, so the two calls are not interchangeable.
        apiService.getFansList(userId,pageIndex,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FansListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<FansListBean>> response) {
                        getUi().showFansPage(response);
                    }
                });
    }

    /**
     * The result goes to showTopFansFollowResult. The request itself is shared with followUser.
     */
    public void followUserInTopList(String attentionUserId, String type) {
        // Calling both this and followUser for one user sends two identical requests, and each
        // reply goes to its own view method.
        apiService.followUser(attentionUserId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showTopFansFollowResult(response);
                    }
                });
    }

    /**
     * Unlike HomePresenter.getUserProfile, this takes no userId, and its reply is typed as
     * EditBean.
     */
    public void getUserProfile() {
        apiService.getUserProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<EditBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<EditBean> response) {
                        // The EditBean reaches showUserProfile still wrapped in its BaseResponse.
                        getUi().showUserProfile(response);
                    }
                });
    }

    /**
     * The userId is forwarded as given, with no null or empty check here.
     */
    public void getMeInfo(String userId) {
        // getMeInfo sends getUserProfileHead, and its MeBean reply goes to showMeInfo.
        apiService.getUserProfileHead(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<MeBean> response) {
                        getUi().showMeInfo(response);
                    }
                });
    }

    /**
     * The String reply is passed to showUpdateBackgroundResult inside its BaseResponse wrapper,
     * not unwrapped.
     */
    public void updateUserBackground(String background) {
        // The background String is forwarded as given, without a null or empty check.
        apiService.updateUserBackground(background)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registers the handle with BasePresenter before the String reply can
                        // arrive, matching every other observer here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        getUi().showUpdateBackgroundResult(response);
                    }
                });
    }

    /**
     * Seven String parameters are passed by position in the same order to updateUserInfo.
     * Swapping, for example, birthday and headPicUrl would compile and send each value under the
     * other's slot.
     */
    public void updateUserInfo(String userName, String nickname, String introduction, String sex, String birthday, String headPicUrl, String regionId) {
        apiService.updateUserInfo(userName, nickname, introduction, sex, birthday, headPicUrl, regionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The reply type is BaseResponse<String>, as in updateUserBackground, but
                        // it goes to showUpdateUserInfoResult, so the view can tell the two
                        // updates apart.
                        getUi().showUpdateUserInfoResult(response);
                    }
                });
    }

    /**
     * Five String arguments are passed by position, so swapping pageIndex and pageSize, for
     * example, compiles without complaint.
     */
    public void getAttentionList(String userId, String orders, String keywords, String pageIndex, String pageSize) {
        // orders and keywords are forwarded unchanged, so an empty keywords String is sent as it
        // is.
        apiService.getAttentionList(userId, orders, keywords, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttentionListBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<AttentionListBean>> response) {
                        // showAttentions receives the wrapper with its List<AttentionListBean>,
                        // not the bare list.
                        getUi().showAttentions(response);
                    }
                });
    }


}
