/*
 * Declares only an empty nested type, so its instances carry no data.
 */
package com.cn.nordenor.bean;

public class SeckillDataListModel {

    public static class DataBean {
    }
}
