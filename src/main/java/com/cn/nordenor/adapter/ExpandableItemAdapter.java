/*
 * Shows a two-level category list: type 0 rows are headers that expand into type 1 child rows.
 * Tapping a header highlights it, expands it, and collapses the header expanded by the previous
 * tap. It also clears the child highlight and reports level 1 with the header's colId. Tapping a
 * child moves the highlight to it and reports level 2. Selection is kept between binds in the
 * colId strings and the child's adapter position.
 */
package com.cn.nordenor.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.Level0Item;
import com.cn.nordenor.bean.Level1Item;
import com.cn.nordenor.utils.LogUtil;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private int selectedLevel0Position;
    private int selectedLevel1Position;
    /**
     * colId of the header expanded by the last header tap. While it is empty, no collapse scan
     * runs.
     */
    private String lastExpandedColId = "";
    /**
     * colId of the highlighted header. It is compared on every header bind, so the highlight
     * follows the id rather than the position.
     */
    private String selectedColId = "";
    private List<MultiItemEntity> data;
    private ItemSelectListener selectListener;

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                final Level0Item level0Item = (Level0Item) item;
                // The selected header gets the red color on type_view and on its title. The others
                // get a white bar and black text.
                holder.setBackgroundColor(R.id.type_view, selectedColId.equals(level0Item.getColId()) ? Color.parseColor("#f02b2b") : Color.parseColor("#ffffff"));
                holder.setTextColor(R.id.title, selectedColId.equals(level0Item.getColId()) ? Color.parseColor("#f02b2b") : Color.parseColor("#000000"));

                holder.setText(R.id.title, level0Item.getColTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it reflects rows
                        // added or removed by earlier expand or collapse calls.
                        int adapterPosition = holder.getAdapterPosition();
                        notifyItemChanged(adapterPosition);
                        selectedLevel0Position = adapterPosition;
                        String colId = level0Item.getColId();
                        selectedColId = colId;
                        if (selectListener != null) {
                            selectListener.onSelect(1, colId);
                        }

                        LogUtil.printLongLog("item_asdpos", "item_asdpos:" + adapterPosition);
                        // The header expands first, then a fresh snapshot of the data is scanned.
                        // The collapse index comes from the list as it stands after the expansion.
                        expand(adapterPosition);
                        data = getData();
                        if (!(lastExpandedColId.equals(""))) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getItemType() == 0) {
                                    Level0Item lastExpandedItem = (Level0Item) data.get(i);
                                    if (lastExpandedItem.getColId().equals(lastExpandedColId)) {
                                        // Tapping the header that is already expanded does not
                                        // collapse it.
                                        if (!level0Item.getColId().equals(lastExpandedColId)) {
                                            collapse(i);
                                        }
                                    }
                                }
                            }
                        }
                        // Children of the newly opened header start with nothing highlighted.
                        selectedLevel1Position = -1;
                        lastExpandedColId = colId;
                    }
                });
                break;
            case 1:
                final Level1Item level1Item = (Level1Item) item;
                holder.setText(R.id.tv, level1Item.getColTitle());
                // The child highlight is matched by adapter position, not by colId.
                if (selectedLevel1Position == holder.getAdapterPosition()) {
                    holder.setTextColor(R.id.tv, Color.parseColor("#f02b2b"));
                } else {
                    holder.setTextColor(R.id.tv, Color.parseColor("#000000"));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        // Both the new and the previously highlighted child are rebound, so the
                        // old one turns black and the new one red.
                        notifyItemChanged(adapterPosition);
                        notifyItemChanged(selectedLevel1Position);
                        selectedLevel1Position = adapterPosition;
                        String colId = level1Item.getColId();
                        if (selectListener != null) {
                            selectListener.onSelect(2, colId);
                        }
                    }
                });
                break;
            default:
                break;
        }


    }

    /**
     * Starts with an empty list. Type 0 and type 1 must match the item types reported by
     * Level0Item and Level1Item.
     */
    protected ExpandableItemAdapter() {
        super(null);
        addItemType(0, R.layout.item_expandable_lv0);
        addItemType(1, R.layout.item_expandable_lv1);
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface ItemSelectListener {
        /**
         * level is 1 for a header tap and 2 for a child tap.
         */
        void onSelect(Integer level, String colId);
    }
}
