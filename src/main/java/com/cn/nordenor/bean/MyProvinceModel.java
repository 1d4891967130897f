/*
 * Mutable record of a name, a string id and an int position, built empty or with all three at
 * once.
 */
package com.cn.nordenor.bean;

public class MyProvinceModel {

    private String id;
    private String name;
    private int position;

    public MyProvinceModel() {
    }

    /**
     * Arguments come as name then id, both Strings, so swapping them still compiles.
     */
    public MyProvinceModel(String name, String id, int position) {
        this.name = name;
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
