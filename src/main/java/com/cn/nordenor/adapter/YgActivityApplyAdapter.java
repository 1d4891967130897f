/*
 * Binds one group of activities per row. Each item is a map whose "time" entry is shown as the
 * activity time and whose "data" entry is a JSON array parsed into ActivityApplyBean objects. That
 * list feeds a nested five-column grid backed by a new YgActivityItemAdapter. Taps in the grid
 * open a project list screen, chosen by whether the tapped activity has already begun.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ActivityProjectListActivity;
import com.cn.nordenor.activity.ActivityProjectListIngActivity;
import com.cn.nordenor.bean.ActivityApplyBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YgActivityApplyAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Taken from the bound row's view in convert, so it is null until the first bind.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> item) {
        context = holder.itemView.getContext();
        String data = item.get("time");
        String received = item.get("data");
        List<ActivityApplyBean> ygActivityDetailBeans = GsonUtils.fromJson2(received, new TypeToken<ArrayList<ActivityApplyBean>>() {
        }.getType());
        holder.setText(R.id.tv_time, "活动时间 " + data);
        RecyclerView rvList = holder.getView(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 5));
        rvList.setHasFixedSize(true);
        // Recycled rows keep their decoration, so adding one on every bind would stack the
        // spacing.
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 3), 0, false, 1));
        }

        YgActivityItemAdapter itemAdapter = new YgActivityItemAdapter(context,ygActivityDetailBeans);
        rvList.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps in quick succession are dropped, so one tap opens one screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                try {
                    Long startTime = DateUtils.parseMillis(itemAdapter.getData().get(position).getBeginTime());
                    long currentTimeMillis = new Date().getTime();
                    Long cha = startTime - currentTimeMillis;

                   // A begin time still ahead opens ActivityProjectListActivity, and one now or
                   // past opens ActivityProjectListIngActivity; for example, a start one minute
                   // away gives cha = 60000 and the first screen.
                   if(cha>0){
                       context.startActivity(new Intent(context,ActivityProjectListActivity.class).putExtra("id",itemAdapter.getData().get(position).getID()));
                   }else {
                       context.startActivity(new Intent(context,ActivityProjectListIngActivity.class).putExtra("id",itemAdapter.getData().get(position).getID()));

                   }
                } catch (ParseException e) {
                    // A begin time that fails to parse is only logged, and no screen opens.
                    e.printStackTrace();
                }
            }
        });

    }

    protected YgActivityApplyAdapter() {
        super(R.layout.item_foot_step);
    }
}
