/*
 * Binds filter groups in a pop-up, with each group holding a name, an arrow and a three-column
 * grid of values. Each bind builds a fresh inner ClassLyListPopItemAdapter over a local list. That
 * list holds the first six values when the group's img_type is 0 and all of them otherwise. A tap
 * on a value clears the flag on every value in every group and then flips the tapped one, so at
 * most one value is selected across the whole pop-up. A tap on the group header toggles img_type
 * for groups with more than six values whose type flag is set. Both listeners then rebind the
 * outer list, which rebuilds each grid from the updated flags.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ClassLyListDataModel;

import java.util.ArrayList;
import java.util.List;

public class ClassLyListPopAdapter extends BaseQuickAdapter<ClassLyListDataModel.DataBean, BaseViewHolder> {
    private Context context;
    public ClassLyListPopAdapter(int layoutResId, @Nullable List<ClassLyListDataModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassLyListDataModel.DataBean item) {
        // The position is captured at bind time and used by both listeners below to find this
        // group in getData().
        int position = helper.getAdapterPosition();
        // The arrow is hidden first and shown only for groups whose type flag is set. This resets
        // views that were recycled from another group.
        helper.setGone(R.id.img,false);
        List<ClassLyListDataModel.DataBean.ListBean> list = item.getList();
        // This list belongs to this bind only. It is filled in order from the start of the group's
        // values, so a grid position equals the value's index in item.getList().
        List<ClassLyListDataModel.DataBean.ListBean> strings=new ArrayList<>();
        if (item.isType()){
            helper.setGone(R.id.img,true);
        }
       helper.setText(R.id.tvName,item.getName());

       RecyclerView recyclerView=helper.getView(R.id.mRecyclerView);
       recyclerView.setLayoutManager(new GridLayoutManager(context,3));
       ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

       ClassLyListPopItemAdapter adapter
               =new ClassLyListPopItemAdapter(R.layout.layout_class_ly_list_pop_recy_item,strings,context);
       recyclerView.setAdapter(adapter);

       adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
           @Override
           public void onItemChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
               if (view.getId() == R.id.tvName) {
                   // The clicked value's previous flag is read before the global clear. Tapping a
                   // selected value therefore deselects it, and tapping any other value selects it
                   // alone.
                   boolean type = getData().get(position).getList().get(childPosition).isType();

                 for (int j=0;j<getData().size();j++){
                     List<ClassLyListDataModel.DataBean.ListBean> list = getData().get(j).getList();
                     for (int s=0;s<list.size();s++){
                         getData().get(j).getList().get(s).setType(false);
                     }
                 }

                   getData().get(position).getList().get(childPosition).setType(!type);
                       // Every group is rebound so that values cleared in other grids redraw too.
                       ClassLyListPopAdapter.this.notifyDataSetChanged();
               }
           }
       });


       // An img_type of 0 means collapsed: at most six values and the downward arrow. Any other
       // value means expanded: every value and the upward arrow.
       if (item.getImg_type() == 0) {
           ImageView imageView = helper.getView(R.id.img);
           imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_saixuan_bottom));
           int size = list.size();
           // The cap works like this: a group of 9 values shows 6, and a group of 4 shows all 4.
           if (size > 6) {
               size = 6;
           } else {
               size = list.size();
           }
           strings.clear();
           for (int i = 0; i < size; i++) {
               strings.add(list.get(i));
           }
          adapter.notifyDataSetChanged();
       }else {
          strings.clear();
           for (int i=0;i < list.size(); i++) {
               strings.add(list.get(i));
           }
           ImageView imageView = helper.getView(R.id.img);
           imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_saixuan_top));
           adapter.notifyDataSetChanged();
       }

       helper.getView(R.id.lin).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Groups with six or fewer values show everything already, so the header tap does
               // nothing for them or for groups whose type flag is false.
               if (list.size() > 6) {
                   if (item.isType()) {
                       if (item.getImg_type() == 0) {
                           getData().get(position).setImg_type(1);
                           strings.clear();
                           for (int i = 0; i < list.size(); i++) {
                               strings.add(list.get(i));
                           }
                           getData().get(position).setImg_type(1);
                       } else {
                           getData().get(position).setImg_type(0);
                           for (int i = 0; i < 6; i++) {
                               strings.add(list.get(i));
                           }
                       }
                       // The outer rebind runs convert again, which refills the grid from the new
                       // img_type.
                       notifyDataSetChanged();
                   }

               }
           }
       });

    }


}
