package com.cn.nordenor.bean;

import java.util.List;

public class AddSpecificationsModel {
    private List<String> item;

    public List<String> getItem() {
        return item;
    }
}
