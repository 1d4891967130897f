package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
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

/**
 * Every callback here receives the full response envelope.
 */
public interface LeagueView extends BaseView{
    void showWithdrawPageInfo(BaseResponse<WithdrawBean> response);
    void showRule(BaseResponse<RuleBean> response);
    void showLeagueOrders(BaseResponse<UserOrderBean> response);
    void showLeagueProducts(BaseResponse<HomeActivitisListBean> response);
    /**
     * This and the bind, enroll and withdraw result callbacks share one signature, so only the
     * method called tells their results apart.
     */
    void showCancelEnrollmentResult(BaseResponse<BaseBean> response);
    void showShareInfo(BaseResponse<LeagueShareBean> response);
    void showIncome(BaseResponse<IncomeBean> response);
    void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> response);
    void showCommissionRecords(BaseResponse<CommissionRecordBean> response);
    void showBindResult(BaseResponse<BaseBean> response);
    void showEnrollProductResult(BaseResponse<BaseBean> response);
    void showWithdrawResult(BaseResponse<BaseBean> response);
    /**
     * Takes the same parameter type as showLeagueEnrollableProducts below; the method name is the
     * only distinction.
     */
    void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> bookingBeanBaseResponse);
    void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> bookingBeanBaseResponse);
}
