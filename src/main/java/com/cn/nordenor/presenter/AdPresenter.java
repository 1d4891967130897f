/*
 * Drives the picture ad screens. Each public method makes one ApiRequest call, subscribes it on
 * the RxJava IO scheduler, observes it on the Android main thread and hands the result to one
 * AdView callback. Results reach the view in two shapes. Submit, delete, update and sample-picture
 * results arrive as whole BaseResponse objects, while the order list and ad list arrive as bare
 * payloads. Every subscription passes its Disposable to addDisposable in onSubscribe. No method
 * overrides onError, so failures fall to the handling inherited from BaseObserver. No method
 * depends on another having run first.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.view2.AdView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdPresenter extends BasePresenter<AdView> {

    /**
     * Each presenter instance creates its own ApiRequest, and all six request methods share it.
     */
    private final ApiRequest apiClient = new ApiRequest();

    public AdPresenter(AdView ui) {
        super(ui);
    }

    /**
     * Submits the picture ad order in req through submitPicAdOrder. The whole response goes to
     * showSubmitAdOrderResult, status included, so the view decides on success or failure.
     */
    public void submitAdOrder(String req) {
        // subscribeOn moves the request off the caller's thread. observeOn is what lets onNext
        // touch the view, because Android views may only be changed from the main thread.
        apiClient.submitPicAdOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SubmitAdOrderBean>>(getUi()) {

                    // The Disposable goes to addDisposable as soon as the request is subscribed,
                    // before any item can arrive. The same step repeats in every method below.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SubmitAdOrderBean> response) {
                        // getUi() is called when the response arrives, not when the request was
                        // started.
                        getUi().showSubmitAdOrderResult(response);
                    }
                });
    }

    /**
     * Calls deletePicAdOrder with userId first, then id. Both are Strings, so the compiler
     * does not check the order.
     */
    public void deletePicAdOrder(String userId, String id) {
        apiClient.deletePicAdOrder(userId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showDeleteAdOrderResult(response);
                    }
                });
    }

    /**
     * Only the payload reaches the view. getData() is passed on unchecked and the response status
     * is dropped, so showPicAdOrderList must cope with an empty or absent payload.
     */
    public void loadPicAdOrders(String userId, String pageSize, String pageIndex) {
        apiClient.getPicAdOrderList(userId, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BabyPromoteListBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BabyPromoteListBean> response) {
                        getUi().showPicAdOrderList(response.getData());
                    }
                });
    }

    /**
     * Loads the picture ad list. showAdList receives the list alone and no status.
     */
    public void loadAdList() {
        // getPicAdList takes no arguments, so each call fetches the same list with no paging,
        // unlike loadPicAdOrders.
        apiClient.getPicAdList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AdListBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<AdListBean>> response) {
                        getUi().showAdList(response.getData());
                    }
                });
    }

    /**
     * Passes cid unchanged to getSamplePictures and forwards the whole response to
     * showSamplePictures. loadAdList, by contrast, unwraps getData() before the view sees it.
     */
    public void loadSamplePictures(String cid) {
        apiClient.getSamplePictures(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SamplePictureBean>>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<SamplePictureBean>> response) {
                        getUi().showSamplePictures(response);
                    }
                });

    }

    /**
     * Updating a picture ad order goes through updatePicAdOrder with only req. The response is
     * forwarded whole to showUpdateAdOrderResult.
     */
    public void updatePicAdOrder(String req) {
        apiClient.updatePicAdOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        getUi().showUpdateAdOrderResult(response);
                    }
                });
    }
}
