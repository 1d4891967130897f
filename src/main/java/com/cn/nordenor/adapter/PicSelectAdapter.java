/*
 * Drives a RecyclerView grid of picked LocalMedia images followed by one add tile. getItemCount
 * appends the add tile while fewer than maxCount pictures are held, getItemViewType marks that
 * last slot as type 1, and onBindViewHolder either wires it to OnAddClickListener or shows the
 * picture with a delete button. Deleting edits the pictures list in place and issues the matching
 * notify calls, so the list and the adapter's positions stay in step.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PicSelectAdapter extends RecyclerView.Adapter<PicSelectAdapter.PicViewHolder> {

    private final LayoutInflater inflater;
    private final OnAddClickListener listener;
    /**
     * Holds the very list passed to setPictures rather than a copy, so deletions made here also
     * remove entries from the caller's list.
     */
    private List<LocalMedia> pictures = new ArrayList<>();
    private final int itemSize;
    /**
     * Caps how many pictures can be held before the add tile disappears; its value at construction
     * also fixes the column count.
     */
    private int maxCount = 10;
    private final Context context;

    public PicSelectAdapter(Context context, OnAddClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Column count comes from maxCount at construction time. The default of 10 gives 5
        // columns, so each tile is the getScreenWidth value less dp2px(context, 44), divided by 5.
        final int columnCount = maxCount / 2;
        itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 44))
                / columnCount;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, int position) {

        // 根据列数设置宽高
        final ViewGroup.LayoutParams layoutParams = holder.image
                .getLayoutParams();
        // Every tile is forced to the square itemSize computed in the constructor, whatever size
        // the layout file declares.
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            holder.image.setImageResource(R.drawable.addimg_1x);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
            // INVISIBLE rather than GONE keeps the delete view's space, so the add tile lays out
            // the same way as picture tiles.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bind argument,
                    // because earlier deletions can shift this holder to another slot.
                    int layoutPosition = holder.getLayoutPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION && pictures.size() > layoutPosition) {
                        pictures.remove(layoutPosition);
                        notifyItemRemoved(layoutPosition);
                        // At maxCount the add tile was hidden; it comes back after the last picture.
                        if (pictures.size() == maxCount - 1) {
                            notifyItemInserted(pictures.size());
                        }
                        // Rebinds from the removed slot onward so the tiles after it refresh once
                        // they have moved up one place.
                        notifyItemRangeChanged(layoutPosition, pictures.size());
                    }
                }
            });
            LocalMedia picture = pictures.get(position);
            GlideImageUtils.loadGifOrImage(context, picture.getPath(), holder.image);

        }

    }

    public void setPictures(List<LocalMedia> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With maxCount 10, three pictures give four items with the add tile at position 3, while
        // ten pictures give ten items and no add tile.
        if (pictures.size() < maxCount) {
            return pictures.size() + 1;
        } else {
            return pictures.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 判断当前位置是不是最后一个添加项的位置
     */
    private boolean isAddPosition(int position) {
        // The add tile always sits in the slot right after the last picture, and that slot exists
        // only while getItemCount has added it.
        return position == pictures.size();
    }

    /**
     * 设置图片选择器的最多数量
     */
    public void setMaxCount(int maxCount) {
        // Changes only the limit read by getItemCount and the delete handler; itemSize keeps the
        // column count computed from the value present in the constructor.
        this.maxCount = maxCount;
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_img);
            deleteView = itemView.findViewById(R.id.ly_del);
        }
    }


    public interface OnAddClickListener {
        /**
         * 添加图片按钮点击事件
         */
        void onAddClick();
    }
}
