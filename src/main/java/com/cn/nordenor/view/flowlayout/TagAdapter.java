package com.cn.nordenor.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list it keeps by reference. After changing the
 * list call notifyDataChanged; setSelectedList marks tags as selected.
 */
public abstract class TagAdapter<T> {
    /**
     * The list is held by reference, so changes made by the caller show after notifyDataChanged.
     */
    private final List<T> tagDatas;
    /**
     * Positions to show as selected on the next rebuild. TagFlowLayout reads this set directly and
     * merges it into its own selection. Duplicates collapse because it is a set.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * Replaces the previous preset and triggers a rebuild, which drops any selection the user made
     * by tapping.
     */
    public void setSelectedList(int... positions) {
        checkedPositions.clear();
        for (int position : positions) {
            checkedPositions.add(position);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    public int getCount() {
        // A null list counts as empty, so no views are built.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Called once per position on every rebuild. The returned view becomes the child at that same
     * index, and its selected state is set by TagFlowLayout.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
