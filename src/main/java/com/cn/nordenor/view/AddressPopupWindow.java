/*
 * Wraps an AddressPickerView in a bottom popup and passes the picker's confirmed selection to an
 * optional listener. The constructor builds the popup, and the builder's child-view callback runs
 * initView for this layout. initView finds the picker and hooks its image click and confirm
 * events, and both of them end by closing the popup. Callers register their listener with
 * setOnAddressPickerSure and open the popup with show.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;

public class AddressPopupWindow {
    private final Context context;
    private CommonPopWindow addressPop;
    private AddressPickerView addressPickerView;
    /**
     * The caller's confirm listener. It may be null, in which case confirming only closes the
     * popup.
     */
    private OnAddressPickerSureListener lst;
    /**
     * 地址选择器确认事件
     */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String area);
    }
    public AddressPopupWindow(Context context) {
        this.context = context;
        addressPop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_address)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {        //自定义的单击事件
                        if(layoutResId == R.layout.layout_pop_address) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        addressPickerView = view.findViewById(R.id.apvAddress);
        // The picker's image click just closes the popup without reporting a selection.
        addressPickerView.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            @Override
            public void OnImgOnclick() {
                dismiss();
            }
        });
        addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String area, String province, String city, String town) {
                // Values are forwarded by position, so the picker's first value arrives as address
                // and its last one, town, arrives as area.
                if (lst != null) {
                    lst.onSureClick(area, province, city, town);
                }
                // Closes whether or not a listener is registered.
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (addressPop != null && addressPop.getPopupWindow().isShowing()) {
            CommonPopWindow.dismiss();
        }
    }

    /**
     * Returns null until initView has run for the popup's layout.
     */
    public AddressPickerView getPickerView(){
        return addressPickerView;
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener mOnAddressPickerSureListener) {
        this.lst = mOnAddressPickerSureListener;
    }

    public void show(View v) {
        if (addressPop != null) {
            addressPop.showAsBottom(v);
        }
    }
}
