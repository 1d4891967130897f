/*
 * Child row under Level0Item holding a title and an id. getItemType returns 1, distinct from the
 * parent's 0, so a multi-type adapter can bind a separate layout for it.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item implements MultiItemEntity {
    private String ColTitle;
    private String ColId;

    public Level1Item(String colTitle, String colId) {
        ColTitle = colTitle;
        ColId = colId;
    }

    public String getColId() {
        return ColId;
    }

    public String getColTitle() {
        return ColTitle;
    }

    public void setColId(String colId) {
        ColId = colId;
    }

    public void setColTitle(String colTitle) {
        ColTitle = colTitle;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
