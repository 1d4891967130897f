package com.cn.nordenor.bean;

public class AttentionListBean {
}
