/*
 * Returns the device brand, model and Android release string, read directly from the static fields
 * of android.os.Build.
 */
package com.cn.nordenor.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {

    public static String  getBrand(){
        return Build.BRAND;//品牌
    }

    public static String  getModel(){
        return Build.MODEL;//型号
    }

    public static String getVersionRelease(){
        return Build.VERSION.RELEASE;//系统版本,比如6.0.1
    }
}
