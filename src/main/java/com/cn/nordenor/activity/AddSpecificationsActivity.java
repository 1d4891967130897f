/*
 * Shows a list of specification rows with a footer whose add button appends a new row and whose
 * confirm button only shows a toast. Each row is an AddSpecificationsModel built with an empty
 * string and a one-entry list; the adapter is given the models list itself, so adding to it and
 * notifying redraws. onCreate adds the first row, so the list is never empty on open.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SpecificationsAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.AddSpecificationsModel;
import com.cn.nordenor.utils.ContextToast;

import java.util.ArrayList;
import java.util.List;

public class AddSpecificationsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private SpecificationsAdapter specAdapter;
    private List<AddSpecificationsModel> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specifications);
        adjustStatusBarHeight();
        setToolbarTitle("商品规格");

        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        specAdapter = new SpecificationsAdapter(R.layout.layout_add_spec_recy_item, models, this);
        // The selection callback has an empty body, so choosing a spec in a row triggers nothing
        // here.
        specAdapter.setListener(new SpecificationsAdapter.OnSpecSelectListener() {
            @Override
            public void onSpecSelected(int position, int parentSpeId, int speId) {

            }
        });

        // The footer is inflated with no parent and added before setAdapter; its two buttons route
        // to this activity's onClick.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_add_spec_recy_item_foot, null);
        specAdapter.addFooterView(footView);
        footView.findViewById(R.id.tvAddSpec).setOnClickListener(this);
        footView.findViewById(R.id.tvQueDing).setOnClickListener(this);

        recyclerView.setAdapter(specAdapter);

        addSpecRow();
    }

    private void addSpecRow() {
        // Every new row's list starts with the single entry "add_jia", and its first constructor
        // argument is an empty string.
        List<String> list = new ArrayList<>();
        list.add("add_jia");
        AddSpecificationsModel specModel = new AddSpecificationsModel("", list);
        models.add(specModel);
        specAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddSpec:
                //添加商品规格
                addSpecRow();
                break;
            case R.id.tvQueDing:
                // Confirm only shows a toast; the rows are neither read nor passed on.
                ContextToast.showToast(AddSpecificationsActivity.this, "确定");
                break;
        }
    }
}
