/*
 * Lists the first-level categories passed in the "list" extra and lets the user drill down by
 * tapping an item's name. An item with sub-categories opens TowBActivity with that sub-list. An
 * item without any ends the flow: it broadcasts the "com.cn.addcommodity" action with the chosen
 * id and title. Both this screen and TowBActivity register through ActivityCollector.addStopped in
 * onCreate and call finishStoppedActivities after broadcasting.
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
import com.cn.nordenor.adapter.TowAAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TowAActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TowAAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initViews, so its contents are exactly
     * the rows the RecyclerView shows.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> dataList = new ArrayList<>();
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> selectedList = new ArrayList<>();
    private TextView tv_queding;
    /**
     * Hold the last tapped category; until a name is tapped they stay empty strings, and those are
     * what the confirm button would broadcast.
     */
    private String id = "", title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_a);
        adjustStatusBarHeight();
        setToolbarTitle("选择分类");
        // Unchecked cast: the starting intent must put a List of ListBeanX under the "list" key
        // for the rows to appear.
        List<TwoGetcategorylistModel.DataBean.ListBeanX> list = (List<TwoGetcategorylistModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");
        dataList.addAll(list);
        // Registered with ActivityCollector, whose finishStoppedActivities is called here and in
        // TowBActivity once a final choice has been broadcast.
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
        adapter = new TowAAdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvName) {
                    // Appending an empty string turns the column id and title into strings for the
                    // broadcast extras.
                    id = dataList.get(position).getColId() + "";
                    title = dataList.get(position).getColTitle() + "";
                    selectedList.clear();
                    selectedList.addAll(dataList);
                    dataList.clear();
                    dataList.addAll(selectedList);
                    TowAActivity.this.adapter.setSelectedPosition(position);
                    List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> list = dataList.get(position).getList();
                    // A non-empty sub-list means there is another level to choose from. For
                    // example, an item with three children opens TowBActivity, while an item with
                    // zero children broadcasts at once.
                    if (list.size() != 0) {
                        tv_queding.setVisibility(View.GONE);
                        Intent intent = new Intent(TowAActivity.this, TowBActivity.class);
                        // The cast selects the Serializable overload of putExtra; the runtime list
                        // object must really be serializable or the cast fails.
                        intent.putExtra("list", (Serializable) list);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.cn.addcommodity");
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        sendBroadcast(intent);
                        ActivityCollector.getInstance().finishStoppedActivities();
                    }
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
            // Sends the id and title from the most recent name tap, the same broadcast a leaf item
            // sends.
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
