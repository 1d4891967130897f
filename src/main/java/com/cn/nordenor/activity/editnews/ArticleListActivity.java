/*
 * Shows the current shop's articles in a paged list with pull-to-refresh and load-more, and opens
 * add or edit screens for them. Pages are fetched through ArticlePresenter with the user id, shop
 * id, pageIndex and pageSize. Results come back through the ArticleView callback showArticleList,
 * which replaces or appends rows depending on pageIndex. Pull-to-refresh and a RESULT_OK return
 * both reset to page one, while load-more raises pageIndex first. Tapping an item opens its URL in
 * AboutUsWebViewActivity, and tapping a child view opens the editor with that article.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.view2.ArticleView;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ArticleListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ArticleListActivity extends BaseActivity implements ArticleView {

    /**
     * Page number starting at 1, sent to the presenter. showArticleList reads it to choose between
     * replacing and appending, so it must already hold the page being requested.
     */
    private int pageIndex = 1;
    /**
     * Kept as a string for the request and parsed back to an int when checking for a short first
     * page.
     */
    private String pageSize = "20";
    private ArticlePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArticleListAdapter adapter;
    private View headerView, emptyView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ArticleListActivity.class);
    }

    @Override
    public void showArticleList(ArticleListBean data) {
        // A null response leaves the screen unchanged.
        if (data == null) {
            return;
        }
        List<ArticleListBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
                // A first page shorter than pageSize means nothing more follows. For example, 12
                // items against 20 disables load-more for that unfilled page.
                if (list.size() < Integer.valueOf(pageSize)) {
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
            } else {
                adapter.addData(list);
            }
            // The header is added only once, the first time a non-empty page arrives.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and drops the header. An empty later page ends
            // load-more with loadMoreEnd(true), which hides the load-more footer.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeAllHeaderView();
                }
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.nordenor.chashangcheng.R.layout.activity_article_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "文章列表";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return com.nordenor.chashangcheng.R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getRightText() {
        return "添加";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        // R here is the imported com.luck.picture.lib.R, so white comes from that library's
        // resources; the other resources use the app's fully qualified R.
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new ArticlePresenter(this);
        refreshLayout = findViewById(com.nordenor.chashangcheng.R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(com.nordenor.chashangcheng.R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadArticles();
            }
        });

        // Inflated without a parent and attached later by showArticleList, only once there are
        // articles to show.
        headerView = getLayoutInflater().inflate(com.nordenor.chashangcheng.R.layout.item_artcle_list_head, null);
        recyclerView = findViewById(com.nordenor.chashangcheng.R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        emptyView = getLayoutInflater().inflate(com.nordenor.chashangcheng.R.layout.layout_shop_null_data, null);
        View footText = getLayoutInflater().inflate(com.nordenor.chashangcheng.R.layout.foot_text, null);

        adapter = new ArticleListAdapter(ArticleListActivity.this);
        // The footer is added once at setup and stays regardless of the data.
        adapter.addFooterView(footText);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = ArticleListActivity.this.adapter.getData().get(position).getUrl();
                // Articles without a URL ignore the tap.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                startActivity(new Intent(ArticleListActivity.this, AboutUsWebViewActivity.class)
                        .putExtra("url", url));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListBean.ListBean listBean = ArticleListActivity.this.adapter.getData().get(position);
                // Opens the editor in mode 1 with the article attached. Request code 121 is shared
                // with the add button, and onActivityResult reloads on RESULT_OK without checking
                // the code.
                Intent intent = ReleaseArticleActivity.createIntent(ArticleListActivity.this, "编辑文章", 1);
                intent.putExtra("ArticleList", listBean);
                startActivityForResult(intent,121);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before fetching so that showArticleList sees a value above 1 and
                // appends the new page.
                pageIndex++;
                presenter.fetchArticles(UserPrefs.getUserId(), String.valueOf(UserPrefs.getShopId()),
                        String.valueOf(pageIndex), pageSize);
            }
        }, recyclerView);
        // Only the first load shows the dialog; pull-to-refresh reloads go through loadArticles
        // without it.
        loadingDialog.show();
        presenter.fetchArticles(UserPrefs.getUserId(), String.valueOf(UserPrefs.getShopId()),
                String.valueOf(pageIndex), pageSize);

    }

    private void loadArticles() {
        // Resetting to 1 makes showArticleList replace the list rather than append to it.
        pageIndex = 1;
        presenter.fetchArticles(UserPrefs.getUserId(), String.valueOf(UserPrefs.getShopId()),
                String.valueOf(pageIndex), pageSize);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Mode 0 with the publish title; on RESULT_OK the list reloads from page one.
        startActivityForResult(ReleaseArticleActivity.createIntent(this, "发布文章", 0),121);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadArticles();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Calls clearDisposables on the presenter built in initViews, guarded in case it was
            // never created.
            presenter.clearDisposables();
        }
    }

    /**
     * This screen uses only showArticleList, so the other ArticleView callbacks are left empty.
     */
    @Override
    public void showShopArticles(BaseResponse<List<ShopArticleBean>> data) {

    }

    @Override
    public void showArticleResult(BaseResponse<BaseBean> data) {

    }

    @Override
    public void showArticleClassify(ClassifyModel data) {

    }

    @Override
    public void showLoadingComplete() {
        // Also stops the pull-to-refresh header animation when a request finishes.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
