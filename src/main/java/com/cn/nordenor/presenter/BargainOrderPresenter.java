/*
 * One request chain: the bargain list is fetched on the io scheduler and delivered on the main
 * thread, and the whole response goes to BargainOrderView. The subscription is registered through
 * addDisposable, so the presenter can cut it off along with its other requests.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.view2.BargainOrderView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's own bargains page by page for 我的砍价.
 */
public class BargainOrderPresenter extends BasePresenter<BargainOrderView> {
    private final ApiRequest model = new ApiRequest();

    public BargainOrderPresenter(BargainOrderView ui) {
        super(ui);
    }

    /**
     * Page values are passed through unchanged as strings. Every call starts a new request, and
     * earlier ones keep running.
     */
    public void loadBargainOrders(String userId, String pageIndex, String pageSize) {
        model.getBargainOrders(userId, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<BarginOrderListBean>>>(getUi()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<BarginOrderListBean>> t) {
                // The full response, not just its data, reaches the view, which reads the code
                // itself.
                getUi().showBargainOrders(t);
            }
        });
    }
}
