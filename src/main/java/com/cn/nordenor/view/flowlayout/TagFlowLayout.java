/*
 * Connects a TagAdapter to the flow layout. setAdapter registers this layout as the adapter's
 * change listener and builds one child per position. The adapter's notifyDataChanged comes back
 * through onChanged, which clears the selection and rebuilds. Taps go through doSelect, which
 * keeps selectedPositions and the views' selected state in step, applying the maximum, before the
 * click listener is told.
 */
package com.cn.nordenor.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout whose children come from a TagAdapter. Tapping a tag toggles its selection (shown
 * through the view's selected state), reports the selected positions to the OnSelectListener and
 * then passes the tap to the OnTagClickListener. With setMaxSelectCount(1) choosing another tag
 * moves the selection; with a larger maximum further taps are ignored once it is reached; -1 (the
 * default) means no maximum.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private int selectedMax = -1;
    /**
     * Adapter positions currently selected. Child index equals position, because changeAdapter
     * adds the views in order.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // The layout now rebuilds whenever the adapter calls notifyDataChanged.
        tagAdapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        selectedMax = count;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild throws away the old views and creates new ones from the adapter.
        removeAllViews();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                // Adapter presets are added to whatever is already in the set. A rebuild clears
                // the set first, so after a rebuild only the presets remain.
                selectedPositions.add(i);
            }
            tagView.setSelected(selectedPositions.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener runs after doSelect even when the tap was refused because
                    // the maximum was reached.
                    doSelect(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(View tagView, int position) {
        if (!tagView.isSelected()) {
            // With a maximum of 1, the tap moves the selection. For example, with {2} selected,
            // tapping 4 clears child 2, leaves {4}, and reports {4}.
            if (selectedMax == 1 && selectedPositions.size() == 1) {
                int previous = selectedPositions.iterator().next();
                getChildAt(previous).setSelected(false);
                selectedPositions.clear();
            } else if (selectedMax > 0 && selectedPositions.size() >= selectedMax) {
                return;
            }
            tagView.setSelected(true);
            selectedPositions.add(position);
        } else {
            tagView.setSelected(false);
            selectedPositions.remove(position);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so keeping or changing it does not affect the layout's own
            // set.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    @Override
    public void onChanged() {
        // Clearing first means only the adapter's preset positions survive a data change; taps
        // made before are forgotten.
        selectedPositions.clear();
        changeAdapter();
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
