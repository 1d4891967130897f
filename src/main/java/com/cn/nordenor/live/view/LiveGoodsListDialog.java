/*
 * Bottom sheet dialog listing live goods with a buy button on each row. The dialog and its content
 * are built once in onCreateDialog and reused, and onStart then forces the sheet fully expanded. A
 * row tap opens ProductdetailsActivity for that goods id, while a buy tap opens it only when mode
 * is 2. Both taps are then reported to an OnGoodsClickListener if one is set.
 */
package com.cn.nordenor.live.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveGoodsAdapter;
import com.cn.nordenor.bean.LiveGoodsBean;

@Deprecated
public class LiveGoodsListDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Taken from the sheet's parent view in onCreateDialog; onStart depends on that call having
     * set it first.
     */
    private BottomSheetBehavior behavior;
    private BottomSheetDialog bottomSheetDialog;
    private TextView titleView;
    private LiveGoodsAdapter goodsAdapter;
    private int mode;
    /**
     * Button label handed to the adapter when the view is built.
     */
    private String buttonText = "马上抢";
    private OnGoodsClickListener listener;

    private void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        RecyclerView goodsListView = view.findViewById(R.id.rv_list);
        goodsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new LiveGoodsAdapter(getContext(), buttonText);
        goodsListView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods is looked up by adapter position, and its detail page opens before the
                // listener is notified.
                int id = goodsAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);

                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveGoodsBean goods = goodsAdapter.getData().get(position);
                int viewId = view.getId();
                // Only the buy button child is handled; clicks on other child views are ignored.
                if (viewId == R.id.btn_buy) {
                    switch (mode) {
                        case 2:
                            int id = goods.getId();
                            Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            break;
                    }

                    if (listener != null) {
                        listener.onBuyClick(goods, view, position);
                    }
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only on the first call, so later calls return the same instance with
        // its adapter and data.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.layout_pop_live_goods, null);
            initView(view);
            bottomSheetDialog.setContentView(view);
            // Finds the design_bottom_sheet container and clears its background, so the inflated
            // layout's own background shows.
            View bottomSheet = bottomSheetDialog.getDelegate().findViewById(com.mobile.auth.R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The behavior belongs to the view's parent, which is the sheet container that
            // setContentView placed it in.
            behavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return bottomSheetDialog;
    }


    /**
     * Callbacks fired after a row tap has started the detail page, and after every buy tap
     * whatever the mode.
     */
    public interface OnGoodsClickListener {
        void onItemClick(View view, int position);

        void onBuyClick(LiveGoodsBean bean, View view, int position);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded and skips the collapsed state, so dragging down hides the sheet
        // instead of stopping halfway.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }
}
