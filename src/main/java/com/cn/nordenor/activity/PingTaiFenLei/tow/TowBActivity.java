/*
 * Second level of the category picker: shows the sub-categories TowAActivity passes in the "list"
 * extra, and any tap on a name is final. The tap records that row's id and title and broadcasts
 * the "com.cn.addcommodity" action with them. It then calls
 * ActivityCollector.finishStoppedActivities, the same ending TowAActivity uses for items without
 * children.
 */
package com.cn.nordenor.activity.PingTaiFenLei.tow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.TowBAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class TowBActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TowBAdapter adapter;
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> dataList = new ArrayList<>();
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> selectedList = new ArrayList<>();
    private TextView tv_queding;
    /**
     * Last tapped category as strings; empty until the user taps a name, so confirm would send
     * empty extras before then.
     */
    private String id = "", title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_b);
        adjustStatusBarHeight();
        setToolbarTitle("选择分类");
        List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> list = (List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean>) getIntent().getSerializableExtra("list");
        // A missing or empty extra leaves dataList empty, so the screen shows no rows instead of
        // failing.
        if (list != null) {
            if (list.size() > 0) {
                dataList.addAll(list);
            }
        }
        // Joins TowAActivity in ActivityCollector's stopped group, which the
        // finishStoppedActivities call below acts on.
        ActivityCollector.getInstance().addStopped(this);
        initViews();

    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        tv_queding = findViewById(R.id.img_queding);
        tv_queding.setVisibility(View.GONE);
        tv_queding.setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TowBAdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvName) {
                    // Appending an empty string converts the id and title to strings for putExtra.
                    id = dataList.get(position).getColId() + "";
                    title = dataList.get(position).getColTitle() + "";
                    selectedList.clear();
                    selectedList.addAll(dataList);
                    dataList.clear();
                    dataList.addAll(selectedList);
                    TowBActivity.this.adapter.setSelectedPosition(position);
                    // There is no deeper level here, so every name tap broadcasts the choice
                    // straight away instead of opening another screen.
                    Intent intent = new Intent();
                    intent.setAction("com.cn.addcommodity");
                    intent.putExtra("id", id);
                    intent.putExtra("title", title);
                    sendBroadcast(intent);
                    ActivityCollector.getInstance().finishStoppedActivities();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Confirm broadcasts the last tapped id and title, or empty strings if nothing was
            // tapped.
            case R.id.img_queding:
                Intent intent = new Intent();
                intent.setAction("com.cn.addcommodity");
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                sendBroadcast(intent);
                ActivityCollector.getInstance().finishStoppedActivities();
                break;
        }
    }
}
