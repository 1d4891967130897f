package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;

import java.util.List;

public interface SeckillView extends BaseView{
    void showSeckillRecommendProducts(List<SeckillProductListBean> result);
    void showSeckillTabs(List<SeckillTabBean> result);
    /**
     * Same list type as showSeckillRecommendProducts; only the method name separates the two.
     */
    void showSeckillProductList(List<SeckillProductListBean> result);
}
