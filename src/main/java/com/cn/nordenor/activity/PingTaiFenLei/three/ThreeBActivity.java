/*
 * Second level of the three-level picker, showing the children of the category tapped in
 * ThreeAActivity. There is no confirm button. Tapping a row either opens ThreeCActivity with that
 * row's children or, for a row without children, immediately broadcasts its id and title under
 * "com.cn.addcommodity" and calls finishStoppedActivities. initViews fills the list from the
 * "list" extra, registers with ActivityCollector and then sets up the RecyclerView.
 */
package com.cn.nordenor.activity.PingTaiFenLei.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ThreeBdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreeBActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private ThreeBdapter adapter;
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> dataList = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> tempList = new ArrayList<>();
    /**
     * Written just before the child check, so sendSelectionBroadcast carries the row tapped in the
     * same event.
     */
    private String selectedId = "";
    private String selectedTitle = "";


    private void initRecyclerView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreeBdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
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
                        ThreeBActivity.this.adapter.setSelectedPosition(position);
                        // 获取三级分类的数据
                        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> data = dataList.get(position).getList();
                        // A leaf row ends the picker at this level. A row whose getList() is null
                        // or has zero entries is sent at once, with no second tap needed.
                        if (data != null && data.size() > 0) {
                            Intent intent = new Intent(ThreeBActivity.this, ThreeCActivity.class);
                            intent.putExtra("list", (Serializable) data);
                            startActivity(intent);
                        } else {
                            sendSelectionBroadcast();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads selectedId and selectedTitle as set by the latest tap; it is called only from the tap
     * handler, after both are assigned.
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
        return R.layout.activity_three_b;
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
        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> list = (List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX>) getIntent().getSerializableExtra("list");
        // Unlike ThreeCActivity, there is no empty check here, so an empty list still registers
        // with ActivityCollector and gets an adapter with no rows.
        dataList.addAll(list);
        ActivityCollector.getInstance().addStopped(this);
        initRecyclerView();
    }
}
