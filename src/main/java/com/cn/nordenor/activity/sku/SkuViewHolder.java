/*
 * A RecyclerView holder that caches child views by id in a SparseArray. Each findViewById result
 * is looked up once per holder and reused on later binds. getView and getTextView both read
 * through this cache.
 */
package com.cn.nordenor.activity.sku;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class SkuViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private SparseArray<View> views;

    public SkuViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.views = new SparseArray<>();
    }

    /**
     * A null result from findViewById is stored too, but a stored null fails the cache check, so
     * that id is searched again on each call.
     */
    private <T extends View> T getCachedView(int viewId) {
        T childView = (T) this.views.get(viewId);
        if (childView == null) {
            childView = itemView.findViewById(viewId);
            this.views.put(viewId, childView);
        }

        return childView;
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public View getView(int viewId) {
        return getCachedView(viewId);
    }

}
