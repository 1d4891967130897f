/*
 * Base RecyclerView adapter that binds a list of items into SkuViewHolder rows, leaving layout
 * choice and binding to subclasses through getLayoutId and bindItem. onCreateViewHolder attaches
 * the optional click and long-click listeners to each new row and reports that row's current
 * position to them. Listeners are checked only when a holder is created, not on each bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.activity.sku.SkuViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ClickableRecyclerAdapter<T> extends RecyclerView.Adapter<SkuViewHolder> {
    protected List<T> data;
    protected final Context context;
    protected LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    protected Intent intent = new Intent();

    public ClickableRecyclerAdapter(Context context, List<T> data) {
        // A null list becomes an empty list, so getItemCount and onBindViewHolder never see null.
        // A non-null list is kept as given, so outside changes to it show up here.
        this.data = data == null ? new ArrayList<T>() : data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void bindItem(SkuViewHolder holder, int position, T item);

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final SkuViewHolder holder = new SkuViewHolder(context, inflater.inflate(getLayoutId(viewType), parent, false));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at creation, so it
                    // follows the row after recycling or moves.
                    itemClickListener.onItemClick(holder.itemView, holder.getPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, holder.getPosition());
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SkuViewHolder holder, int position) {
        bindItem(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract int getLayoutId(int viewType);


    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View v, int position);
    }
}
