/*
 * Shows the user's collected goods in a paged, pull-to-refresh list and lets the user select and
 * remove them. initViews wires the refresh header, the adapter, load-more, the row clicks and the
 * bottom bar. onLazyLoad sends the first request through CollectPresenter, which answers through
 * showCollectedGoods, and through delGoodsCollection after a delete. The page field is shared:
 * reloadData and the load-more listener set it before each request, and showCollectedGoods reads
 * it to choose between replacing and appending rows. Edit mode arrives as an EventBus
 * MessageEvent, and selection lives in each ListBean's sel flag, which checkAll and checkNumView
 * are kept in step with.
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

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CollectionView;
import com.cn.nordenor.presenter.CollectPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.CollectGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the CollectionView for CollectPresenter, but only the goods callbacks do anything; the
 * article and shop callbacks are left empty.
 */
public class CollectionGoodsFragment extends BaseFragment implements CollectionView, View.OnClickListener {
    private CollectPresenter presenter;
    /**
     * A 1-based page index, sent as a string. A value of 1 makes the next result replace the list,
     * and any larger value makes it append.
     */
    private int page = 1;
    private String pageSize = "20";
    private CollectGoodsAdapter adapter;
    private View emptyView;
    private CheckBox checkAll;
    private TextView checkNumView;
    private LinearLayout bottomLayout;
    /**
     * Set only by renfreshData. It decides whether a row tap opens the product page or toggles
     * that row's selection.
     */
    private boolean isEditMode;
    private SmartRefreshLayout refreshLayout;

