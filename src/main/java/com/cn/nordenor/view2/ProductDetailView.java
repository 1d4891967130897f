/*
 * Single callback delivering the product detail bean wrapped in a BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ProductDetailBean;

public interface ProductDetailView extends BaseView{
    void showProductDetail(BaseResponse<ProductDetailBean> response);
}
