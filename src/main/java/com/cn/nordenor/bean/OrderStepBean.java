/*
 * Holds one step entry, a name and three int icons set only by the constructor, which takes
 * selectedIcon before normalIcon, unlike the field order; getters read them back unchanged.
 */
package com.cn.nordenor.bean;

public class OrderStepBean {

    private String name;
    private int normalIcon;
    private int selectedIcon;
    private int strokeIcon;

    public OrderStepBean(String name, int selectedIcon, int normalIcon, int strokeIcon) {
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.strokeIcon = strokeIcon;
    }

    public String getName() {
        return name;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getStrokeIcon() {
        return strokeIcon;
    }
}
