/*
 * Shows the first level of a shop category list received in the "list" extra and lets the user
 * drill down. Tapping a row's name records its id and title. If that row has child categories,
 * they go to ShopFenLeiBActivity under the same "list" key. Otherwise the confirm button appears.
 * Confirm broadcasts the recorded id and title with action "com.cn.shop.fenlei" and then calls
 * ActivityCollector.finishStoppedActivities, the same sequence the second level uses. Both levels
 * add themselves through addStopped in onCreate.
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
import com.cn.nordenor.adapter.ShopFenleiAAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopFenLeiAActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ShopFenleiAAdapter adapter;
    /**
     * The same list object is handed to the adapter, so its contents are what the rows display; it
     * is filled once in onCreate from the "list" extra.
     */
    private List<ShopDataModel.DataBean.ListBeanX> dataList = new ArrayList<>();
    private TextView confirmView;
    private List<ShopDataModel.DataBean.ListBeanX> tempList = new ArrayList<>();
    /**
     * Empty until a name is tapped, then holds the last tapped row, so a later tap overwrites an
     * earlier one; getColId()+"" turns an id of 12 into "12".
     */
    private String selectedId = "";
    private String selectedTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fen_lei_a);
        setToolbarTitle("选择分类");
        List<ShopDataModel.DataBean.ListBeanX> list = (List<ShopDataModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");
        dataList.addAll(list);
        ActivityCollector.getInstance().addStopped(this);
        initView();
    }

    private void initView(){
        findViewById(R.id.img_back).setOnClickListener(this);
        confirmView = findViewById(R.id.img_queding);
        // Hidden at start so that confirm is only offered once a tapped row turns out to have no
        // children.
        confirmView.setVisibility(View.GONE);
        confirmView.setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopFenleiAAdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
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
                        ShopFenLeiAActivity.this.adapter.setSelectedPosition(position);
                        // 获取下一级分类的数据
                        List<ShopDataModel.DataBean.ListBeanX.ListBean> data = dataList.get(position).getList();
                        // A row with an empty child list is a leaf: it becomes the pending choice
                        // and confirm is shown. A row with children hides confirm and opens the
                        // next level, while selectedId still keeps this row's id.
                        if(data.size() == 0){
                            confirmView.setVisibility(View.VISIBLE);
                        }else{
                            confirmView.setVisibility(View.GONE);
                            Intent intent=new Intent(ShopFenLeiAActivity.this,ShopFenLeiBActivity.class);
                            intent.putExtra("list", (Serializable)data);
                            startActivity(intent);
                        }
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
                Intent i = new Intent();
                i.setAction("com.cn.shop.fenlei");
                //发送选中的数据
                i.putExtra("id", selectedId);
                i.putExtra("title", selectedTitle);
                sendBroadcast(i);
                // Called only after sendBroadcast has been issued, so the choice is sent before
                // the screens registered through addStopped are handled.
                ActivityCollector.getInstance().finishStoppedActivities();
                break;
        }
    }
}
