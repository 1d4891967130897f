/*
 * Single callback delivering the latest logistics entries as a list of LastLogistBean inside a
 * BaseResponse envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.LastLogistBean;

import java.util.List;

public interface LogisticsListView extends BaseView{
    void showLastLogistics(BaseResponse<List<LastLogistBean>> response);
}
