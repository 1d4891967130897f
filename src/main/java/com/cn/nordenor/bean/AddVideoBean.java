/*
 * Declares an empty type with no fields or methods, carrying no data.
 */
package com.cn.nordenor.bean;

public class AddVideoBean {
}
