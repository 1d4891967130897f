/*
 * Shows a blurred popup holding a titled four-column grid of LogoModel items. BlurPopupWindow
 * calls onCreatView to build the content; picking an item reports its name to the registered
 * ItemModelClick and closes the popup. The root layout is registered as clickable, so clicks on it
 * close the popup.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ShopToolAdapter;
import com.cn.nordenor.bean.LogoModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ShopToolPopWin extends BlurPopupWindow {
    Context mContext;
    private List<LogoModel> modelList;
    private String title;

    private ItemModelClick mItemModelClick;

    /**
     * context must be an Activity because it is cast to read the full-screen flag passed to the
     * base window.
     */
    public ShopToolPopWin(Context context, View anchorView, List<LogoModel> modelList, int contentHeight, String title) {
        super(context, anchorView, contentHeight, QMUIDisplayHelper.isFullScreen((Activity) context));
        mContext = context;
        this.modelList = modelList;
        this.title = title;
        PopupWindow popupWindow = getPopWindow();
        // The animation is set only if the base class has already created its PopupWindow.
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(R.style.Dialog_Audio_StyleAnim);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // ly_parent is registered in onCreatView; view_button is handled too though this class
        // does not register it.
        switch (view.getId()){
            case R.id.ly_parent:
            case R.id.view_button:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreatView(final FrameLayout showView) {
        super.onCreatView(showView);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop_shop_tool, showView, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inflate.getLayoutParams();
        // Pins the inflated content to the top of the container.
        layoutParams.gravity = Gravity.TOP;
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RecyclerView rvList = inflate.findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setHasFixedSize(true);
        final ShopToolAdapter shopToolAdapter = new ShopToolAdapter(mContext, modelList);
        rvList.setAdapter(shopToolAdapter);
        shopToolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data at the clicked position, then
                // dismisses whether or not a listener is set.
                List<LogoModel> data = shopToolAdapter.getData();
                String name = data.get(position).getName();
                if (mItemModelClick != null){
                    mItemModelClick.onItemModelClick(name);
                }
                dismiss();
            }
        });
        // Lets the base class send root clicks to onClick, which dismisses the popup.
        setClickableItems(inflate.findViewById(R.id.ly_parent));
        showView.addView(inflate);
    }

    public void setOnItemModelClickListener(ItemModelClick itemModelClick){
        this.mItemModelClick = itemModelClick;
    }

    public interface ItemModelClick{
        void onItemModelClick(String name);
    }

}
