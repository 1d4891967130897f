/*
 * Third and last level of the picker, listing the children passed from ThreeBActivity. Every tap
 * is final: it records the row's id and title, passes the index to the adapter, broadcasts the
 * choice under "com.cn.addcommodity" and then calls finishStoppedActivities. initViews stops early
 * on a missing or empty list, leaving the screen without an adapter.
 */
package com.cn.nordenor.activity.PingTaiFenLei.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ThreeCdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class ThreeCActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private ThreeCdapter adapter;
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> dataList = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> tempList = new ArrayList<>();
    /**
     * Read right after assignment in the same tap, by sendSelectionBroadcast.
     */
    private String selectedId = "";
    private String selectedTitle = "";

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreeCdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        selectedId = dataList.get(position).getColId() + "";
                        selectedTitle = dataList.get(position).getColTitle() + "";
                        // 确保 tempList 同步更新为 dataList 的最新顺序
                        tempList.clear();
                        tempList.addAll(dataList); // 同步更新 tempList 为最新的 dataList
                        dataList.clear();
                        dataList.addAll(tempList); //位置还原回去
                        ThreeCActivity.this.adapter.setSelectedPosition(position);
                        // No next level exists, so selection and broadcast happen in the same tap
                        // with no separate confirm step.
                        sendSelectionBroadcast();
                        break;
                }
            }
        });
    }

    /**
     * Uses the same action and extras as ThreeAActivity and ThreeBActivity, so a choice from any
     * level is sent in the same shape.
     */
    private void sendSelectionBroadcast() {
        Intent i = new Intent();
        i.setAction("com.cn.addcommodity");
        //发送选中的数据
        i.putExtra("id", selectedId);
        i.putExtra("title", selectedTitle);
        sendBroadcast(i);
        ActivityCollector.getInstance().finishStoppedActivities();
    }



    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_c;
    }

    @Override
    protected String getTopBarTitle() {
        return "选择分类";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> list = (List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean>) getIntent().getSerializableExtra("list");
        // A null or empty extra returns before addStopped and initRecyclerView, so this screen is
        // neither registered with ActivityCollector nor given an adapter.
        if (list == null || list.size() == 0) return;
        dataList.addAll(list);
        ActivityCollector.getInstance().addStopped(this);
        initRecyclerView();
    }
}
