/*
 * Lists red-packet records from a parcelable list passed under "data" using
 * `RedPacketRecordAdapter`, below a centered text header. When the list is null or empty, the
 * empty view with white title text is shown instead. Unlike the withdraw list fragment, this list
 * does not auto-scroll and does not react to visibility changes.
 */
package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.RedPacketRecordAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

public class RedPacketWithDrawRecordFragment extends BaseFragment {
    private RecyclerView recyclerView;

    @Override
    protected void initViews(View v) {
        // The raw list goes to the adapter unchecked, so its items must match what
        // `RedPacketRecordAdapter` binds.
        ArrayList list = getArguments().getParcelableArrayList("data");
        View emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvTips = emptyView.findViewById(R.id.tv_empty_title);
        tvTips.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        BaseQuickAdapter adapter = new RedPacketRecordAdapter(getContext());
        // The header is a `TextView` built in code rather than inflated, so its color, gravity and
        // padding are all set here.
        TextView headerView = new TextView(getContext());
        headerView.setText("帮好友助力也可以领到现金哦");
        headerView.setTextColor(getResources().getColor(R.color.color_f6faa6));
        headerView.setGravity(Gravity.CENTER);
        // Padding is left 10, top 16, right 16, bottom 10, each passed through QMUIDisplayHelper.dp2px with
        // the context.
        headerView.setPadding(QMUIDisplayHelper.dp2px(getContext(), 10),
                QMUIDisplayHelper.dp2px(getContext(), 16),
                QMUIDisplayHelper.dp2px(getContext(), 16),
                QMUIDisplayHelper.dp2px(getContext(), 10));
        // The header is attached before the adapter is set on the list, so the first layout
        // already includes it.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        // Null or zero items clear the data and show the empty view.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
        // Clearing the arguments means a recreated view reads null for "data" and falls back to
        // the empty view.
        getArguments().clear();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet_with_draw_record;
    }
}
