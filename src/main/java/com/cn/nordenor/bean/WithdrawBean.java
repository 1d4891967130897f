/*
 * Read-only withdrawal options. amount is a list of whole numbers, while userMoney is a double; a
 * bind flag and a remark sit beside them.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class WithdrawBean {

    private List<Integer> amount;
    private boolean isbind;
    private String remark;
    private double userMoney;

    public List<Integer> getAmount() {
        return amount;
    }

    public boolean isIsbind() {
        return isbind;
    }

    public String getRemark() {
        return remark;
    }

    public double getUserMoney() {
        return userMoney;
    }
}
