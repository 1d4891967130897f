/*
 * Feeds a list view with notice titles. updateData swaps in the caller's list and refreshes the
 * list, getView binds each title into a recycled row, and row taps are passed by position to the
 * listener set through setNoticeClickListener. That listener must be set before any row is tapped.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UserShopDataModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before updateData. After that it holds the caller's list
     * reference.
     */
    private List<UserShopDataModel.NoticelistBean.ListBean> notices = new ArrayList<>();

    private NoticeClickListener listener;
    private Context context;

    @Override
    public UserShopDataModel.NoticelistBean.ListBean getItem(int i) {
        return notices.get(i);
    }
    /**
     * datas must not be null, because getCount calls size() on it.
     */
    public void updateData(Context context,List<UserShopDataModel.NoticelistBean.ListBean> datas) {
        this.notices = datas;
        this.context = context;
        //刷新界面
        notifyDataSetChanged();
    }

    public void setNoticeClickListener(NoticeClickListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        NoticeViewHolder holder;
        // Only a fresh row is inflated and tagged with its holder; a recycled row reuses the
        // holder already stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scroll_layout_text, viewGroup, false);
            holder = new NoticeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }

        String title = notices.get(position).getTitle();

        // A null or empty title becomes an empty string, so a recycled row's old title is always
        // overwritten.
        holder.titleView.setText(TextUtils.isEmpty(title)?"":title);
        // The click listener is rebound on each call, so the captured position follows the
        // recycled row's current item.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNoticeClick(position);
            }
        });
        return view;
    }

    private static class NoticeViewHolder {
        private final TextView titleView;
        private final LinearLayout parentLayout;

        public NoticeViewHolder(View root) {
            titleView = root.findViewById(R.id.tv_notify_title);
            parentLayout = root.findViewById(R.id.ly_parent);
        }
    }

    /**
     * Receives the tapped row's position in the list given to updateData.
     */
    public interface NoticeClickListener {
        void onNoticeClick(int index);
    }
}
