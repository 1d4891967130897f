/*
 * Lets the user pick an article category and returns it to the caller. On setup it asks
 * ArticlePresenter for the categories, and showArticleClassify fills the adapter with them.
 * Tapping a row puts the category title under "title" and its int id under "ColumnId" into a
 * RESULT_OK result, then closes the screen with onBackPressed.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ArticleView;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.adapter.ArticleClassifyAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;

import java.util.List;

public class ArtileClassifyActivity extends BaseActivity implements ArticleView {
    private ArticlePresenter presenter;
    private ArticleClassifyAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, ArtileClassifyActivity.class);
    }

    @Override
    public void showArticleClassify(ClassifyModel data) {
        if (data == null) {
            return;
        }
        List<ClassifyModel.ListBean> list = data.getList();
        // setNewData replaces any rows already shown, and BaseQuickAdapter treats a null list as
        // empty.
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_artile_classify;
    }

    @Override
    protected String getTopBarTitle() {
        return "选择分类";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new ArticlePresenter(this);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new ArticleClassifyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyModel.ListBean classifyModel = ArtileClassifyActivity.this.adapter.getData().get(position);
                int colId = classifyModel.getColId();
                String colTitle = classifyModel.getColTitle();

                Intent intent = new Intent();
                intent.putExtra("title",colTitle);
                // colId is an int, so the caller must read ColumnId with getIntExtra.
                intent.putExtra("ColumnId",colId);
                // The result is set before onBackPressed so that it is delivered when the screen
                // closes.
                setResult(RESULT_OK,intent);
                onBackPressed();
            }
        });
        // Requested only after the adapter exists, because showArticleClassify writes the rows
        // into it.
        presenter.fetchArticleClassify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Calls clearDisposables on the presenter when the screen is destroyed, guarded in
            // case initViews never created it.
            presenter.clearDisposables();
        }
    }

    /**
     * Only showArticleClassify is used here, so the remaining ArticleView callbacks are left
     * empty.
     */
    @Override
    public void showArticleList(ArticleListBean data) {

    }

    @Override
    public void showShopArticles(BaseResponse<List<ShopArticleBean>> data) {

    }

    @Override
    public void showArticleResult(BaseResponse<BaseBean> data) {

    }

}
