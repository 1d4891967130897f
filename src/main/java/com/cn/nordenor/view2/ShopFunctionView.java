/*
 * Gathers the results of many shop functions into one view contract: seckills, walk, brand and
 * filtered products, regions, classifies, chosen goods, direct sells, brands and access records.
 * Because every method is abstract, an implementer must provide all of them, even for screens that
 * use only a few.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;

import java.util.List;

/**
 * Only showFilteredProducts takes a bare model; every other callback receives the whole
 * BaseResponse wrapper.
 */
public interface ShopFunctionView extends BaseView {
    /**
     * Seckills, regions, classifies and brands come as lists inside the wrapper; the other data
     * callbacks each wrap a single bean.
     */
    void showSeckills(BaseResponse<List<UseckillBean>> seckills);

    void showWalkProducts(BaseResponse<StraightDownBean> goods);

    void showBrandProducts(BaseResponse<PromotionBean> promotion);

    /**
     * Takes HomeProductsModel, a model class rather than one of the beans the other methods use.
     */
    void showFilteredProducts(HomeProductsModel goods);

    void showRegions(BaseResponse<List<UAddressBean>> addrs);

    void showClassifies(BaseResponse<List<UclassifyBean>> classifies);

    void showChooseHome(BaseResponse<UchooseHomeBean> goods);

    /**
     * 收藏商品
     * */
    void collectGoods(BaseResponse<BaseBean> result);

    void showDirectSell(BaseResponse<DirectSellBean> goods);

    void showBrands(BaseResponse<List<UbrandBean>> brands);

    void showChooseProduct(BaseResponse<UchooseProductBean> goods);

    /**
     * Carries only a BaseBean, so no data about the added record reaches the view.
     */
    void showAddAccessRecordResult(BaseResponse<BaseBean> result);

    /**
     * Access records arrive as one BargainRecordBean, not as a list.
     */
    void showAccessRecords(BaseResponse<BargainRecordBean> records);
}
