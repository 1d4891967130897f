/*
 * Pairs an integer money amount with an isSel selection flag; both are given at construction and
 * can be changed later through the setters.
 */
package com.cn.nordenor.bean;

public class MoneyBean {
    int money;
    boolean isSel;

    public MoneyBean(int money, boolean isSel) {
        this.money = money;
        this.isSel = isSel;
    }

    public int getMoney() {
        return money;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
