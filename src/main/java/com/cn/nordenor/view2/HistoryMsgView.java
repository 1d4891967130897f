/*
 * Declares a single method that hands a view the history messages as an unwrapped bean.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.HistoryMsgBean;

public interface HistoryMsgView extends BaseView {

    void showHistoryMsgs(HistoryMsgBean msgs);
}
