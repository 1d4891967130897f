package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;

import java.util.List;

/**
 * Strict-select products, PointRegistBean and recommendations arrive as bare payloads, while the
 * enroll, cancel-enrollment and collect results keep the BaseResponse wrapper.
 */
public interface HomeView2 extends BaseView {

    void showStrictSelectProducts(HomeActivitisListBean activities);

    void showEnrollProductResult(BaseResponse<BaseBean> result);

    void showCancelEnrollmentResult(BaseResponse<BaseBean> result);

    void showStrictEnrollmentProducts(PointRegistBean regist);

    void showStrictRecommend(List<StrictRecommendBean> recommend);

    /**
     * 收藏商品
     * */
    void collectGoods(BaseResponse<BaseBean> result);
}
