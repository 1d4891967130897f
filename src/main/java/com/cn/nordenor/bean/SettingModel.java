/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.cn.nordenor.bean;

public class SettingModel {
}
