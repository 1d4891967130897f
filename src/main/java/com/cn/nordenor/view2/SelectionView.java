/*
 * Callbacks for the selection screen; the recommend bean and the product list both arrive
 * unwrapped, without a BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;

public interface SelectionView extends BaseView{
    void showSelectionRecommend(SelectionRecommendBean result);
    /**
     * Uses the same bean type as HomeActivityView.showSelectionProducts.
     */
    void showProductList(HomeActivitisListBean result);
}
