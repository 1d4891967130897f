/*
 * Read-only detail of one withdrawal: account and bank strings, amount and costAmount as doubles,
 * creation and payment times kept as strings, a remark and an int status. With no setters, a new
 * instance holds nulls, 0.0 and status 0.
 */
package com.cn.nordenor.bean;

public class WithDrawDetalBean {

    private String accountNumber;
    private double amount;
    private String bankName;
    private double costAmount;
    private String createTime;
    private String pay_succ_time;
    private String remark;
    private int status;

    public String getAccountNumber() {
        return accountNumber;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPay_succ_time() {
        return pay_succ_time;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
