/*
 * Serves the shop screens behind ShopFunctionView with eleven reads and two writes, adding an
 * access record and collecting a product. The reads cover brand, filtered, choose, seckill and
 * walk product lists, regions, brands, classifies, direct sell, the choose home page and access
 * records. Each method builds an independent chain from the shared api field, hands its Disposable
 * to addDisposable, and reports to one view method. All but loadFilteredProducts pass the whole
 * BaseResponse on, so the view gets the payload together with the rest of the wrapper. The
 * presenter keeps no record of what was loaded.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.view2.ShopFunctionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for ShopFunctionView. Every method has the same shape: call ApiRequest, subscribe on
 * the scheduler from Schedulers.io(), observe on the Android main thread, and pass the result
 * to one view method. Nothing here orders, caches or deduplicates calls, so a repeated call is not
 * merged with an earlier one.
 */
public class HomePresenter3 extends BasePresenter<ShopFunctionView> {

    /**
     * Created with the presenter and reused by all thirteen methods, so every request from one
     * instance goes through the same ApiRequest object.
     */
    private final ApiRequest api = new ApiRequest();

    public HomePresenter3(ShopFunctionView ui) {
        super(ui);
    }

    /**
     * Arguments go to getUchooseBrandProducts in the same positional order; pageIndex and pageSize
     * are Strings and are not parsed or range-checked here.
     */
    public void loadBrandProducts(String brandId, String cid, String pageIndex,
                               String pageSize) {
        // subscribeOn and observeOn only choose threads; the subscribe call at the end of the
        // chain is what starts it.
        api.getUchooseBrandProducts(brandId, cid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PromotionBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every chain in this class registers its subscription this way; a new
                        // method that skipped this step would never pass its request to
                        // BasePresenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PromotionBean> response) {
                        // The payload type is PromotionBean, and the view receives the whole
                        // wrapper rather than only the data.
                        getUi().showBrandProducts(response);
                    }
                });
    }

    /**
     * This sends addAccessRecord with the given type and userId. The outcome goes to
     * showAddAccessRecordResult.
     */
    public void addAccessRecord(String type, String userId) {
        api.addAccessRecord(type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUi().showAddAccessRecordResult(response);
                    }
                });
    }

    /**
     * Unlike addAccessRecord, this read takes only the type and no userId; the payload type is
     * BargainRecordBean.
     */
    public void loadAccessRecords(String type) {
        api.getAccessRecords(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BargainRecordBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BargainRecordBean> response) {
                        getUi().showAccessRecords(response);
                    }
                });
    }

    /**
     * This calls addProductCollection with userId and prid. The outcome is reported through
     * collectGoods.
     */
    public void addProductCollection(String userId, String prid) {
        // prid is forwarded alongside userId unchanged, and nothing here checks whether the
        // product is already collected, so calling twice sends two requests.
        api.addProductCollection(userId, prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The response is not inspected here; collectGoods receives the full
                        // wrapper and is left to judge the outcome.
                        getUi().collectGoods(response);
                    }
                });
    }

    /**
     * Takes no arguments, and each call issues a fresh getUchooseRegionList request because no
     * result is stored on the presenter.
     */
    public void loadRegions() {
        api.getUchooseRegionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UAddressBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UAddressBean>> response) {
                        getUi().showRegions(response);
                    }
                });
    }

    /**
     * Same shape as loadRegions: no arguments, a list payload, and the full wrapper passed to
     * showBrands.
     */
    public void loadBrands() {
        api.getUchooseBrandList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UbrandBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UbrandBean>> response) {
                        getUi().showBrands(response);
                    }
                });
    }

    /**
     * type is passed straight to getUchooseClassifyList, and the list of UclassifyBean arrives
     * inside the wrapper given to showClassifies.
     */
    public void loadClassifies(String type) {
        api.getUchooseClassifyList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UclassifyBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UclassifyBean>> response) {
                        getUi().showClassifies(response);
                    }
                });
    }

    /**
     * regionId, pageIndex and pageSize are forwarded in that order without checks; the payload
     * type is DirectSellBean.
     */
    public void loadDirectSell(String regionId, String pageIndex, String pageSize) {
        api.getDirectSell(regionId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DirectSellBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DirectSellBean> response) {
                        getUi().showDirectSell(response);
                    }
                });
    }

    /**
     * No arguments; the home page data comes back as a UchooseHomeBean wrapper.
     */
    public void loadChooseHome() {
        api.getUchooseHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UchooseHomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UchooseHomeBean> response) {
                        getUi().showChooseHome(response);
                    }
                });
    }

    /**
     * All twelve filter values go to getUchooseFilteredProducts by position, in this exact order.
     * They are all Strings, so two swapped arguments still compile. Keep the order matched to the
     * ApiRequest signature.
     */
    public void loadFilteredProducts(String brandId,
                                 String isSpecial,
                                 String keyword,
                                 String cid,
                                 String prid,
                                 String type,
                                 String isRecommend,
                                 String pageIndex,
                                 String ordersId,
                                 String orders,
                                 String pageSize,
                                 String filterAttr) {
        // pageIndex sits eighth and pageSize eleventh in this list, not together at the end as in
        // the other paged methods, so they are easy to misplace when editing.
        api.getUchooseFilteredProducts(brandId,
                        isSpecial,
                        keyword,
                        cid,
                        prid,
                        type,
                        isRecommend,
                        pageIndex,
                        ordersId,
                        orders,
                        pageSize,
                        filterAttr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeProductsModel> response) {
                        // Unlike most callbacks here, only getData() reaches the view. The
                        // wrapper's status and message are dropped, and if getData() returns null,
                        // showFilteredProducts receives null.
                        getUi().showFilteredProducts(response.getData());
                    }
                });
    }

    /**
     * type, pageIndex and pageSize go through unchanged, and the result is a UchooseProductBean
     * wrapper for showChooseProduct.
     */
    public void loadChooseProduct(String type, String pageIndex, String pageSize) {
        api.getUchooseProducts(type, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UchooseProductBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UchooseProductBean> response) {
                        getUi().showChooseProduct(response);
                    }
                });
    }

    /**
     * pageIndex and pageSize are forwarded as given, without parsing or bounds checks.
     */
    public void loadSeckills(String activityId, String cid, String pageIndex, String pageSize) {
        // activityId and cid come before the paging values, matching the parameter order of
        // loadSeckills.
        api.getUchooseSeckillList(activityId, cid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UseckillBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UseckillBean>> response) {
                        // The list of UseckillBean is not checked for emptiness here; the view
                        // gets the wrapper as returned.
                        getUi().showSeckills(response);
                    }
                });
    }

    /**
     * Only the paging values are sent; the payload type is StraightDownBean.
     */
    public void loadWalkProducts(String pageIndex, String pageSize) {
        api.getUchooseWalkProducts(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StraightDownBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<StraightDownBean> response) {
                        // As in every callback except the filtered-products one, the whole wrapper
                        // is forwarded.
                        getUi().showWalkProducts(response);
                    }
                });
    }
}
