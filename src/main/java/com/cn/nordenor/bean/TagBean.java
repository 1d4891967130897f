/*
 * Immutable pair of an int index and a name, both set once by the constructor.
 */
package com.cn.nordenor.bean;

public class TagBean {

    private int index;
    private String name;

    public TagBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
