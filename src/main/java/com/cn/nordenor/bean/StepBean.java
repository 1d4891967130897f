/*
 * Holds a name and two int icon values, selected and unselected, all set once by the constructor
 * with no setters, so a step cannot change after it is built.
 */
package com.cn.nordenor.bean;

public class StepBean {

    private String name;
    private int selectedIcon;
    private int unselectedIcon;

    public StepBean(String name, int selectedIcon, int unselectedIcon) {
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    public String getName() {
        return name;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }
}
