/*
 * Feeds a ThematicView2 screen from ten independent loaders covering rank lists, column lists,
 * menus, paged goods and several home variants. Every loader follows one pattern: one ApiRequest
 * call, work on the io scheduler, delivery on the Android main thread, and a BaseObserver built
 * with the view whose Disposable is passed to addDisposable. Six loaders return ThematicHomeBean
 * and all of them call showThematicHome, so whichever of those responses arrives last is what the
 * view shows, and the view cannot tell which loader produced it. The other four use their own bean
 * type and view method. Every callback unwraps getData() before calling the view, and no field
 * besides api is shared.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.view2.ThematicView2;

import java.util.List;

public class ThematicPresenter extends BasePresenter<ThematicView2> {

    /**
     * A single ApiRequest serves all ten loaders.
     */
    private final ApiRequest api = new ApiRequest();

    public ThematicPresenter(ThematicView2 ui) {
        super(ui);
    }

    /**
     * activityId is the only input, and the result goes to showThematicHome like the other
     * home-bean loaders.
     */
    public void loadThematicRankList(String activityId) {
        api.getThematicRankList(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Each loader registers its Disposable in the same way, so several
                        // requests can be outstanding at once.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicHomeBean> value) {
                        getUi().showThematicHome(value.getData());
                    }
                });
    }

    /**
     * Differs from loadThematicRankList by also sending prid and by calling getThematicHome.
     */
    public void loadThematicHomeByTopic(String activityId, String prid) {
        api.getThematicHome(activityId, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered before onNext can run.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicHomeBean> value) {
                        getUi().showThematicHome(value.getData());
                    }
                });
    }

    /**
     * cid is passed through unchanged, with no default or validation applied here.
     */
    public void loadThematicSubColumnRankList(String activityId, String cid) {
        // Runs on the io scheduler with delivery on the main thread, like the other loaders.
        api.getThematicSubColumnRankList(activityId, cid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicHomeBean> value) {
                        // Sub-column results overwrite whatever showThematicHome last displayed.
                        getUi().showThematicHome(value.getData());
                    }
                });
    }

    /**
     * Same signature and result handling as loadThematicSubColumnRankList; only the API method
     * differs, getThematicColumnRankList instead of getThematicSubColumnRankList.
     */
    public void loadThematicColumnRankList(String activityId, String cid) {
        api.getThematicColumnRankList(activityId, cid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicHomeBean> value) {
                        getUi().showThematicHome(value.getData());
                    }
                });
    }

    public void loadThematicColumnList(String activityId) {
        // Unlike the rank loaders, this one expects a ThematicAllBean and reports it through
        // showThematicAll.
        api.getThematicColumnList(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicAllBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicAllBean> value) {
                        getUi().showThematicAll(value.getData());
                    }
                });
    }

    public void loadThematicMenu(String activityId) {
        // The data is a List<ThematicMenuBean>, passed to showThematicMenus without any empty
        // check.
        api.getThematicMenu(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThematicMenuBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ThematicMenuBean>> value) {
                        getUi().showThematicMenus(value.getData());
                    }
                });
    }

    /**
     * pageIndex is a String and no paging state is kept here. The caller must supply each page
     * value itself.
     */
    public void loadThematicVideoGoods(String platActivityId, String pageIndex, String pageSize) {
        // Arguments go to getThematicVideoGoods as platActivityId, pageIndex, pageSize, with
        // pageIndex before pageSize.
        api.getThematicVideoGoods(platActivityId, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicVideoGoodsBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicVideoGoodsBean> value) {
                        // Only the ThematicVideoGoodsBean data reaches the view, not the response
                        // wrapper.
                        getUi().showThematicVideoGoods(value.getData());
                    }
                });
    }

    /**
     * pageIndex and pageSize are forwarded without parsing. Passing "1" and "20" sends exactly
     * those strings.
     */
    public void loadThematicGoods(String cid, String platActivityId, String pageSize, String pageIndex) {
        // Here pageSize comes before pageIndex, the reverse of loadThematicVideoGoods, so a caller
        // copying that method's order swaps the two values without any compile error.
        api.getThematicGoods(cid, platActivityId, pageSize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicGoodsBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicGoodsBean> value) {
                        // showThematicGoods receives the unwrapped ThematicGoodsBean.
                        getUi().showThematicGoods(value.getData());
                    }
                });
    }

    /**
     * Fetches through getThematicVideoProducts, and the result shares showThematicHome with the
     * other home loaders.
     */
    public void loadThematicVideoProducts(String activityId) {
        // Sends only activityId, but a video-specific endpoint is called.
        api.getThematicVideoProducts(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicHomeBean> value) {
                        // Like the other five home loaders, this result replaces whatever
                        // showThematicHome last received.
                        getUi().showThematicHome(value.getData());
                    }
                });
    }

    /**
     * userId is forwarded to getMyThematicHome, and the result goes to the same view method
     * as the other home loaders.
     */
    public void loadMyThematicHome(String activityId, String userId) {
        // Forwards activityId first and then userId.
        api.getMyThematicHome(activityId, userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ThematicHomeBean> value) {
                        getUi().showThematicHome(value.getData());
                    }
                });
    }
}
