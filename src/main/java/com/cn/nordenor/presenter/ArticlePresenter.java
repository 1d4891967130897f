/*
 * Loads and updates article data for an ArticleView. Each public method follows one shape: call
 * one ApiRequest method, run it on the RxJava IO scheduler, deliver the result on the Android main
 * thread, register the Disposable through addDisposable, and hand the result to one view method.
 * fetchArticles and fetchArticleClassify pass only getData() to the view, while updateArticle and
 * fetchShopArticles pass the whole BaseResponse. The methods are independent of each other; the
 * only state they share is the ApiRequest field and the Disposables given to the base class.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.view2.ArticleView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticlePresenter extends BasePresenter<ArticleView> {

    /**
     * Created once per presenter during construction; all four methods build their requests from
     * this one instance.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view goes up to BasePresenter, and the methods below reach it only through getUi(), both
     * for the observer's constructor and inside onNext.
     */
    public ArticlePresenter(ArticleView articleView) {
        super(articleView);
    }

    /**
     * All four strings are forwarded in this order to getMyArticleList, with nothing parsed or
     * checked here, so a page index such as "1" reaches the API as text.
     */
    public void fetchArticles(String userId, String shopId, String pageIndex, String pageSize) {
        apiService.getMyArticleList(userId, shopId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ArticleListBean>>(getUi()) {
                    // Called when subscribe runs, before any onNext; the Disposable is handed to
                    // addDisposable and is not kept anywhere else in this class.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ArticleListBean> response) {
                        // Only the ArticleListBean payload reaches the view. onError is not
                        // overridden, so failures are left to BaseObserver, which was given the
                        // view in its constructor.
                        getUi().showArticleList(response.getData());
                    }
                });
    }

    public void updateArticle(String userId, String req) {
        // userId and req go to updateArticle, and the result is shown through showArticleResult.
        apiService.updateArticle(userId, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // Unlike fetchArticles, the whole response is passed, so the view reads
                        // the BaseBean result from the wrapper itself.
                        getUi().showArticleResult(response);
                    }
                });
    }

    /**
     * 获取文章分类
     */
    public void fetchArticleClassify() {
        // getArticleClassifyList takes no arguments, so repeated calls send the same request, and
        // each call adds a new subscription.
        apiService.getArticleClassifyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ClassifyModel>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ClassifyModel> response) {
                        // The view gets the ClassifyModel from getData() rather than the wrapper,
                        // and getData() is passed on with no null check.
                        getUi().showArticleClassify(response.getData());
                    }
                });
    }

    /**
     * 获取店铺文章列表
     */
    public void fetchShopArticles(String userId, String pageIndex, String pageSize) {
        // userId, pageIndex and pageSize are passed through unchanged. The payload is a list, and
        // handling an empty one is left to the view.
        apiService.getShopArticles(userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShopArticleBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopArticleBean>> response) {
                        // The whole response wrapping the list goes to showShopArticles, so the
                        // view unwraps it.
                        getUi().showShopArticles(response);
                    }
                });
    }
}
