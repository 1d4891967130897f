/*
 * Declares two after-sale results: the record arrives as a bare bean, while the operation reply
 * stays wrapped in BaseResponse around BaseBean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UserAfterSaleDataBean;

public interface AfterSaleView2 extends BaseView {

    void showAfterSaleData(UserAfterSaleDataBean record);

    void showAfterSaleResult(BaseResponse<BaseBean> result);
}
