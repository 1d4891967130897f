/*
 * Shows the shop's categories in a list and opens CompileSortActivity to edit or add one, always
 * passing the whole current list as the "list" extra. Data enters through loadCategories, which
 * refills categories in place from the server. onResume then gives that list to the adapter, so it
 * is fetched on first show and again after each return from the edit screen. Row clicks arrive two
 * ways: through the adapter's own sub-category listener, and as child clicks on the edit button.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SortManagementAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 店铺分类: the shop's categories (getstorescategory) with their sub-categories. 编辑 on a category
 * edits it (type 1), a sub-category edits that one (type 2), 添加分类 adds one (type 3); the list is
 * loaded again when the screen comes back.
 */
public class SortManagementActivity extends BaseActivity implements View.OnClickListener {
    private SortManagementAdapter adapter;
    /**
     * One list object serves the whole screen: it is refilled in place, shown by the adapter and
     * cast to Serializable for each intent. The cast works because it is an ArrayList and is never
     * replaced.
     */
    private List<ShopDataModel.DataBean.ListBeanX> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts_sort_management);
        setToolbarTitle("店铺分类");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tvAdd).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SortManagementAdapter(R.layout.parts_sort_management_item, this, new SortManagementAdapter.OnSortSelectListener() {
            @Override
            public void onSortSelected(String colId, String colTitle, String rColId) {
                startActivity(new Intent(SortManagementActivity.this, CompileSortActivity.class).putExtra("type", "2")
                        .putExtra("id", colId).putExtra("title", colTitle).putExtra("parentid", rColId)
                        .putExtra("list", (Serializable) categories));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBianji) {
                    startActivity(new Intent(SortManagementActivity.this, CompileSortActivity.class).putExtra("type", "1")
                            .putExtra("id", categories.get(position).getColId() + "").putExtra("list", (Serializable) categories));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so changes made in
        // CompileSortActivity show once the reply arrives.
        loadCategories(categories, () -> adapter.setNewData(categories));
    }

    /** Loads the shop's categories (getstorescategory) into the list, in place of what it held, then runs done if given. */
    static void loadCategories(final List<ShopDataModel.DataBean.ListBeanX> into, final Runnable done) {
        OkHttpUtils.get().url(ApiEndpoints.storesCategoryUrl).addParams("shopid", UserPrefs.getShopId() + "").build().execute(new StringCallback() {
            // A failed request does nothing: the list keeps its old rows and done is not run.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ShopDataModel model = JSON.parseObject(response, ShopDataModel.class);
                // Only a code 0 reply with a list replaces the rows. Any other reply leaves them
                // unchanged and skips done, while an empty list is accepted and clears the screen.
                if (model.getCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                    // Cleared and refilled rather than replaced, so every holder of this list
                    // object sees the new rows.
                    into.clear();
                    into.addAll(model.getData().getList());
                    if (done != null) done.run();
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
            case R.id.tvAdd:
                // Type 3 sends no id; the list goes along as in the edit cases.
                startActivity(new Intent(this, CompileSortActivity.class).putExtra("type", "3").putExtra("list", (Serializable) categories));
                break;
        }
    }
}
