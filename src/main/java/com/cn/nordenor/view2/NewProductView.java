/*
 * Callbacks for the new product page: banner, head, straight-down, new, try and video shop
 * sections, plus red packet and collect results, all delivered inside BaseResponse envelopes.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;

import java.util.List;

public interface NewProductView extends BaseView{
    /**
     * Banners reuse the BannerBean type nested in NewProductHeadBean rather than a separate bean.
     */
    void showBanners(BaseResponse<List<NewProductHeadBean.BannerBean>> response);
    void showNewProductHead(BaseResponse<NewProductHeadBean> response);
    void showStraightDown(BaseResponse<StraightDownBean> response);
    void showNewProducts(BaseResponse<NewProductBean> response);
    void showTryProduct(BaseResponse<NewProductTryBean> response);
    void showVideoShops(BaseResponse<VShowBean> response);
    /**
     * The red packet reply's payload is typed Object, as in HongBaoListView.showHongBaoReceived.
     */
    void showReceiveRedPacketResult(BaseResponse<Object> response);
    void collectGoods(BaseResponse<BaseBean> response);
}
