/*
 * Single callback that receives the logistics message bean unwrapped, with no envelope.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.LogisticsMsgBean;

public interface LogisticsMsgView extends BaseView{
    void showLogisticsMessage(LogisticsMsgBean bean);
}
