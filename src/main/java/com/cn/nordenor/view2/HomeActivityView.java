package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;

import java.util.List;

/**
 * Selection products arrive unwrapped; only the gift zone callback receives the full response
 * envelope.
 */
public interface HomeActivityView extends BaseView{
    void showSelectionProducts(HomeActivitisListBean result);
    void showGiftZoneRecommend(BaseResponse<List<GiftZoneRecommendBean>> response);
}
