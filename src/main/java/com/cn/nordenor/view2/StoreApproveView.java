/*
 * Declares what a store-approval screen receives: the area and bank lists, the approval bean and
 * the qualification-submit reply, each wrapped in BaseResponse.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.StoreApproveBean;

import java.util.List;

public interface StoreApproveView extends BaseView {

    void showAreas(BaseResponse<List<AreaBean>> areas);

    void showStoreApprove(BaseResponse<StoreApproveBean> approve);

    void showBankList(BaseResponse<List<BankInfoBean>> banks);

    /**
     * Carries only a BaseBean, with no approval data.
     */
    void showSubmitQualificationResult(BaseResponse<BaseBean> result);

}
