package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

public interface ProductDetailView2 extends BaseView {

    void showProductDetail(ProductDetailBean detail);

    /**
     * The add-to-cart reply: the new cart item ids come as a wrapped List of String, not as a bean.
     */
    void showAddToCartResult(BaseResponse<List<String>> cartItemIds);

    /**
     * 收藏商品
     * */
    void collectGoods(BaseResponse<BaseBean> result);
}
