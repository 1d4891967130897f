package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.FootPrintBean;

/**
 * Footprints come unwrapped. Removing a footprint and collecting goods return full responses.
 */
public interface FootPrintView extends BaseView {
    void showFootPrints(FootPrintBean result);

    void showFootPrintRemoved(BaseResponse<BaseBean> result);

    void collectGoods(BaseResponse<BaseBean> result);
}
