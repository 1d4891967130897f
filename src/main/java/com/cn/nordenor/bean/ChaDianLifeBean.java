package com.cn.nordenor.bean;

public class ChaDianLifeBean {
    public static class TaskBean {
    }
}
