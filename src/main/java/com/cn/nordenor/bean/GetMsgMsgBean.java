/*
 * Holds four separate int counts, each read through a getter and 0 until filled; the class
 * computes no total across them.
 */
package com.cn.nordenor.bean;

public class GetMsgMsgBean {
    private int ordermsgcount;
    private int shipmsgcount;
    private int sysmsgcount;
    private int afsalecount;

    public int getOrdermsgcount() {
        return ordermsgcount;
    }

    public int getShipmsgcount() {
        return shipmsgcount;
    }

    public int getSysmsgcount() {
        return sysmsgcount;
    }

    public int getAfsalecount() {
        return afsalecount;
    }
}
