/*
 * Passes a fixed title and three rule steps, one per line, to the RulePopupWindow constructor.
 */
package com.cn.nordenor.view;

import android.content.Context;

/**
 * Bottom popup explaining how a group buy works, in the three steps the group order screen shows.
 */
public class GroupRulePopupWindow extends RulePopupWindow {

    public GroupRulePopupWindow(Context context) {
        super(context, "拼团规则", "1. 发起拼团，或参与好友发起的拼团\n2. 邀请好友参团\n3. 参团人数达到要求，拼团成功");
    }
}
