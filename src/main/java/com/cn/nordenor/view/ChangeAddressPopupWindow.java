/*
 * Builds a CommonPopWindow from the shared list layout. In its getChildView callback it sets up
 * the title, close button, add-address action and a ChatAddressAdapter, then fetches the list
 * through refreshData. refreshData posts the user id to the address list endpoint with
 * OkHttpUtils, parses the reply with fastjson into AddRessListModel, and replaces the adapter rows
 * with its data.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.NewAddressActivity;
import com.cn.nordenor.adapter.ChatAddressAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Bottom popup for changing an order's delivery address: lists the user's addresses (loaded when
 * it opens, again on refreshData). Tapping one ticks it, reports it to the listener and closes the
 * popup. "新增收货地址" opens the new-address screen (request code 5); its owner calls
 * refreshData when that screen saved an address.
 */
public class ChangeAddressPopupWindow {
    /**
     * The request code the owning Activity receives in onActivityResult when the new-address
     * screen finishes.
     */
    private static final int REQUEST_NEW_ADDRESS = 5;

    private final Context context;
    private final CommonPopWindow popWindow;
    private ChatAddressAdapter adapter;
    private onSureClickListener onSureClickListener;

    public ChangeAddressPopupWindow(Context context) {
        this.context = context;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_list)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_pop_list) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText("选择收货地址");
        view.findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView addButton = view.findViewById(R.id.tv_pop_action);
        addButton.setText("新增收货地址");
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewAddressActivity.class).putExtra("type", "1");
                // startActivityForResult needs an Activity; any other context can only start the
                // screen in a new task, and then no result comes back.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, REQUEST_NEW_ADDRESS);
                } else {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; rows arrive later from refreshData.
        adapter = new ChatAddressAdapter(R.layout.item_pop_address, null);
        recyclerView.setAdapter(adapter);
        // Child clicks rather than item clicks, so only the row views the adapter registers as
        // clickable trigger a selection.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                List<AddRessListModel.DataBean> data = adapter.getData();
                // Rewrites every flag, so exactly one address is ticked.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIs_cb(i == position);
                }
                adapter.notifyDataSetChanged();
                if (onSureClickListener != null) {
                    onSureClickListener.onSureClick(data.get(position));
                }
                dismiss();
            }
        });
        refreshData();
    }

    /** Loads the user's addresses again. */
    public void refreshData() {
        // The response writes into adapter, so this must run after initView has created it;
        // initView's own call comes after the adapter is set.
        OkHttpUtils.post()
                .url(ApiEndpoints.addressListUrl)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, and the rows already shown stay as they are.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null model clears the rows.
                        AddRessListModel model = JSON.parseObject(response, AddRessListModel.class);
                        adapter.setNewData(model == null ? null : model.getData());
                    }
                });
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }

    public void dismiss() {
        // The isShowing check makes dismiss harmless when the popup is already closed.
        if (popWindow.getPopupWindow().isShowing()) {
            popWindow.getPopupWindow().dismiss();
        }
    }

    public void setOnSureClickListener(onSureClickListener listener) {
        this.onSureClickListener = listener;
    }

    public interface onSureClickListener {
        void onSureClick(AddRessListModel.DataBean dataBean);
    }
}
