/*
 * Backs a store qualification screen. It loads the area list and bank list, loads a user's saved
 * qualification and submits a new one. Each method makes one call on the shared ApiRequest,
 * subscribes on the IO scheduler, observes on the Android main thread and registers its Disposable
 * with addDisposable. Every success callback hands the whole BaseResponse to its own view method.
 * Nothing here orders the calls, so the view decides whether the lists are loaded before a submit.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.StoreApproveBean;
import com.cn.nordenor.view2.StoreApproveView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StoreApplyPresenter extends BasePresenter<StoreApproveView> {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    private final ApiRequest apiService;

    public StoreApplyPresenter(StoreApproveView view) {
        super(view);
        this.apiService = new ApiRequest();
    }

    public void loadAreas() {
        // Takes no filter, and the area list returned is passed whole, still wrapped in
        // BaseResponse.
        apiService.getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AreaBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<AreaBean>> response) {
                        getUi().showAreas(response);
                    }
                });
    }


    public void loadBankList() {
        // Bank list loading is independent of loadAreas, so both can be in flight at once and
        // their results may arrive in either order.
        apiService.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BankInfoBean>>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<BankInfoBean>> response) {
                        getUi().showBankList(response);
                    }
                });
    }


    /**
     * userId is passed unchanged to fetch the stored application.
     */
    public void loadStoreApproveInfo(String userId) {
        // The endpoint is getStoreQualification while the view method is showStoreApprove, and
        // both handle the same StoreApproveBean response.
        apiService.getStoreQualification(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreApproveBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<StoreApproveBean> response) {
                        getUi().showStoreApprove(response);
                    }
                });
    }

    /**
     * All eighteen fields are plain strings forwarded by position. Reordering or adding one must
     * be mirrored in the ApiRequest submitStoreQualification, and the compiler cannot catch a swap
     * such as idCardPic1 with idCardPic2.
     */
    public void submitStoreQualification(
            String userId,
            String realName,
            String idCard,
            String idCardPic1,
            String idCardPic2,
            String handheldIdCard,
            String companyName,
            String codeCertificate,
            String businessLicense,
            String qualification1,
            String qualification2,
            String startTime,
            String endTime,
            String myBankId,
            String cardNo,
            String address,
            String bankId,
            String areaCode
    ) {
        // myBankId and bankId are two distinct values in separate positions, the fourteenth and
        // the seventeenth, so they must not be merged or swapped when this call changes.
        apiService.submitStoreQualification(
                userId,
                realName,
                idCard,
                idCardPic1,
                idCardPic2,
                handheldIdCard,
                companyName,
                codeCertificate,
                businessLicense,
                qualification1,
                qualification2,
                startTime,
                endTime,
                myBankId,
                cardNo,
                address,
                bankId,
                areaCode
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The whole response goes to showSubmitQualificationResult, and no reload
                        // of the saved qualification follows here.
                        getUi().showSubmitQualificationResult(response);
                    }
                });
    }
}
