/*
 * Second level of the shop category picker, listing the child categories handed over by
 * ShopFenLeiAActivity in the "list" extra. Tapping a name stores its id and title as the pending
 * choice. There is no deeper level, so every tap just makes that row the one confirm will send.
 * Confirm broadcasts the choice under action "com.cn.shop.fenlei" with "id" and "title" extras,
 * then calls ActivityCollector.finishStoppedActivities; this screen and the first level both
 * registered through addStopped.
 */
package com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ShopFenleiBAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class ShopFenLeiBActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ShopFenleiBAdapter adapter;
    /**
     * The same list object the adapter renders; its entries are the children of the row tapped on
     * the previous screen.
     */
    private List<ShopDataModel.DataBean.ListBeanX.ListBean> dataList = new ArrayList<>();
    private TextView confirmView;
    private List<ShopDataModel.DataBean.ListBeanX.ListBean> tempList = new ArrayList<>();
    /**
     * Starts as the empty string, which onClick treats as nothing chosen.
     */
    private String selectedId = "";
    private String selectedTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fen_lei_b);
        List<ShopDataModel.DataBean.ListBeanX.ListBean> list = (List<ShopDataModel.DataBean.ListBeanX.ListBean>) getIntent().getSerializableExtra("list");
        dataList.addAll(list);
        ActivityCollector.getInstance().addStopped(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        confirmView = findViewById(R.id.img_queding);
        confirmView.setOnClickListener(this);
        // Unlike the first level, confirm is visible from the start. Pressing it before any tap
        // does nothing, so a blank category is never sent.
        confirmView.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopFenleiBAdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        selectedId = dataList.get(position).getColId()+"";
                        selectedTitle = dataList.get(position).getColTitle() + "";
                        // 确保 tempList 同步更新为 dataList 的最新顺序
                        tempList.clear();
                        tempList.addAll(dataList); // 同步更新 tempList 为最新的 dataList
                        dataList.clear();
                        dataList.addAll(tempList); //位置还原回去
                        ShopFenLeiBActivity.this.adapter.setSelectedPosition(position);
                        confirmView.setVisibility(View.VISIBLE);
                        break;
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
            case R.id.img_queding:
                // Only the empty string counts as no selection. A tapped row whose id comes back
                // null still passes, since null+"" yields "null".
                if ("".equals(selectedId)) {
                    break;
                }
                Intent i = new Intent();
                i.setAction("com.cn.shop.fenlei");
                //发送选中的数据
                i.putExtra("id", selectedId);
                i.putExtra("title", selectedTitle);
                sendBroadcast(i);
                // Runs last, after the broadcast has been issued with the current id and title.
                ActivityCollector.getInstance().finishStoppedActivities();
                break;
        }
    }
}
