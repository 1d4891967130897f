/*
 * Shows a list of specification groups, each holding its own nested 4-column grid of
 * SpecItemAdapter cells. Clicks on a cell's tv_hui view go up to one OnSpecSelectListener with the
 * child and parent positions. Callers register that listener through setListener, and the click
 * handler reads it only when a click happens, so it may be set after binding.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AddSpecificationsModel;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsAdapter extends BaseQuickAdapter<AddSpecificationsModel, BaseViewHolder> {

    private List<String> items = new ArrayList<>();
    private Context context;

    public SpecificationsAdapter(int layoutResId, List<AddSpecificationsModel> data, Context ctx) {
        super(layoutResId, data);
        this.context = ctx;
    }

    @Override
    protected void convert(final BaseViewHolder holder, AddSpecificationsModel model) {
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // Each bind attaches a new layout manager and a new child adapter. A recycled row
        // therefore shows only the current model's items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Local variable that hides the field of the same name; the child adapter gets the model's
        // own list.
        List<String> items = model.getItem();
        BaseQuickAdapter specItemAdapter = new SpecItemAdapter(R.layout.layout_spec_recy_item_item, items, context);
        mRecyclerView.setAdapter(specItemAdapter);
        specItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // SpecItemAdapter registers both tv_hui and tv_red, but only tv_hui clicks are
                // passed on; tv_red clicks are ignored here.
                if (view.getId() == R.id.tv_hui) {
                    // holder.getAdapterPosition() is read when the click happens, not when the row
                    // is bound, so the parent index reflects any later shifts. State is always 1.
                    if (listener != null)
                        listener.onSpecSelected(position, holder.getAdapterPosition(), 1);
                }
            }
        });
    }

    private OnSpecSelectListener listener;

    public interface OnSpecSelectListener {
        /**
         * @param childPositon    子条目的item位置
         * @param parentPositon   父条目的item位置
         * @param state 1表示手动点击
         */
        void onSpecSelected(int childPositon, int parentPositon, int state);

    }

    /**
     * Replaces any earlier listener; passing null stops callbacks because of the null check.
     */
    public void setListener(OnSpecSelectListener listener) {
        this.listener = listener;
    }
}
