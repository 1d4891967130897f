/*
 * Holds an spce_value string and a spec_value_id string set by the constructor, plus a count that
 * starts at 0 and changes only through setCount; spec_value_id has no setter, so it stays as
 * constructed.
 */
package com.cn.nordenor.bean;

public class SpceItemModel {

    private int count;
    private String spce_value;
    private String spec_value_id;

    public SpceItemModel(String spce_value, String spec_value_id) {
        this.spce_value = spce_value;
        this.spec_value_id = spec_value_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpce_value() {
        return spce_value;
    }

    public void setSpce_value(String spce_value) {
        this.spce_value = spce_value;
    }

    public String getSpec_value_id() {
        return spec_value_id;
    }
}
