/*
 * Holds five double amounts read by Gson from one JSON object, with a getter and setter for each.
 * A key that is absent leaves its amount at 0.0.
 */
package com.cn.nordenor.bean;

public class UuserOrderStjBean {
    private double all_amount;
    /**
     * Matched to the capitalized key "CommissionRate", unlike the snake_case keys of the other
     * fields.
     */
    private double CommissionRate;
    private double today_amount;
    private double wait_jiesuan;
    private double useamount;

    public void setAll_amount(double all_amount) {
        this.all_amount = all_amount;
    }

    public void setCommissionRate(double commissionRate) {
        CommissionRate = commissionRate;
    }

    public void setToday_amount(double today_amount) {
        this.today_amount = today_amount;
    }

    public void setUseamount(double useamount) {
        this.useamount = useamount;
    }

    public void setWait_jiesuan(double wait_jiesuan) {
        this.wait_jiesuan = wait_jiesuan;
    }

    public double getAll_amount() {
        return all_amount;
    }

    public double getCommissionRate() {
        return CommissionRate;
    }

    public double getToday_amount() {
        return today_amount;
    }

    public double getUseamount() {
        return useamount;
    }

    public double getWait_jiesuan() {
        return wait_jiesuan;
    }
}
