/*
 * Read-only pair of a bank name string and an integer ID.
 */
package com.cn.nordenor.bean;

public class BankInfoBean {
    private String bankName;
    private int ID;

    public String getBankName() {
        return bankName;
    }

    public int getID() {
        return ID;
    }
}
