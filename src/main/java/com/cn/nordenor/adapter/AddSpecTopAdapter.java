/*
 * Shows each spec group as a row with a checked state, an expand/collapse toggle and a nested list
 * of its values drawn by AddSpecItemAdapter. Each bind builds a fresh inner adapter over the
 * group's value list and forwards its image and row child clicks to one OnSpecTopClickListener as
 * (group position, value position). The edit control, the type area, the checkbox and the toggle
 * are registered as child clicks for the owner of this adapter. The isShow and isType flags are
 * only read here, never written.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SpceModel;

import java.util.List;

public class AddSpecTopAdapter extends BaseQuickAdapter<SpceModel.DataBean, BaseViewHolder> {
    private Context context;
    private OnSpecTopClickListener listener;

    public AddSpecTopAdapter(int layoutResId, List<SpceModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpceModel.DataBean item) {

        // Captured once per bind; the inner click callback reports this value as the group
        // position.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tvName, item.getSpec_name());
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        if (item.isType()) {

            helper.setChecked(R.id.mCheckBox, true);
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setChecked(R.id.mCheckBox, false);
            helper.setTextColor(R.id.tvName, Color.parseColor("#848484"));

        }


        // isShow chooses between a visible value list with the collapse label (收起) and a hidden
        // one with the expand label (展开); GONE also removes the list's space from the row.
        if (item.isShow()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvzhangkai, "收起");
        } else {
            mRecyclerView.setVisibility(View.GONE);
            helper.setText(R.id.tvzhangkai, "展开");
        }


        // A new layout manager and inner adapter are set on every bind, so the nested list shows
        // the group's current spec_values at the cost of rebuilding it each time.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        final List<SpceModel.DataBean.SpecValuesBean> spec_values = item.getSpec_values();
        AddSpecItemAdapter mAdapter = new AddSpecItemAdapter(R.layout.layout_add_spec_recy_item_item, spec_values, context);
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {


                switch (view.getId()) {
                    case R.id.img:
                        // The listener is optional; with none set, image and row taps in the
                        // nested list do nothing.
                        if (listener != null) {
                            listener.onImageClick(position, pos);
                        }
                        break;

                    case R.id.rel:
                        if (listener != null) {
                            listener.onRelClick(position, pos);
                        }

                        break;

                }
            }
        });


        helper.addOnClickListener(R.id.relBianJi);
        helper.addOnClickListener(R.id.lin_type,R.id.mCheckBox);

        helper.addOnClickListener(R.id.relzhangkai);


    }


    /**
     * The field is read inside the click callbacks, so a listener set after binding still receives
     * later clicks.
     */
    public void setListener(OnSpecTopClickListener listener) {
        this.listener = listener;
    }


    /**
     * position is the spec group's adapter position and pos the index of the tapped value within
     * that group.
     */
    public interface OnSpecTopClickListener {
        void onImageClick(int position, int pos);

        void onRelClick(int position, int pos);
    }
}
