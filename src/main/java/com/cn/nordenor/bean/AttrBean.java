/*
 * Read-only wrapper around a single name string; nothing here assigns it.
 */
package com.cn.nordenor.bean;

public class AttrBean {
    private String name;

    public String getName() {
        return name;
    }
}
