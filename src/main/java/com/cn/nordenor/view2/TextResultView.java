/*
 * Single callback delivering the after-sale amount as a String inside a BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;

public interface TextResultView extends BaseView{
    void showAfterSaleAmount(BaseResponse<String> response);
}
