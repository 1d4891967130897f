/*
 * Recharge record with an addtime string, a double money_paied and a pay_name, all read-only.
 * title is the only field with a setter.
 */
package com.cn.nordenor.bean;

public class RechargeRecordBean {

    private String addtime;
    private double money_paied;
    private String pay_name;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    public double getMoney_paied() {
        return money_paied;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
