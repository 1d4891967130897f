/*
 * Declares the results an ad screen receives: ad lists and promote lists arrive unwrapped, while
 * the operation and order replies keep BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;

import java.util.List;

public interface AdView2 extends BaseView {

    void showAdOperationResult(BaseResponse<BaseBean> result);

    void showAdList(List<AdListBean> ads);

    /**
     * Unlike showAdList, this keeps the BaseResponse wrapper around the submitted order bean.
     */
    void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> result);

    void showBabyPromoteList(BabyPromoteListBean list);
}
