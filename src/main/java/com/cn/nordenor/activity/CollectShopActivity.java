/*
 * Shows the user's followed shops in a paged, pull-to-refresh list and lets them select and remove
 * follows. initViews wires the refresh header, the adapter and the listeners, then asks
 * CollectPresenter for page 1. The presenter calls back into showCollectedShops, which replaces
 * the list on page 1 and appends on later pages. It also calls showRemoveCollectShopsResult, which
 * reloads from page 1 after a successful delete. The shared pageIndex field picks replace or
 * append, and each row's own sel flag holds selection, with checkAllBox and checkNumText kept in
 * step.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.presenter.CollectPresenter;
import com.cn.nordenor.view2.CollectionView;
import com.cn.nordenor.adapter.CollectShopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class CollectShopActivity extends BaseActivity implements CollectionView, View.OnClickListener {

    private CollectPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private CollectShopAdapter adapter;
    /**
     * 1-based number of the last page requested. It is sent as a string and read again when the
     * response arrives, to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private LinearLayout bottomLayout;
    /**
     * When true, tapping a row toggles its selection instead of opening the shop; the right
     * top-bar text flips it.
     */
    private boolean editMode;
    private CheckBox checkAllBox;
    private TextView checkNumText;
    /**
     * Square image size in pixels, computed in onRightTextClick and handed to the adapter with the
     * mode.
     */
    private int itemWidth;
    private int itemHeight;

    @Override
    protected int getLayoutId() {
        return com.nordenor.chashangcheng.R.layout.activity_collect_shop;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的关注";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return com.nordenor.chashangcheng.R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected String getRightText() {
        return "管理";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new CollectPresenter(this);
        refreshLayout = findViewById(com.nordenor.chashangcheng.R.id.refreshLayout);
        // The header shows the last update time through DynamicTimeFormat using the given pattern.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(com.nordenor.chashangcheng.R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh restarts from page 1; the spinner is stopped in showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });

        // Inflated once with no parent and given to the adapter only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(com.nordenor.chashangcheng.R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = findViewById(com.nordenor.chashangcheng.R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new CollectShopAdapter(this);
        recyclerView.setAdapter(adapter);
        // pageIndex is advanced before the request, so showCollectedShops sees a page above 1 and
        // appends; an empty page then ends loading through loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                presenter.loadCollectShops(UserPrefs.getUserId(), pageIndex + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectShopModel shop = ((CollectShopAdapter) adapter).getData().get(position);
                if (editMode) {
                    toggleSelection(position, ((CollectShopAdapter) adapter).getData());
                }else{
                    Intent intent = new Intent(CollectShopActivity.this, ShopHomeActivity.class);
                    // The shop number is joined with an empty string so it is passed as a String
                    // extra.
                    intent.putExtra("shopNo", shop.getShopNo() + "");
                    startActivity(intent);
                }

            }
        });

        // The check icon toggles selection whatever the editMode value, unlike a tap on the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectShopModel> data = ((CollectShopAdapter) adapter).getData();
                switch (view.getId()) {
                    case com.nordenor.chashangcheng.R.id.iv_check:
                        toggleSelection(position, data);

                        break;
                }
            }
        });

        bottomLayout = findViewById(com.nordenor.chashangcheng.R.id.ly_bottom);
        checkAllBox = findViewById(com.nordenor.chashangcheng.R.id.cb_all);
        checkNumText = findViewById(com.nordenor.chashangcheng.R.id.tv_check_num);

        // Both the select-all box and the delete button are handled in onClick.
        checkAllBox.setOnClickListener(this);
        findViewById(com.nordenor.chashangcheng.R.id.tv_delete).setOnClickListener(this);

        loadingDialog.show();
        presenter.loadCollectShops(UserPrefs.getUserId(), pageIndex + "", pageSize);
    }


    /**
     * Flips one row, then recounts the selected rows across the whole list. Select-all is ticked
     * only when every row is selected: with 3 rows, 2 already selected, toggling the third gives 3
     * == 3, so the box is checked and the count reads "3".
     */
    private void toggleSelection(int position, List<CollectShopModel> data) {
        CollectShopModel shop = data.get(position);
        shop.setSel(!shop.isSel());
        int checkNum = 0;
        for (int i = 0; i < data.size(); i++){
            if (data.get(i).isSel()){
                checkNum ++;
            }
        }
        if (checkNum == data.size()){
            checkAllBox.setChecked(true);
        }else {
            checkAllBox.setChecked(false);
        }

        checkNumText.setText(checkNum + "");
        // A full refresh redraws the changed row and any check marks affected by select-all.
        adapter.notifyDataSetChanged();
    }

    /**
     * Resetting to page 1 makes the next response replace the list instead of appending. It is
     * used by pull-to-refresh and after a successful delete.
     */
    private void reloadData() {
        pageIndex = 1;
        presenter.loadCollectShops(UserPrefs.getUserId(), pageIndex + "", pageSize);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Each click flips the mode and swaps the label between the done and manage texts.
        editMode = !editMode;
        if (editMode){
            getRightTextButton().setText("完成");
        }else {
            getRightTextButton().setText("管理");
        }


        // Edit mode reserves more horizontal space for the row's checkbox. On a 1080 px screen at
        // density 3, 170 dp is 510 px, giving (1080 - 510) / 4 = 142 px. The normal 130 dp is 390
        // px, giving 172 px. Width and height are equal.
        if (editMode){
            itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 170)) / 4;
            itemHeight = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 170)) / 4;
        }else {
            itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 130)) / 4;
            itemHeight = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 130)) / 4;
        }

        adapter.setEditModeAndImageSize(editMode, itemHeight, itemWidth);
        bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // Any mode change clears every row's selection and resets the count to 0. The select-all
        // box is unchecked inside the loop, so with an empty list it keeps its state.
        List<CollectShopModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++){
            data.get(i).setSel(false);
            checkAllBox.setChecked(false);
        }
        checkNumText.setText(0 + "");
    }

    @Override
    public void showCollectedArticles(CollectArticleModel model) {

    }

    @Override
    public void showCollectedGoods(CollectionModel model) {

    }

    @Override
    public void showCollectedShops(List<CollectShopModel> model) {
        int checkNum = 0;
        if (model != null && model.size() > 0) {
            // A fresh first page also resets select-all and the count, since earlier selections
            // are gone.
            if (pageIndex == 1) {
                adapter.setNewData(model);
                checkAllBox.setChecked(false);
                checkNumText.setText(0 + "");
            } else {
                adapter.addData(model);
            }
            // The count is rebuilt over all loaded rows, not just the new page, so it matches the
            // whole list.
            for (int i = 0; i < adapter.getData().size(); i++){
                CollectShopModel shopModel = adapter.getData().get(i);
                // While check-all is on, every loaded row is selected, so rows appended by
                // load-more arrive already selected and the select-all stays consistent; otherwise
                // rows keep their own selection.
                if (checkAllBox.isChecked()) {
                    shopModel.setSel(true);
                }
                if (shopModel.isSel()){
                    checkNum ++;
                }
            }
            // The count shows the number of selected rows.
            checkNumText.setText(checkNum + "");
            // Marks this load-more as done so the adapter can ask for the next page.
            adapter.loadMoreComplete();
        } else {
            // A null or empty result on page 1 clears the list and shows the empty view; on a
            // later page it tells the adapter there is nothing more to load.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                checkAllBox.setChecked(false);
                checkNumText.setText(0 + "");
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Builds the Intent that opens this screen, with no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, CollectShopActivity.class);
    }

    @Override
    public void showRemoveCollectShopsResult(BaseResponse<BaseBean> model) {
        // Code 0 counts as success and triggers a reload; the server message is shown either way.
        if (model.getCode() == 0) {
            reloadData();
        }
        ToastUtil2.showToast(model.getMsg());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // By the time onClick runs, the box has already toggled, so its new state is copied to
            // every row and the count becomes the list size or 0.
            case com.nordenor.chashangcheng.R.id.cb_all:
                List<CollectShopModel> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    CollectShopModel collectShopModel = data.get(i);
                    collectShopModel.setSel(checkAllBox.isChecked());
                }
                if (checkAllBox.isChecked()){
                    checkNumText.setText(data.size() + "");
                }else {
                    checkNumText.setText(0 + "");
                }
                adapter.notifyDataSetChanged();
                break;
            case com.nordenor.chashangcheng.R.id.tv_delete:
                // Joins the IDs of selected rows with commas, adding the separator only after the
                // first. For example, selected IDs 12 and 15 give "12,15".
                String ids = "";
                List<CollectShopModel> dataList = adapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    CollectShopModel collectShopModel = dataList.get(i);
                    if (collectShopModel.isSel()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids += collectShopModel.getID();
                        } else {
                            ids += "," + collectShopModel.getID();
                        }
                    }
                }
                LogUtil.printLongLog("删除店铺", "ids：" + ids);
                // With nothing selected, the user is told to pick a shop and no request is sent.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil2.showToast("请选择要删除的店铺");
                    return;
                }
                // The result comes back through showRemoveCollectShopsResult.
                loadingDialog.show();
                presenter.removeCollectShops(UserPrefs.getUserId(), ids);
                break;
        }
    }

    @Override
    public void showDeleteCollectArticlesResult(BaseResponse<BaseBean> model) {

    }

    @Override
    public void showLoadingComplete() {
        // Besides the base handling, this also stops the pull-to-refresh animation after each
        // load.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> model) {

    }
}
