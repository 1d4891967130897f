/*
 * First level of the three-level category picker, built on BaseActivity, with the layout, title,
 * top bar and right-hand text button supplied by overrides. initViews copies the "list" extra into
 * the adapter's list, registers with ActivityCollector and wires the row taps. A tapped row with
 * children hides the right button and opens ThreeBActivity with those children. A row without
 * children shows the button, creating it through initRightTextButton if the base class has none
 * yet. Pressing the button broadcasts the recorded id and title under action "com.cn.addcommodity"
 * and calls finishStoppedActivities, the same action the two deeper levels send.
 */
package com.cn.nordenor.activity.PingTaiFenLei.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ThreeAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.ActivityCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreeAActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private ThreeAdapter adapter;
    /**
     * Adapter-backed list of top-level categories; it is empty until initViews fills it.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> dataList = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX> tempList = new ArrayList<>();
    /**
     * Set on every tap, including taps on rows that open the next level, so it holds the last row
     * tapped on this screen.
     */
    private String selectedId = "";
    private String selectedTitle = "";


    private void initRecyclerView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreeAdapter(R.layout.layout_add_fenlei_recy_item, dataList, this);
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
                        ThreeAActivity.this.adapter.setSelectedPosition(position);
                        // 获取下一级分类的数据
                        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> data = dataList.get(position).getList();
                        // Null and empty child lists are both treated as a leaf. After returning
                        // from ThreeBActivity, the button stays hidden until a leaf row is tapped
                        // here.
                        if (data != null && data.size() > 0) {
                            if (getRightTextButton() != null) {
                                getRightTextButton().setVisibility(View.GONE);
                            }
                            Intent intent = new Intent(ThreeAActivity.this, ThreeBActivity.class);
                            intent.putExtra("list", (Serializable) data);
                            startActivity(intent);
                        } else {
                            if (getRightTextButton() != null) {
                                getRightTextButton().setVisibility(View.VISIBLE);
                            } else {
                                // When getRightTextButton is null, the button is created here
                                // instead of being made visible; its label comes from
                                // getRightText.
                                initRightTextButton();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_a;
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
    protected int getRightTextColor() {
        // Resolves white from the picture-selector library's resources rather than from this app's
        // R.
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The cast is unchecked, so the extra must be the serialized ListBeanXX list sent by the
        // opening screen.
        List<GetcategorylistModel.DataBean.ListBeanXX> list = (List<GetcategorylistModel.DataBean.ListBeanXX>) getIntent().getSerializableExtra("list");
        dataList.addAll(list);
        ActivityCollector.getInstance().addStopped(this);
        initRecyclerView();
    }

    @Override
    protected void onRightTextClick(View view) {
        // super runs first, so whatever the base handler does happens before the broadcast is
        // built.
        super.onRightTextClick(view);
        Intent i = new Intent();
        i.setAction("com.cn.addcommodity");
        //发送选中的数据
        i.putExtra("id", selectedId);
        i.putExtra("title", selectedTitle);
        sendBroadcast(i);
        ActivityCollector.getInstance().finishStoppedActivities();
    }

    @Override
    protected String getRightText() {
        return "确定";
    }
}
