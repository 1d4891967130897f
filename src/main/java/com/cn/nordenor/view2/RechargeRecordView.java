/*
 * Single callback delivering recharge records as a list of RechargeRecordBean inside a
 * BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordView extends BaseView{
    void showRechargeRecords(BaseResponse<List<RechargeRecordBean>> response);
}
