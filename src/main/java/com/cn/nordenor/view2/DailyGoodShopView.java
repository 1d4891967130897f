/*
 * Daily good shop screen callbacks for the tabs, the shop list and a store ad, each delivered as
 * an unwrapped bean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;

public interface DailyGoodShopView extends BaseView {
    void showDailyGoodShopTabs(DailyGoodShopTabBean result);

    void showDailyGoodShopList(DailyGoodShopListBean data);

    void showStoreAd(StoreAdBean data);
}
