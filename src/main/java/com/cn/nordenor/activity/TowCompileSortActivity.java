/*
 * Lets the user pick one category from a list handed in through the "list" intent extra and
 * returns the choice to the caller. Tapping a row's rel view sets result code 2 with the row's
 * colId and colTitle as strings under "id" and "parentName", then finishes. The back image
 * finishes without setting a result.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.TowCompileAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

public class TowCompileSortActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    private TowCompileAdapter adapter;
    /**
     * Category rows from the caller; the click handler relies on list positions matching adapter
     * positions.
     */
    private List<ShopDataModel.DataBean.ListBeanX> sortList;

    private  void initViews(){
        findViewById(R.id.img_back).setOnClickListener(this);
         recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new TowCompileAdapter(R.layout.layout_tow_complie_recy_item,sortList,this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.rel){
                    String parentName = sortList.get(position).getColTitle();
                    int id = sortList.get(position).getColId();
                    Intent intent = new Intent();
                    intent.putExtra("id", "" + id);
                    intent.putExtra("parentName", "" + parentName);
                    // Result code 2 rather than RESULT_OK, so the caller has to check for 2.
                    setResult(2, intent);
                    finish();
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
      switch (view.getId()){
          case R.id.img_back:
              finish();
                  break;
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_compile_sort);
        // Must run before initViews, since the adapter is built from sortList.
        sortList = (List<ShopDataModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");
        initViews();

    }
}
