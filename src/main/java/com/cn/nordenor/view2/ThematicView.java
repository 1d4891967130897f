/*
 * Callbacks for the thematic page, all wrapped in BaseResponse: coupon products, the top section,
 * and thematic products typed as the doubly nested ThematicHomeBean.ListBeanXX.ListBeanX.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;

import java.util.List;

public interface ThematicView extends BaseView{
    void showCouponProducts(BaseResponse<List<CouponProductBean>> response);
    void showThematicProducts(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> response);
    void showThematicTop(BaseResponse<ThematicTopBean> response);
}
