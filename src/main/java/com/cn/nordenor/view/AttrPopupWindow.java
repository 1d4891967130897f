/*
 * Shows a product's attributes in a popup at the bottom of the screen. The constructor builds the
 * CommonPopWindow once from a fixed layout. The builder's view callback passes the inflated view
 * to initView, which fills the list from attrList and makes the save button dismiss the popup.
 * show can then be called as often as needed to display it against an anchor.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cn.nordenor.adapter.AttrPopAdapter;
import com.cn.nordenor.bean.ProductDetailBean;
import com.nordenor.chashangcheng.R;

import java.util.List;

/**
 * Bottom popup listing a product's parameters (name and value per row); the save button closes
 * it.
 */
public class AttrPopupWindow {
    private final Context context;
    /**
     * Given as it is to the adapter when the popup view is built.
     */
    private final List<ProductDetailBean.Attr> attrList;
    private final CommonPopWindow popWindow;

    public AttrPopupWindow(Context context, List<ProductDetailBean.Attr> attrList) {
        this.context = context;
        this.attrList = attrList;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_product_attribute_popu)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // The callback reports which layout it built; only this popup's layout is
                        // set up here.
                        if (layoutResId == R.layout.layout_product_attribute_popu) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new AttrPopAdapter(R.layout.layout_attr_produt_pop_recy_item, attrList, context));
        view.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only closes the popup; nothing is stored.
                popWindow.getPopupWindow().dismiss();
            }
        });
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }
}
