/*
 * Holds a name and an int id, both fixed at construction.
 */
package com.cn.nordenor.bean;

public class LogoModel {

    private int id;
    private String name;

    /**
     * The arguments come name first, then id, the reverse of the field order.
     */
    public LogoModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
