package com.cn.nordenor.bean;

public class BargainRecordBean {
    public static class ImglistBean {
    }
}
