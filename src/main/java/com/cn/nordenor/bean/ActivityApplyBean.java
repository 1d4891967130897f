/*
 * Read-only row for an activity application. It has no setters or constructor, so its values come
 * only from a parser and otherwise stay null or 0.
 */
package com.cn.nordenor.bean;

public class ActivityApplyBean {
    private String beginTime;
    private int procount;
    private String m_Home_Small_Pic;
    private String endTime;
    private int ID;

    public String getBeginTime() {
        return beginTime;
    }

    public int getProcount() {
        return procount;
    }

    public String getM_Home_Small_Pic() {
        return m_Home_Small_Pic;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getID() {
        return ID;
    }
}
