/*
 * Describes one tab with a title and either int icon values or icon URL strings for the selected
 * and unselected states, exposed through getters named after CustomTabEntity.
 */
package com.cn.nordenor.bean;

import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;
    private String selectedIconUrl;
    private String unSelectedIconUrl;

    /**
     * With this constructor the icon URLs stay null, and with the other one the int icons stay 0,
     * so callers must check which pair was filled.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public TabEntity(String title, String selectedIconUrl, String unSelectedIconUrl) {
        this.title = title;
        this.selectedIconUrl = selectedIconUrl;
        this.unSelectedIconUrl = unSelectedIconUrl;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public String getTabSelectedIconUrl() {
        return selectedIconUrl;
    }

    public String getTabUnselectedIconUrl() {
        return unSelectedIconUrl;
    }
}
