/*
 * Top row of a two-level expandable list built on the com.chad adapter library. It stores a title,
 * an id and a size, holds Level1Item children through AbstractExpandableItem, and reports item
 * type 0 so the adapter can tell it apart from Level1Item, which reports 1.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    private String ColTitle;
    private String ColId;
    /**
     * Size is stored as given; it is not derived from the number of children.
     */
    private int Size;

    public Level0Item(String colTitle, String colId, int size) {
        ColTitle = colTitle;
        ColId = colId;
        Size = size;
    }

    public String getColId() {
        return ColId;
    }

    public String getColTitle() {
        return ColTitle;
    }

    public int getSize() {
        return Size;
    }

    public void setColId(String colId) {
        ColId = colId;
    }

    public void setColTitle(String colTitle) {
        ColTitle = colTitle;
    }

    public void setSize(int size) {
        Size = size;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
