/*
 * Bargain screen callbacks, each receiving a full BaseResponse: access records and adding one,
 * enrolling and cancelling enrollment, the product list, enrolled and enrollable products, and one
 * bargain's detail. Enrolled and enrollable products share the GroupBookingBean payload, while the
 * product list uses GroupBookListBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;

import java.util.List;

public interface BargainView extends BaseView {
    void showAddAccessRecordResult(BaseResponse<BaseBean> result);

    void showAccessRecords(BaseResponse<BargainRecordBean> result);

    void showEnrollBargainResult(BaseResponse<BaseBean> result);

    void showBargainProductList(BaseResponse<List<GroupBookListBean>> result);

    void showBargainEnrolledProducts(BaseResponse<GroupBookingBean> result);

    void showCancelBargainEnrollResult(BaseResponse<BaseBean> data);

    void showBargainEnrollableProducts(BaseResponse<GroupBookingBean> result);

    void showBargainDetail(BaseResponse<BafgainBean> result);
}
