/*
 * Feeds an AdapterView with one row per group of PintuanlistBean entries, each row holding a
 * vertical RecyclerView that lists that group through GroupScrollItemAdapter. setData supplies
 * both the groups and the context that the inner layout managers and adapters use, so it needs to
 * be called before rows are shown. Child clicks inside a row are mapped back to their bean and
 * reported to OnPintuanItemClickListener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PintuanGroupAdapter extends BaseAdapter {

    private List<List<ProductDetailBean.PintuanlistBean>> groups = new ArrayList<>();
    private Context context;
    private OnPintuanItemClickListener itemClickListener;

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public List<ProductDetailBean.PintuanlistBean> getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell groups apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Rows are reused through the view tag: a newly inflated row stores its holder, and a
        // recycled row reads it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_scroll_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // bind data here
        holder.recyclerView.setHasFixedSize(true);
        // Even a recycled row gets a fresh layout manager and adapter on every getView, so its
        // inner list always shows the group at this position.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        GroupScrollItemAdapter adapter = new GroupScrollItemAdapter(context, groups.get(position));
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int subPosition) {
                // position is the outer group index captured from getView and subPosition the
                // index inside that group, so together they pick the clicked bean; the listener is
                // optional.
                ProductDetailBean.PintuanlistBean bean = groups.get(position).get(subPosition);
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(view, bean,subPosition);
                }
            }
        });

        return convertView;
    }

    public void setData(Context context,List<List<ProductDetailBean.PintuanlistBean>> groups) {
        this.groups = groups;
        this.context = context;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPintuanItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }

    public interface  OnPintuanItemClickListener{
        void onItemClick(View view, ProductDetailBean.PintuanlistBean bean, int position);
    }
    private static class GroupViewHolder {
        private final RecyclerView recyclerView;

        public GroupViewHolder(View convertView) {
            recyclerView = convertView.findViewById(R.id.rv_item);

        }
    }


}
