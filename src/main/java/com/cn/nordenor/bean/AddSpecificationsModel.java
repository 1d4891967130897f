/*
 * Pairs a name with a list of item strings fixed at construction; the constructor keeps the given
 * list reference, so later changes through it show up in getItem().
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AddSpecificationsModel {
    private List<String> item;
    private String name;

    public AddSpecificationsModel(String name, List<String> item) {
        this.name = name;
        this.item = item;
    }

    public List<String> getItem() {
        return item;
    }
}
