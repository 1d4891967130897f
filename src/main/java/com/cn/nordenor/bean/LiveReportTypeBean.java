/*
 * Pairs a report reason with a checked flag. The reason is fixed at construction, while check can
 * be flipped through setCheck.
 */
package com.cn.nordenor.bean;

public class LiveReportTypeBean {

    private boolean check;
    private String reason;

    public LiveReportTypeBean(boolean check, String reason) {
        this.check = check;
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getReason() {
        return reason;
    }
}
