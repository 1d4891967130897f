/*
 * Drives the league screens of a LeagueView: rules, enrollable and enrolled products, enrolling
 * and cancelling, share info, league products and orders, commission records, income, withdrawals,
 * and bindWechat. Each method forwards its arguments unchanged to one ApiRequest call, runs it on
 * the IO scheduler, switches to the Android main thread, registers the Disposable through
 * addDisposable, and passes the whole BaseResponse, never just getData(), to one LeagueView
 * method. The methods do not depend on each other. The only shared state is the ApiRequest field
 * and the Disposables handed to the base class, and errors go to BaseObserver because no method
 * overrides onError.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.api.ApiRequest;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.view2.LeagueView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LeaguePresenter extends BasePresenter<LeagueView> {

    /**
     * Created once per presenter; every request in this class is built from it.
     */
    private final ApiRequest apiService = new ApiRequest();

    /**
     * The view goes to BasePresenter, and every observer below is built with getUi() so that
     * BaseObserver can report errors to it.
     */
    public LeaguePresenter(LeagueView leagueView) {
        super(leagueView);
    }

    /**
     * 获取规则
     */
    public void fetchRule(String articleId){
        // articleId goes to getRuleArticleDetail, and the rule content comes back as a RuleBean
        // inside the response.
        apiService.getRuleArticleDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RuleBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called before any result arrives; handing the Disposable to
                        // addDisposable is the only way this class keeps hold of the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<RuleBean> response) {
                        // The view gets the wrapper and reads the RuleBean out of it itself.
                        getUi().showRule(response);
                    }
                });
    }

    public void enrollUnionProduct(String req) {
        // req goes to enrollUnionProduct, and the result is shown through showEnrollProductResult.
        apiService.enrollUnionProduct(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered even for this one-shot action, the same
                        // as for the list fetches.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The payload is a BaseBean, so the view reads the enrollment outcome from
                        // the response.
                        getUi().showEnrollProductResult(response);
                    }
                });
    }

    /**
     * 获取团购列表
     */
    public void fetchEnrollableProducts(String shopId, String keyword, String pageIndex, String pageSize) {
        // pageIndex and pageSize are passed on as strings, neither parsed nor range-checked here.
        apiService.getLeagueEnrollableProducts(shopId, keyword, pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUi()) {
                    // GroupBookingBean is also the payload type of fetchEnrolledProducts; the two
                    // differ only in their API call and their view method.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GroupBookingBean> response) {
                        // The whole response goes to the view, so an empty product page is handled
                        // there.
                        getUi().showLeagueEnrollableProducts(response);
                    }
                });
    }

    public void cancelUnionEnrollment(String id,String shopId) {
        // id and shopId go to cancelUnionEnrollment, and the result reaches the view through
        // showCancelEnrollmentResult.
        apiService.cancelUnionEnrollment(id,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A cancellation that is still in flight stays registered through
                        // addDisposable until it ends.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // The view reads the cancellation outcome from the BaseBean response.
                        getUi().showCancelEnrollmentResult(response);
                    }
                });
    }

    public void bindWechat(String code,String userId) {
        // code and userId go to bindWechat, and the view gets the result through showBindResult.
        apiService.bindWechat(code,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registration happens before the bind request completes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // As with the other actions here, success and failure are read by the view
                        // from the response, and errors go to BaseObserver.
                        getUi().showBindResult(response);
                    }
                });
    }

    /**
     * 获取联盟分享信息
     */
    public void fetchLeagueShare(String id) {
        // The id is forwarded to getProductShareInfo, although this method is named
        // fetchLeagueShare; the reply holds a LeagueShareBean.
        apiService.getProductShareInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LeagueShareBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<LeagueShareBean> response) {
                        // showShareInfo receives the whole response rather than the
                        // LeagueShareBean alone.
                        getUi().showShareInfo(response);
                    }
                });
    }

    public void fetchEnrolledProducts(String shopId,String keyword, String pageIndex, String pageSize) {
        // Takes the same arguments as fetchEnrollableProducts but calls getLeagueEnrolledProducts.
        // The result goes to showLeagueEnrolledProducts, not showLeagueEnrollableProducts.
        apiService.getLeagueEnrolledProducts(shopId,keyword, pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The same registration step as the other requests; nothing else in this
                        // class keeps this Disposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GroupBookingBean> response) {
                        // This is the only method that calls showLeagueEnrolledProducts.
                        getUi().showLeagueEnrolledProducts(response);
                    }
                });
    }

    /**
     * Six String arguments are forwarded positionally to getLeagueProductList, so the order must
     * match that method's parameters; swapping two of them still compiles.
     */
    public void fetchLeagueProducts(String platId, String pid, String recommend, String keyword, String pageIndex,String pageSize) {
        apiService.getLeagueProductList(platId, pid, recommend, keyword, pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HomeActivitisListBean> response) {
                        // HomeActivitisListBean is the payload type for this method alone in this
                        // class.
                        getUi().showLeagueProducts(response);
                    }
                });
    }

    /**
     * Unlike the other list calls, paging here is a single page argument with no page size;
     * userId, orderType, status and orderSn go through as given.
     */
    public void fetchLeagueOrders(String userId, String orderType, String status, String orderSn, String page) {
        apiService.getLeagueOrderList(userId, orderType, status, orderSn, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserOrderBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserOrderBean> response) {
                        // The UserOrderBean page arrives wrapped, and the view unwraps it.
                        getUi().showLeagueOrders(response);
                    }
                });
    }

    /**
     * Only a page index is sent, so this call does not choose the page size.
     */
    public void fetchCommissionRecords(String pageIndex) {
        apiService.getCommissionRecordList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommissionRecordBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CommissionRecordBean> response) {
                        // Each call delivers one page of CommissionRecordBean data in the
                        // response; pages are not merged here.
                        getUi().showCommissionRecords(response);
                    }
                });
    }

    /**
     * status is the only filter for getIncome, and it is sent as given.
     */
    public void fetchIncome(String status) {
        apiService.getIncome(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IncomeBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<IncomeBean> response) {
                        // The IncomeBean comes to the view inside the full response.
                        getUi().showIncome(response);
                    }
                });
    }

    /**
     * The presenter method is fetchLeagueWithdraws, but the API call is getWithdrawRecordList and
     * the view method is showWithdrawRecords; the payload is a LeagueWithdrawBean.
     */
    public void fetchLeagueWithdraws(String pageIndex) {
        apiService.getWithdrawRecordList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LeagueWithdrawBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<LeagueWithdrawBean> response) {
                        getUi().showWithdrawRecords(response);
                    }
                });
    }

    /**
     * Takes no arguments and loads the WithdrawBean data for the withdraw page; it is separate
     * from submitWithdraw, and neither calls the other.
     */
    public void fetchWithdrawPageInfo() {
        apiService.getWithdrawPageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WithdrawBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawBean> response) {
                        // The view gets the whole response and unwraps the WithdrawBean itself.
                        getUi().showWithdrawPageInfo(response);
                    }
                });
    }

    public void submitWithdraw(String amount) {
        // amount goes to submitLeagueWithdraw, and the reply is shown through showWithdrawResult.
        apiService.submitLeagueWithdraw(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUi()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The submission is registered like every other request here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseBean> response) {
                        // amount is sent as given, with no parsing in this class, so the outcome
                        // reaches the view only through this BaseBean response or through
                        // BaseObserver's error path.
                        getUi().showWithdrawResult(response);
                    }
                });
    }
}
