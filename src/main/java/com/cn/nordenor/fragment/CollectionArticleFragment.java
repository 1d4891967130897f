/*
 * Lists the user's collected articles in pages with pull-to-refresh, and in an edit mode lets the
 * user select articles and delete them. Requests go through CollectPresenter with the stored user
 * id. Results return to showCollectedArticles, which replaces the list on page 1 and appends later
 * pages. An EventBus message turns edit mode on and off. Selection lives in each item's sel flag,
 * and the select-all box and count label are recomputed from those flags. A successful delete
 * reloads from page 1.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.CollectArticleAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.CollectPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.CollectionView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionArticleFragment extends BaseFragment implements CollectionView, View.OnClickListener {
    private CollectPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page to request next; refreshData resets it to 1 so the response replaces the list.
     */
    private int page = 1;
    private String pageSize = "20";
    private View emptyView;
    private CollectArticleAdapter adapter;

    private CheckBox selectAllBox;
    private TextView checkedCountText;
    private LinearLayout bottomLayout;
    /**
     * Set by the "even_collect_edit" event; decides whether tapping a row selects it or opens the
     * article.
     */
    private boolean editMode;

    public static CollectionArticleFragment newInstance(){
        return new CollectionArticleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_article;
    }

    @Override
    protected void initViews(View view) {
        // Registered so the edit-mode event reaches renfreshData; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        presenter = new CollectPresenter(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());//通过类生成
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        //空视图
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        adapter = new CollectArticleAdapter(getContext());
        rvList.setAdapter(adapter);
        // Load-more advances page before requesting, so the response is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page ++;
                presenter.loadCollectArticles(UserPrefs.getUserId(), page+"", pageSize);
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectArticleModel.ListBean> data = CollectionArticleFragment.this.adapter.getData();
                // In edit mode a tap toggles selection; otherwise an article with an empty url is
                // ignored and any other one opens in the web view.
                if(editMode){
                    toggleItemSelection(position, data);
                }else {
                    String url = data.get(position).getUrl();
                    if(TextUtils.isEmpty(url)){
                        return;
                    }
                    startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url", url));
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectArticleModel.ListBean> data = CollectionArticleFragment.this.adapter.getData();
                switch (view.getId()){
                    case R.id.iv_check:
                        toggleItemSelection(position, data);
                        break;
                }
            }
        });

        // Bottom bar that the edit-mode event shows or hides.
        bottomLayout = view.findViewById(R.id.ly_bottom);
        selectAllBox = view.findViewById(R.id.cb_all);
        checkedCountText = view.findViewById(R.id.tv_check_num);
        selectAllBox.setOnClickListener(this);

        view.findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    /**
     * Flips one item's sel flag, then recounts over all loaded items so the select-all box and
     * count label agree. Example: with 3 items, 2 selected after the flip leaves select-all
     * unchecked and shows "2", and selecting the third checks it and shows "3".
     */
    private void toggleItemSelection(int position, List<CollectArticleModel.ListBean> data) {
        CollectArticleModel.ListBean bean = data.get(position);
        bean.setSel(!bean.isSel());
        int checkedCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSel()) {
                checkedCount++;
            }
        }
        if (checkedCount == data.size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
        checkedCountText.setText("" + checkedCount);
        // A full rebind makes every row redraw its check state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCollectedGoods(CollectionModel model) {

    }

    @Override
    public void showCollectedArticles(CollectArticleModel model) {
        if (model == null) {
            return;
        }

        List<CollectArticleModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            // A new first page resets the select-all box and count, since the earlier rows are
            // gone.
            if (page == 1) {
                adapter.setNewData(list);
                selectAllBox.setChecked(false);
                checkedCountText.setText("0");
            } else {
                adapter.addData(list);
            }
            int checkedCount = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                CollectArticleModel.ListBean item = adapter.getData().get(i);
                // With select-all checked, appended rows are selected too so "all" stays true.
                // Example: 20 selected rows plus a 5-row page gives 25 selected.
                if (selectAllBox.isChecked()) {
                    item.setSel(true);
                }
                if (item.isSel()) {
                    checkedCount++;
                }
            }
            // The count shows the number of selected rows.
            checkedCountText.setText(checkedCount + "");
            adapter.loadMoreComplete();

        } else {
            //空数据
            if (page == 1) {
                // An empty first page clears the list, shows the empty view and resets the bar; an
                // empty later page ends load-more.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                selectAllBox.setChecked(false);
                checkedCountText.setText("0");
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCollectedShops(List<CollectShopModel> list) {

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // Loads whichever page is current, which is 1 on first display.
        presenter.loadCollectArticles(UserPrefs.getUserId(), page+"", pageSize);

    }

    @Override
    public void showRemoveCollectShopsResult(BaseResponse<BaseBean> resp) {

    }

    @Override
    public void showDeleteCollectArticlesResult(BaseResponse<BaseBean> baseResponse) {
        // Code 0 counts as success and reloads from page 1; the server message is shown either
        // way.
        if(baseResponse.getCode() == 0){
            refreshData();
        }
        ToastUtil2.showToast(baseResponse.getMsg());
    }

    private void refreshData() {
        page = 1;
        presenter.loadCollectArticles(UserPrefs.getUserId(), page+"", pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The CheckBox has already toggled itself when onClick runs, so isChecked is the new
            // state, and it is applied to every item.
            case R.id.cb_all:
                List<CollectArticleModel.ListBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSel(selectAllBox.isChecked());
                }
                if (selectAllBox.isChecked()) {
                    checkedCountText.setText(data.size() + "");
                } else {
                    checkedCountText.setText("0");
                }
                adapter.notifyDataSetChanged();
                break;

            case R.id.tv_delete:
                List<CollectArticleModel.ListBean> list = adapter.getData();
                //拼接选中条目的id，逗号分隔
                String ids = "";
                // Example: selected items with IDs 5 and 9 give "5,9".
                for (int i = 0; i < list.size(); i++) {
                    CollectArticleModel.ListBean bean = list.get(i);
                    if (bean.isSel()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = ids + bean.getID();
                        } else {
                            ids = ids + "," + bean.getID();
                        }
                    }
                }
                LogUtil.printLongLog("删除商品", "ids：" + ids);
                // With nothing selected, only a prompt is shown and no request is sent.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil2.showToast("请选择要删除的文章");
                    return;
                }
                // The result arrives in showDeleteCollectArticlesResult.
                loadingDialog.show();
                presenter.deleteCollectArticles(UserPrefs.getUserId(), ids);
                break;
        }
    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only "even_collect_edit" is handled. Entering or leaving edit mode clears the selection on
     * every item and resets the count to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent even) {
        if (even.getType().equals("even_collect_edit")) {
            editMode = even.isaBoolean();
            adapter.setEditMode(editMode);
            bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

            List<CollectArticleModel.ListBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSel(false);
                // The select-all box is unchecked inside the loop, so with no loaded items it
                // keeps its current state.
                selectAllBox.setChecked(false);
            }
            checkedCountText.setText("0");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the refresh animation when loading completes, whether or not a pull-to-refresh
        // started it.
        refreshLayout.finishRefresh();
    }
}
