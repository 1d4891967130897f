/*
 * Callbacks for the group-buying flow, covering recommended products, group book lists, enrolled
 * and enrollable products, detail, order preview, group order submission and enrollment results,
 * each delivered inside a BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;

import java.util.List;

public interface GroupBuyView extends BaseView{
    /**
     * Recommended products arrive as a list of StrictRecommendBean inside the envelope, unlike
     * OrderRecommendView.showRecommendProducts, which takes a bare RecommendBean.
     */
    void showRecommendProducts(BaseResponse<List<StrictRecommendBean>> response);
    void showGroupBookList(BaseResponse<List<GroupBookListBean>> response);
    void showPintuanEnrolledProducts(BaseResponse<GroupBookingBean> response);
    void showPintuanDetail(BaseResponse<PintuanDetailBean> response);
    void showOrderPreview(BaseResponse<OrderSubmitPreviewBean> response);
    void showGroupOrderSubmit(BaseResponse<GroupOrderSubmitBean> response);
    /**
     * The cancel-enrollment and enroll results share one signature; only the method called tells
     * them apart.
     */
    void showCancelEnrollmentResult(BaseResponse<BaseBean> response);
    void showEnrollProductResult(BaseResponse<BaseBean> response);
    /**
     * Takes the same type as showPintuanEnrolledProducts above.
     */
    void showPintuanEnrollableProducts(BaseResponse<GroupBookingBean> response);
}
