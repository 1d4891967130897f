/*
 * Supplies an AdapterView with one row per HongbaoBean, showing the bean's content text in a
 * recycled item_scroll_redpackage layout. setData replaces the list and context and refreshes the
 * view, and a click anywhere on a row's ly_parent container reports that row's position to the
 * optional OnRedPackageClickListener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.NewProductHeadBean;

import java.util.ArrayList;
import java.util.List;

public class RedPackageAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until setData runs; after that it is the caller's list
     * itself.
     */
    private List<NewProductHeadBean.HongbaoBean> hongbaoList = new ArrayList<>();
    private Context context;
    private OnRedPackageClickListener listener;

    @Override
    public int getCount() {
        return hongbaoList.size();
    }

    @Override
    public NewProductHeadBean.HongbaoBean getItem(int position) {
        return hongbaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RedPackageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_redpackage, parent, false);
            holder = new RedPackageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RedPackageViewHolder) convertView.getTag();
        }
        // bind data here
        String hongbaoList = this.hongbaoList.get(position).getContent();
        // The local hongbaoList holds only the content text; it shadows the field, which is why
        // the line above reads the list through this.
        holder.title.setText(hongbaoList);
        // A new listener is set on each bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position);
                }

            }
        });
        return convertView;
    }

    public void setData(Context context,List<NewProductHeadBean.HongbaoBean> hongbaoList) {
        this.hongbaoList = hongbaoList;
        this.context = context;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnRedPackageClickListener listener) {
        this.listener=listener;
    }

    public interface OnRedPackageClickListener{
        void onItemClick(int position);
    }
    private static class RedPackageViewHolder {
        private final TextView title;
        private final LinearLayout parent;
        private final ImageView image;

        public RedPackageViewHolder(View convertView) {
            title = convertView.findViewById(R.id.tv_title);
            parent = convertView.findViewById(R.id.ly_parent);
            image = convertView.findViewById(R.id.iv);
        }
    }


}
