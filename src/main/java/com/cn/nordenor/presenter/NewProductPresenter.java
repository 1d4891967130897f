/*
 * Loads the data for a new-product screen and sends collection and red-packet actions: each method
 * builds one ApiRequest call, runs it on the RxJava io scheduler, observes on the Android main
 * thread and forwards the whole BaseResponse to a single NewProductView callback. Every
 * subscription's Disposable goes to addDisposable from BasePresenter, and the ApiRequest field is
 * the only state. Methods do not depend on each other, so the head, banners, video shops, try
 * products, product list and straight-down list can be requested in any order, each landing in its
 * own view method.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.view2.NewProductView;

import java.util.List;

/**
 * Only onSubscribe and onNext are overridden in each observer here, so error and completion
 * handling come from BaseObserver.
 */
public class NewProductPresenter extends BasePresenter<NewProductView> {
    /**
     * One ApiRequest per presenter, shared by all methods and fixed at construction.
     */
    private final ApiRequest apiService = new ApiRequest();

    public NewProductPresenter(NewProductView ui) {
        super(ui);
    }

    /**
     * Calls addProductCollection and reports through collectGoods. userId is forwarded unchanged
     * as the first argument.
     */
    public void addProductCollection(String userId, String prid) {
        // prid is not checked either, so null or empty ids reach the request as given; a repeated
        // call sends a second collection request.
        apiService.addProductCollection(userId, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Passing the Disposable to addDisposable is the only place this presenter
                        // keeps the subscription.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> bean) {
                        getUi().collectGoods(bean);
                    }
                });
    }

    public void loadNewProductHead() {
        // Takes no arguments and caches nothing, so each call fetches the head data again and
        // calls showNewProductHead again.
        apiService.getNewProductHead()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NewProductHeadBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<NewProductHeadBean> bean) {
                        getUi().showNewProductHead(bean);
                    }
                });
    }

    /**
     * The response payload is an untyped Object, so showReceiveRedPacketResult cannot rely on any
     * bean shape.
     */
    public void receiveRedPacket(String userId) {
        // Each call sends a new request; nothing here stops a second claim while the first is
        // pending.
        apiService.receiveRedPacket(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> bean) {
                        // Any cast of the Object payload has to happen in the view, and a wrong
                        // cast there fails only at run time.
                        getUi().showReceiveRedPacketResult(bean);
                    }
                });
    }

    public void loadBanners() {
        // Banners come as a list of the BannerBean type nested in NewProductHeadBean, not a
        // separate bean type.
        apiService.getNewProductBanners()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NewProductHeadBean.BannerBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<NewProductHeadBean.BannerBean>> bean) {
                        getUi().showBanners(bean);
                    }
                });
    }

    public void loadNewProductVideoShops(String pageIndex, String pageSize) {
        // pageIndex and pageSize are strings forwarded unchanged; this presenter keeps no page
        // counter, so the caller supplies the next page.
        apiService.getNewProductVideoShops(pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VShowBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<VShowBean> bean) {
                        getUi().showVideoShops(bean);
                    }
                });
    }

    public void loadNewProductTry(String pageIndex, String pageSize) {
        // Same paging arguments as the video-shop request, delivered to showTryProduct instead.
        apiService.getNewProductTry(pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NewProductTryBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<NewProductTryBean> bean) {
                        getUi().showTryProduct(bean);
                    }
                });
    }

    public void loadNewProduct(String cid, String pageIndex, String pageSize) {
        // Example: loadNewProduct("3", "1", "20") calls getNewProductList("3", "1", "20"),
        // category first, then page and size.
        apiService.getNewProductList(cid, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NewProductBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<NewProductBean> bean) {
                        getUi().showNewProducts(bean);
                    }
                });
    }

    /**
     * platId is forwarded unchanged as the first request argument, ahead of pageIndex and
     * pageSize.
     */
    public void loadStraightDown(String platId, String pageIndex, String pageSize) {
        apiService.getStraightDownList(platId, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StraightDownBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<StraightDownBean> bean) {
                        // The whole StraightDownBean response reaches the view; empty pages are
                        // left for the view to detect.
                        getUi().showStraightDown(bean);
                    }
                });
    }
}
