package com.cn.nordenor.bean;

public class AddCartModel {
}
