/*
 * Turns group-buy screen actions into network calls: each public method asks one ApiRequest for a
 * request, runs it on the RxJava io scheduler, switches delivery to the Android main thread, and
 * hands the whole BaseResponse to one GroupBuyView callback. No method returns a value, and the
 * only state is the shared ApiRequest field; every subscription's Disposable is passed to
 * addDisposable inherited from BasePresenter. Two methods pick one of two endpoints by an int
 * flag, and several methods share a view callback, so the view cannot always tell which request
 * answered. No method here depends on another having run first.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.view2.GroupBuyView;

import java.util.List;

/**
 * 拼团下单/预览/提交推荐/订单状态 的展示逻辑（调用 ApiRequest 并回调到 GroupBuyView）。
 */
public class GroupOrderPresenter extends com.cn.nordenor.base.BasePresenter<GroupBuyView> {
    /**
     * One ApiRequest is created with the presenter and used by every method; being final, it
     * cannot be replaced after construction.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view is handed to BasePresenter, and the observers below reach it only through getUi(),
     * both as the BaseObserver constructor argument and as the target of each result.
     */
    public GroupOrderPresenter(GroupBuyView ui) {
        super(ui);
    }

    // ===== 下单预览 =====
    public void loadGroupBuyOrderPreview(String userId, String userRank, String goodsId,
                                   String addressId, String productCount) {
        // subscribeOn(io) moves the request off the calling thread, and observeOn(mainThread)
        // delivers onNext on the UI thread so the view may touch widgets directly; every method
        // below repeats this same chain, and dropping observeOn would call the view from a
        // background thread.
        apiService.getGroupBuyOrderPreview(userId, userRank, goodsId, addressId, productCount)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderSubmitPreviewBean>>(getUi()) {
                    // Passing the Disposable to addDisposable is the only place the subscription
                    // is kept; without it this presenter holds no handle to the running request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    // Only onSubscribe and onNext are overridden, so errors and completion are
                    // left to BaseObserver; the response is passed whole, without unwrapping its
                    // payload.
                    @Override
                    public void onNext(BaseResponse<OrderSubmitPreviewBean> bean) {
                        getUi().showOrderPreview(bean);
                    }
                });
    }

    // ===== 推荐商品 =====
    public void loadRecommend(int accurate, String prid) {
        // Only the exact value 1 picks getGroupBuyRecommendProducts; 0 or any other value falls
        // to getHotRecommendProducts. Both paths report through showRecommendProducts, so the
        // view cannot tell which one answered.
        if (accurate == 1) {
            // Example: loadRecommend(1, "42") calls getGroupBuyRecommendProducts("42"), while
            // loadRecommend(2, "42") calls getHotRecommendProducts("42"); the flag itself is never
            // sent.
            apiService.getGroupBuyRecommendProducts(prid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUi()) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(BaseResponse<List<StrictRecommendBean>> bean) {
                            // The list arrives wrapped in BaseResponse, so an empty or missing
                            // list is for the view to handle.
                            getUi().showRecommendProducts(bean);
                        }
                    });
        } else {
            // prid is forwarded unchanged here too, so a null or empty prid reaches the request as
            // given.
            apiService.getHotRecommendProducts(prid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUi()) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(BaseResponse<List<StrictRecommendBean>> bean) {
                            getUi().showRecommendProducts(bean);
                        }
                    });
        }
    }

    // ===== 提交拼团订单 =====
    public void submitBargainOrder(
            String addressId, String goodsId, String userId, String userRank, String remark,
            String platDiscount, String pid, String productCount) {

        // Counts, discounts and ids travel as strings and are passed through unchecked, so null or
        // empty values reach the request as they are.
        apiService.submitBargainOrder(addressId, goodsId, userId, userRank, remark, platDiscount, pid, productCount)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<com.cn.nordenor.bean.GroupOrderSubmitBean>>(getUi()) {
                    // Same registration as every other request; each submit creates a new
                    // subscription, so two quick taps send two orders unless the view blocks the
                    // second.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<com.cn.nordenor.bean.GroupOrderSubmitBean> bean) {
                        // This callback also receives submitPintuanOrder's response, so code
                        // behind it must not assume which submit endpoint produced the bean.
                        getUi().showGroupOrderSubmit(bean);
                    }
                });
    }

    // ===== 组队/加入 =====
    public void cancelPintuanEnrollment(String id, String shopId) {
        // The request made here is cancelGroupBookingEnrollment, and its result goes to
        // showCancelEnrollmentResult rather than showEnrollProductResult.
        apiService.cancelGroupBookingEnrollment(id, shopId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered like the rest, so a cancel request is held alongside any
                        // other request this presenter has started.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> bean) {
                        // The result is a plain BaseBean, so the view learns success or failure
                        // from the response wrapper, not from a typed payload.
                        getUi().showCancelEnrollmentResult(bean);
                    }
                });
    }

    // ===== 取消/退出 =====
    public void enrollPintuanProduct(String req) {
        // Calls enrollPintuanProduct and reports through showEnrollProductResult. Keep this
        // pairing in mind when changing either view callback.
        apiService.enrollPintuanProduct(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered like every other request; the single req string is the whole
                        // input and is forwarded unchanged.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> bean) {
                        getUi().showEnrollProductResult(bean);
                    }
                });
    }

    // ===== 我的拼团 =====
    public void loadPintuanEnrolledProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Takes the same arguments and bean type as loadPintuanEnrollableProducts, but uses a
        // different endpoint and callback: showPintuanEnrolledProducts here,
        // showPintuanEnrollableProducts there.
        apiService.getPintuanEnrolledProducts(shopId, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Paging values are strings passed straight through; this presenter keeps
                        // no page counter, so the caller must supply the next pageIndex itself.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GroupBookingBean> bean) {
                        getUi().showPintuanEnrolledProducts(bean);
                    }
                });
    }

    // ===== 查询当前拼团状态（返回 GroupBookingBean） =====
    public void loadPintuanEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // Same four arguments, in the same order, as the enrolled-products request; only the
        // endpoint and the view callback differ.
        apiService.getPintuanEnrollableProducts(shopId, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GroupBookingBean> bean) {
                        // Delivers a single GroupBookingBean rather than a list, so any paging
                        // data inside it is read by the view.
                        getUi().showPintuanEnrollableProducts(bean);
                    }
                });
    }

    // ===== 拼团列表（按标志选择两条接口） =====
    public void loadGroupBookList(int hasShopId, String cid, String keyword, String pageIndex, String pageSize) {
        // Only 1 selects getPintuanProductList; any other flag uses getHotSaleProductList with the
        // same four arguments. Both branches deliver to showGroupBookList, so the view sees one
        // kind of result.
        if (hasShopId == 1) {
            // Example: hasShopId 1 with cid "7" calls getPintuanProductList("7", keyword,
            // pageIndex, pageSize); hasShopId 0 sends the same four values to
            // getHotSaleProductList, and the flag itself is never sent.
            apiService.getPintuanProductList(cid, keyword, pageIndex, pageSize)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<GroupBookListBean>>>(getUi()) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(BaseResponse<List<GroupBookListBean>> bean) {
                            // Both branches use List<GroupBookListBean>, which is what lets them
                            // share showGroupBookList.
                            getUi().showGroupBookList(bean);
                        }
                    });
        } else {
            apiService.getHotSaleProductList(cid, keyword, pageIndex, pageSize)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<GroupBookListBean>>>(getUi()) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(BaseResponse<List<GroupBookListBean>> bean) {
                            getUi().showGroupBookList(bean);
                        }
                    });
        }
    }

    // ===== 商品拼团信息 =====
    public void loadPintuanDetail(String userId, String orderId) {
        // userId and orderId go through unchanged, and the detail arrives as one PintuanDetailBean
        // rather than a list.
        apiService.getPintuanDetail(userId, orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PintuanDetailBean>>(getUi()) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<PintuanDetailBean> bean) {
                        // The view gets the whole response, so a failed lookup still reaches
                        // showPintuanDetail unless BaseObserver stops it first.
                        getUi().showPintuanDetail(bean);
                    }
                });
    }

    // ===== 提交拼团订单（另一条接口） =====
    public void submitPintuanOrder(String addressId, String goodsId, String userId, String userRank,
                                String remark, String platDiscount, String pid, String productCount) {
        // Uses submitPintuanOrder but reports through the same showGroupOrderSubmit as
        // submitBargainOrder, so the view handles both responses identically.
        apiService.submitPintuanOrder(addressId, goodsId, userId, userRank, remark, platDiscount, pid, productCount)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<com.cn.nordenor.bean.GroupOrderSubmitBean>>(getUi()) {
                    // Each call subscribes anew, so repeated calls send repeated orders; nothing
                    // here blocks a second submit while the first is in flight.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<com.cn.nordenor.bean.GroupOrderSubmitBean> bean) {
                        // Same callback and bean type as submitBargainOrder, so a change to
                        // GroupOrderSubmitBean affects both submit paths.
                        getUi().showGroupOrderSubmit(bean);
                    }
                });
    }
}
