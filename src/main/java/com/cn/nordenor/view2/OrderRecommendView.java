/*
 * Single callback receiving recommended products as a bare RecommendBean, without an envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.RecommendBean;

public interface OrderRecommendView extends BaseView{
    void showRecommendProducts(RecommendBean result);
}
