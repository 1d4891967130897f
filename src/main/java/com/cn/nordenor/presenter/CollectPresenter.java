/*
 * Six independent requests share one pattern: each ApiRequest observable is subscribed on the io
 * scheduler, observed on the main thread, and its disposable registered with the presenter. The
 * three load methods pass only the response data to the view. The three removal methods pass the
 * whole response, so the view can judge the outcome from its code. No call depends on another and
 * nothing cancels an earlier request, so two quick loads each deliver their result, in the order
 * they complete.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.view2.CollectionView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Favourites: followed shops, favourite goods and favourite articles, each listed page by page and
 * removed by a comma-separated id list: removeCollectShops reports through
 * showRemoveCollectShopsResult, deleteCollection (goods) through delGoodsCollection and
 * deleteCollectArticles through showDeleteCollectArticlesResult.
 */
public class CollectPresenter extends BasePresenter<CollectionView> {
    /**
     * One ApiRequest per presenter, shared by every method below.
     */
    private final ApiRequest model = new ApiRequest();

    public CollectPresenter(CollectionView ui) {
        super(ui);
    }

    /**
     * page and pageSize are forwarded unchanged as strings.
     */
    public void loadCollectShops(String userId, String page, String pageSize) {
        model.getCollectShops(userId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<CollectShopModel>>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<CollectShopModel>> t) {
                // Data only: the response code is not consulted before showCollectedShops.
                getUi().showCollectedShops(t.getData());
            }
        });
    }

    /**
     * ids goes to removeCollectShopsByIds unchanged, e.g. "3,7,9" for three shops.
     */
    public void removeCollectShops(String userId, String ids) {
        model.removeCollectShopsByIds(userId, ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<BaseBean> t) {
                // The whole response comes back, so the view reads success or failure itself.
                getUi().showRemoveCollectShopsResult(t);
            }
        });
    }

    /**
     * Favourite goods arrive as a single CollectionModel rather than a list.
     */
    public void loadCollection(String userId, String page, String pageSize) {
        model.getCollectGoods(userId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<CollectionModel>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<CollectionModel> t) {
                getUi().showCollectedGoods(t.getData());
            }
        });
    }

    /**
     * Calls removeFavoriteProducts, and the view learns the result through delGoodsCollection.
     */
    public void deleteCollection(String userId, String ids) {
        model.removeFavoriteProducts(userId, ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<BaseBean> t) {
                getUi().delGoodsCollection(t);
            }
        });
    }

    /**
     * Articles page with pageIndex where the other lists use page; both are passed through
     * unchanged.
     */
    public void loadCollectArticles(String userId, String pageIndex, String pageSize) {
        model.getCollectArticles(userId, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<CollectArticleModel>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<CollectArticleModel> t) {
                getUi().showCollectedArticles(t.getData());
            }
        });
    }

    /**
     * prid is forwarded unchanged to deleteCollectArticles.
     */
    public void deleteCollectArticles(String userId, String prid) {
        model.deleteCollectArticles(userId, prid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<BaseBean> t) {
                getUi().showDeleteCollectArticlesResult(t);
            }
        });
    }
}