    public static CollectionGoodsFragment newInstance() {
        return new CollectionGoodsFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_goods;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // Registration is paired with the unregister in onDestroy, so renfreshData receives events
        // for as long as the fragment lives.
        EventBus.getDefault().register(this);
        presenter = new CollectPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader=new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
        // Inflated once with no parent, and attached to the adapter only when page 1 comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new CollectGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // The page is bumped before the request, so showCollectedGoods sees page > 1 and
            // appends instead of replacing.
            page++;
            presenter.loadCollection(UserPrefs.getUserId(), page + "", pageSize);
        }, recyclerView);
        // In edit mode a tap toggles the row. Otherwise it opens ProductdetailsActivity with the
        // row's product_id as the "id" extra.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<CollectionModel.ListBean> data = adapter.getData();
            if (isEditMode){
                toggleItemSelection(position,  data);
            }else{
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",data.get(position).getProduct_id());
                startActivity(intent);
            }
        });
        // Only the iv_check child is handled; clicks on any other child view fall through the
        // switch and do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<CollectionModel.ListBean> data = adapter.getData();
            switch (view.getId()){
             case R.id.iv_check:
                 toggleItemSelection(position,  data);
                 break;
            }
        });

        bottomLayout = rootView.findViewById(R.id.ly_bottom);
        checkAll = rootView.findViewById(R.id.cb_all);
        checkNumView = rootView.findViewById(R.id.tv_check_num);

        // Both the select-all box and the delete button are handled in onClick, told apart by view
        // id.
        checkAll.setOnClickListener(this);
        rootView.findViewById(R.id.tv_delete).setOnClickListener(this);
    }



    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadCollection(UserPrefs.getUserId(), page + "", pageSize);
    }

    @Override
    public void showCollectedArticles(CollectArticleModel model) {

    }

    @Override
    public void showCollectedShops(List<CollectShopModel> models) {

    }

    @Override
    public void showRemoveCollectShopsResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showDeleteCollectArticlesResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> response) {
        // A code of 0 means success, so the list reloads from page 1 and drops the removed rows.
        // The server message is toasted in either case.
        if (response.getCode() == 0) {
            reloadData();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showCollectedGoods(CollectionModel model) {
        // A null model leaves both the list and the load-more state as they were.
        if (model == null) {
            return;
        }
        List<CollectionModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                // A first page replaces the data and clears select-all and the counter before the
                // recount below.
                adapter.setNewData(list);
                checkAll.setChecked(false);
                checkNumView.setText("0");
            }else {
                adapter.addData(list);
            }
            // With select-all on, every bean, including rows just appended, is selected: 20 rows
            // and a second page of 20 become 40 selected rows. Otherwise rows keep their own
            // selection.
            int selectedNum=0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                CollectionModel.ListBean bean = adapter.getData().get(i);
                if (checkAll.isChecked()) {
                    bean.setSel(true);
                }
                if (bean.isSel()) {
                    selectedNum++;
                }
            }
            // The count shows the number of selected rows.
            checkNumView.setText(selectedNum+"");
            // Marks the page as done so the adapter can fire the load-more listener again when the
            // user reaches the end.
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // tells the adapter there is nothing more to load.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                checkAll.setChecked(false);
                checkNumView.setText("0");
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checkbox has already changed state when its click arrives, so isChecked gives
            // the new state, which is then applied to every loaded row. For example, with 35 rows
            // loaded, checking it shows "35" and unchecking it shows "0".
            case R.id.cb_all:
                List<CollectionModel.ListBean> data = adapter.getData();
                for (int i=0; i < data.size(); i++) {
                    CollectionModel.ListBean bean = data.get(i);
                    bean.setSel(checkAll.isChecked());
                }
                if(checkAll.isChecked()){
                    checkNumView.setText(data.size()+"");
                }else{
                    checkNumView.setText("0");
                }
                adapter.notifyDataSetChanged();
                break;
            // Joins the fav_id of each selected row with commas, so selecting rows with ids 7 and
            // 9 gives "7,9". If nothing is selected, a toast is shown and no request is sent.
            case R.id.tv_delete:
                List<CollectionModel.ListBean> listShop = adapter.getData();
                String ids="";
                for (int i=0; i < listShop.size(); i++) {
                    CollectionModel.ListBean bean = listShop.get(i);
                    if (bean.isSel()){
                        if (TextUtils.isEmpty(ids)) {
                            ids+=bean.getFav_id();
                        }else{
                            ids=ids+","+bean.getFav_id();
                        }
                    }
                }
                LogUtil.printLongLog("删除商品","ids："+ids);
                if (TextUtils.isEmpty(ids)){
                    ToastUtil2.showToast("请选择要删除的商品");
                    return;
                }
                loadingDialog.show();
                // The server's reply comes back through delGoodsCollection.
                presenter.deleteCollection(UserPrefs.getUserId(), ids);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only events of type "even_collect_edit" are handled. Switching edit mode either way
        // clears each loaded row's selection and sets the counter to 0.
        if(event.getType().equals("even_collect_edit")){
            isEditMode = event.isaBoolean();
            adapter.setEditMode(isEditMode);
            bottomLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            List<CollectionModel.ListBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                CollectionModel.ListBean bean = data.get(i);
                bean.setSel(false);
                checkAll.setChecked(false);
            }
            checkNumView.setText("0");
        }

    }

    /**
     * Resetting to page 1 makes showCollectedGoods replace the list and clear select-all and
     * the counter.
     */
    private void reloadData() {
        page = 1;
        presenter.loadCollection(UserPrefs.getUserId(), page + "", pageSize);
    }

    /**
     * Flips one row, recounts every loaded row, and checks select-all only when all of them are
     * selected. For example, with 20 rows and 19 selected, tapping the last row gives 20 and
     * checks the box; tapping it again gives 19 and clears the box.
     */
    private void toggleItemSelection(int position, List<CollectionModel.ListBean> data){
        CollectionModel.ListBean bean = data.get(position);
        bean.setSel(!bean.isSel());
        int selectedNum=0;
        for (int i = 0; i < data.size(); i++) {
            CollectionModel.ListBean item = data.get(i);
            if (item.isSel()){
                selectedNum++;
            }
        }
        if(selectedNum==data.size()){
            checkAll.setChecked(true);
        }else{
            checkAll.setChecked(false);
        }
        checkNumView.setText(selectedNum+"");
        adapter.notifyDataSetChanged();
    }
}
