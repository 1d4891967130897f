/*
 * A bottom sheet that lists a product's attributes with AttrPopAdapter and closes on save. setData
 * must be called before the dialog is created, because onCreateDialog builds the content once and
 * hands the stored list to the adapter at that point. onCreateDialog also makes the sheet
 * container transparent and keeps its BottomSheetBehavior. onStart then uses that behavior to open
 * the sheet fully expanded.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AttrPopAdapter;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

@Deprecated
public class AttrBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog dialog;
    private AttrPopAdapter attrPopAdapter;
    private List<ProductDetailBean.Attr> attr;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only on the first call; later calls return the same instance with
        // its views and adapter.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.layout_product_attribute_popu, null);
            initView(view);
            dialog.setContentView(view);
            // Clears the sheet container's own background so the layout's background shows
            // through.
            dialog.getDelegate().findViewById(com.mobile.auth.R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The inflated view's parent is the sheet container, whose behavior controls expanding
            // and hiding.
            mBehavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return dialog;
    }

    private void initView(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        attrPopAdapter = new AttrPopAdapter(R.layout.layout_attr_produt_pop_recy_item,attr, getContext());
        mRecyclerView.setAdapter(attrPopAdapter);

        view.findViewById(R.id.tvSave).setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded, and skipCollapsed makes a hide go straight to hidden instead of
        // stopping at the peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setSkipCollapsed(true);
    }

    public void doclick(View view) {
        // Hides the sheet through its behavior instead of dismissing the fragment directly.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            dismiss();
        }
    }

    /**
     * Only takes effect if called before onCreateDialog first runs; a later list is not passed to
     * the existing adapter.
     */
    public void setData(List<ProductDetailBean.Attr> attr) {
        this.attr = attr;
    }
}
