/*
 * Shows a parcelable list passed under "data" in an auto-scrolling `AutoPollRecyclerView` backed
 * by `RedPacketWidthdrawRecordAdapter`. When the list is null or empty, an empty view with white
 * title text is shown instead. Auto-scrolling starts when the page is visible and stops when it is
 * hidden.
 */
package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.RedPacketWidthdrawRecordAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.AutoPollRecyclerView;

import java.util.ArrayList;

public class RedPacketWithDrawListFragment extends BaseFragment {
    private AutoPollRecyclerView pollList;

    @Override
    protected void initViews(View v) {
        // The raw `ArrayList` is handed straight to the adapter, so its elements must be whatever
        // type `RedPacketWidthdrawRecordAdapter` expects.
        ArrayList list = getArguments().getParcelableArrayList("data");
        View emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvTips = emptyView.findViewById(R.id.tv_empty_title);
        tvTips.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));

        pollList = (AutoPollRecyclerView) v.findViewById(R.id.rv_list);
        pollList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        pollList.setLayoutManager(layoutManager);

        BaseQuickAdapter adapter = new RedPacketWidthdrawRecordAdapter(getContext());
        pollList.setAdapter(adapter);

        // With null or zero items, the adapter is cleared and the empty view is shown.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
        // The arguments are emptied after the read, so a second `initViews` finds no "data", gets
        // null and shows the empty view.
        getArguments().clear();
        // Starts scrolling here because a visibility hint that arrived before `pollList` existed
        // was skipped by the null check below.
        if (getUserVisibleHint()) {
            pollList.start();
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet_with_draw_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.printLongLog("setUserVisibleHint", "isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser) {
            if (pollList != null) {
                // Each time the page becomes visible again, the list jumps back to the first row
                // before polling restarts.
                pollList.smoothScrollToPosition(0);
                pollList.start();
            }
        } else {
            if (pollList != null) {
                pollList.stop();
            }
        }
    }
}
