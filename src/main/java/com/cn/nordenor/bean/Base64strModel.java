package com.cn.nordenor.bean;

public class Base64strModel {
}
