/*
 * Shows the user's browsing history as a paged, pull-to-refresh list of products grouped by
 * viewing day, with a floating date header that tracks the top group. Each page from
 * FootPrintPresenter is appended to the flat footPrints list. The whole list is then regrouped
 * into per-day maps, each holding a "time" label and a JSON "data" array, and handed to
 * FootStepAdapter. Each group row renders its own FootPrintAdapter. A row's more button records
 * which item and group were tapped, and a bottom popup then deletes, collects or finds similar
 * items from that record. The delete result is applied in showFootPrintRemoved, which reads
 * deleteMode to choose between removing one item and clearing everything.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.FootPrintView;
import com.cn.nordenor.presenter.FootPrintPresenter;
import com.cn.nordenor.adapter.FootPrintAdapter;
import com.cn.nordenor.adapter.FootStepAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.decoration.MyDefaultItemAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FootPrintActivity extends BaseActivity implements FootPrintView, View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FootStepAdapter adapter;
    private View emptyView;
    //默认设置1
    private int pageIndex = 1;
    //设置默认每布局显示20条
    private String pageSize = "20";

    private FeedbackPopup feedbackPopup;
    private FootPrintPresenter presenter;
    /**
     * Flat list of every loaded record in server order; single deletes index into it by counting
     * group sizes, so it must stay in step with the groups shown.
     */
    private List<FootPrintBean.ListBean> footPrints = new ArrayList<>();
    /**
     * The group list given to the outer adapter; it is rebuilt from footPrints on every successful
     * page load.
     */
    private List<Map<String, String>> dateGroups = new ArrayList<>();
    /**
     * Insertion-ordered, so groups appear in the order each day is first met in footPrints.
     */
    private Map<String, List<FootPrintBean.ListBean>> groupMap = new LinkedHashMap<>();
    /**
     * Reused buffer that groupByDate fills and returns; it is cleared on each call, so callers
     * copy it rather than keep it.
     */
    private List<Map<String, String>> groupList = new ArrayList<>();
    private TextView stickyTimeView;
    private int scrollDistance; //定义一个变量，用来存储recyclerview滚动时时候 的偏移量，即滚动的总距离
    private int firstVisiblePosition = 0;  //第一个可见项
    private int titleHeight;//标题栏高度
    private CommonPopWindow popWindow;
    private int clickedPosition;  //被点击的项
    /**
     * Record id sent with both the delete and the collect requests from the popup.
     */
    private int clickedId;
    private int clickedColumnId;
    /**
     * Must be set before each removeFootPrint call, because showFootPrintRemoved reads it to
     * choose between removing one item and wiping the list.
     */
    private int deleteMode;// 0 empty, 1 single
    /**
     * Inner adapter of the tapped group; a single delete removes the item from it directly so the
     * group row can shrink without a reload.
     */
    private FootPrintAdapter clickedAdapter;
    private int clickedGroupIndex;//被点击项所属分组

    public static Intent createIntent(Context context) {
        return new Intent(context, FootPrintActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的足迹";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected boolean hasDeleteButton() {
        return true;
    }

    @Override
    protected int getDeleteIconRes() {
        return R.drawable.ic_delete_gray;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        //刷新控件字体颜色
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showFootPrints replace the loaded records instead of
                // appending to them.
                pageIndex = 1;
                presenter.loadFootPrint(UserPrefs.getUserId() + "", pageIndex + "", pageSize);
            }
        });

        stickyTimeView = (TextView) findViewById(R.id.tv_time);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new FootStepAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; an empty reply for a later page
                // then ends load-more.
                pageIndex += 1;
                presenter.loadFootPrint(UserPrefs.getUserId() + "", pageIndex + "", pageSize);
            }
        }, recyclerView);

        adapter.setMoreClickListener(new FootStepAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(FootPrintAdapter adapter, int groupIndex, int position) {
                // position indexes the tapped group's own list, not the whole history; the global
                // index is worked out later when a delete succeeds.
                FootPrintBean.ListBean footPrint = adapter.getData().get(position);
                clickedId = footPrint.getId();
                clickedColumnId = footPrint.getColumnid();
                clickedPosition = position;
                clickedGroupIndex = groupIndex;
                clickedAdapter = adapter;
                // The popup buttons all route to this activity's onClick, which acts on the
                // clicked* fields captured just above.
                popWindow = CommonPopWindow.newBuilder()
                        .setView(R.layout.dialog_foot_more)
                        .setAnimationStyle(R.style.dialog_style)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.7f)
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow view, View contentView, int layoutResId) {
                                switch (layoutResId) {
                                    case R.layout.dialog_foot_more:
                                        contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(FootPrintActivity.this);
                                        contentView.findViewById(R.id.tv_pop_delete).setOnClickListener(FootPrintActivity.this);
                                        contentView.findViewById(R.id.tv_pop_collect).setOnClickListener(FootPrintActivity.this);
                                        contentView.findViewById(R.id.tv_pop_like).setOnClickListener(FootPrintActivity.this);
                                        break;
                                }

                            }
                        })
                        .build(FootPrintActivity.this).showAsBottom(getTopBar());
            }
        });

        presenter = new FootPrintPresenter(this);
        loadingDialog.show();
        presenter.loadFootPrint(UserPrefs.getUserId() + "", pageIndex + "", pageSize);
        //滚动时更新悬浮的日期标题
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The header height is read here rather than in initViews, so the value comes from
                // the laid-out view.
                titleHeight = stickyTimeView.getHeight();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll, used by the back-to-top button to scroll back
                // by exactly that amount.
                scrollDistance += dy; //将Y的滚动距离，加到总的滚动距离中

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The row after the first visible group is the next day's header; as it reaches
                // the floating header, it pushes that header up.
                View firstFullyInVisibleView = manager.findViewByPosition(firstVisiblePosition + 1);
                if (firstFullyInVisibleView != null) {
                    // With titleHeight 60 and the next row's top at 20, the header moves to Y =
                    // -40, so both labels never overlap.
                    if (firstFullyInVisibleView.getTop() <= titleHeight) {
                        stickyTimeView.setY(-(titleHeight - firstFullyInVisibleView.getTop()));
                    } else {
                        stickyTimeView.setY(0);
                    }
                }
                // When a new group becomes the first visible one, the header takes that group's
                // "time" label and snaps back to Y = 0.
                if (firstVisiblePosition != manager.findFirstVisibleItemPosition()) {  //监听第一个可见项的改变。
                    firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    List<Map<String, String>> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        String timeData = data.get(firstVisiblePosition).get("time");
                        stickyTimeView.setText(timeData);
                    }
                    stickyTimeView.setY(0);
                }
            }
        });
        findViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row, then also scrolls back by the accumulated offset so
                // scrollDistance and the real position agree.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.smoothScrollBy(0, -scrollDistance);
            }
        });
        // Feedback popup anchored on the page root; the top bar's more button shows it.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        feedbackPopup.show();
    }

    @Override
    protected void onDeleteClick(View view) {
        super.onDeleteClick(view);
        // The confirm dialog appears only when records are loaded; otherwise a toast says there is
        // nothing to clear.
        if (footPrints.size() > 0) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确定要清空吗？清空后将永久无法找回，请谨慎操作。")
                    .addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("清空", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Mode 0 with an empty id string is the clear-all request;
                            // showFootPrintRemoved then wipes the list instead of removing one
                            // item.
                            deleteMode = 0;
                            loadingDialog.show();
                            loadingDialog.setTip("删除中");
                            presenter.removeFootPrint(UserPrefs.getUserId(), "");
                        }
                    })
                    .create(com.tencent.qcloud.ugckit.R.style.QMUI_Dialog).show();
        } else {
            ToastUtil2.showToast("没有可清除足迹");
        }
    }

    int totalCount;

    /**
     * Buckets records by viewing day, using a "MM月dd日" key parsed from a "yyyy-MM-dd HH:mm:ss"
     * viewtime, so the key carries only month and day. Records with an empty viewtime are left out
     * of every group. Returns null for null or empty input. For example, two records viewed on one
     * day and one record on another give two maps: the first has "data" as a two-element JSON
     * array, the second a one-element array.
     */
    private List<Map<String, String>> groupByDate(List<FootPrintBean.ListBean> footPrints) {
        if (footPrints != null && footPrints.size() > 0) {
            groupMap.clear();
            groupList.clear();
            for (int i = 0; i < footPrints.size(); i++) {
                FootPrintBean.ListBean footPrint = footPrints.get(i);
                String timeMillis = footPrint.getViewtime();
                if (!TextUtils.isEmpty(timeMillis)) {
                    String key = DateUtil.formatMillis("MM月dd日", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", timeMillis));
                    List<FootPrintBean.ListBean> tmpFootPrints = groupMap.get(key);
                    if (tmpFootPrints == null) {
                        tmpFootPrints = new ArrayList<>();
                        tmpFootPrints.add(footPrint);
                    } else {
                        tmpFootPrints.add(footPrint);
                    }
                    // Putting the list back is needed only for a new key; for an existing key it
                    // stores the same list again.
                    groupMap.put(key, tmpFootPrints);
                }
            }

            // Each day becomes one adapter row, with its records serialised to JSON because the
            // row map holds only strings.
            for (Map.Entry<String, List<FootPrintBean.ListBean>> item : groupMap.entrySet()) {
                String key = item.getKey();
                List<FootPrintBean.ListBean> tmpFootPrints = item.getValue();
                Map<String, String> map = new LinkedHashMap<>();
                map.put("time", key);
                map.put("data", new Gson().toJson(tmpFootPrints));
                groupList.add(map);
            }
            return groupList;
        }
        return null;
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseBeanBaseResponse) {
        ToastUtil2.showToast(baseBeanBaseResponse.getMsg());
    }

    @Override
    public void showFootPrints(FootPrintBean footPrintBean) {
        if (footPrintBean == null) {
            return;
        }
        List<FootPrintBean.ListBean> list = footPrintBean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the history; later pages append. Everything is then regrouped, so a
            // day split across two pages still shows as one group.
            if (pageIndex == 1) {
                footPrints.clear();
            }
            footPrints.addAll(list);
            dateGroups.clear();
            // groupByDate cannot return null here, because footPrints just received at least one
            // record.
            List<Map<String, String>> groupData = groupByDate(footPrints);
            dateGroups.addAll(groupData);
            adapter.setNewData(dateGroups);
            adapter.loadMoreComplete();
            List<Map<String, String>> data = adapter.getData();
            // Labels the floating header with the group at the last known first-visible position,
            // which is 0 on the first load.
            String timeData = data.get(firstVisiblePosition).get("time");
            stickyTimeView.setVisibility(View.VISIBLE);
            stickyTimeView.setText(timeData);
        } else {
            // An empty reply for page 1 shows the empty layout; for later pages it tells the
            // adapter there is no more data to load.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_cancel:
                CommonPopWindow.dismiss();
                break;
            case R.id.tv_pop_delete:
                CommonPopWindow.dismiss();
                // Mode 1 makes the success handler remove only the tapped item, using the clicked*
                // fields captured when the popup opened.
                deleteMode = 1;
                loadingDialog.show();
                loadingDialog.setTip("删除中");
                presenter.removeFootPrint(UserPrefs.getUserId(), clickedId + "");
                break;
            case R.id.tv_pop_collect:
                CommonPopWindow.dismiss();
                loadingDialog.show();
                loadingDialog.setTip("收藏中");
                // The reply arrives in collectGoods, which only toasts the server message.
                presenter.addProductCollection(UserPrefs.getUserId(), clickedId + "");
                break;
            case R.id.tv_pop_like:
                CommonPopWindow.dismiss();
                // Find similar searches by the tapped record's column id, not by its record id.
                startActivity(FindSimilarActivity.newIntent(this, clickedColumnId, "找相似", "", ""));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showFootPrintRemoved(BaseResponse<BaseBean> baseResponse) {
        // Code 0 is the only case that changes the list; the server message is toasted whatever
        // the outcome.
        if (baseResponse.getCode() == 0) {
            if (deleteMode == 1) {
                //删除列表当前项,这里分两种情况
                //第一种情况:天数组合项里面数据只有一项，删除后，该天组合数据为0
                //第二种情况:天数组合项里面数据多于一个，删除当前项后，还有其他数据
                //因此需要先判断adapter数据是否为0，若为空则再删除天数据项

                //计算得到当前被点击的项在整个列表中的位置
                totalCount = 0;
                // Converts the tapped item's position into an index in footPrints by adding the
                // sizes of all earlier groups, read back from their JSON. With groups of sizes 3
                // and 2, tapping position 1 in group 1 gives 3 + 1 = 4. This assumes each day's
                // records sit next to each other in footPrints, in group order.
                for (int i = 0; i < clickedGroupIndex; i++) {
                    Map<String, String> map = adapter.getData().get(i);
                    String gsonStr = map.get("data");
                    List<FootPrintBean.ListBean> listBeans = GsonUtils.fromJson2(gsonStr, new TypeToken<ArrayList<FootPrintBean.ListBean>>() {
                    }.getType());
                    totalCount += listBeans.size();
                }
                totalCount += clickedPosition;
                footPrints.remove(totalCount);
                // The item is removed from the inner adapter first, so its remaining data decides
                // whether the whole day row must also go.
                clickedAdapter.remove(clickedPosition);
                List<FootPrintBean.ListBean> datas = clickedAdapter.getData();
                if (datas == null || datas.size() == 0) {
                    adapter.remove(clickedGroupIndex);
                } else {
                    // Rewrites the group's JSON so a rebind of the row shows the shortened list
                    // instead of the stale one.
                    dateGroups.get(clickedGroupIndex).put("data", new Gson().toJson(datas));
                    adapter.notifyItemChanged(clickedGroupIndex);
                }

                // Removing the last group's last item leaves an empty adapter, so the empty layout
                // is shown and the floating header is hidden.
                if (adapter.getData().size() == 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                    footPrints.clear();
                    stickyTimeView.setVisibility(View.GONE);
                }
            } else {
                // Clear-all success empties both the adapter and the flat list, so a later delete
                // click sees no records.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                footPrints.clear();
                stickyTimeView.setVisibility(View.GONE);
            }
        }
        ToastUtil2.showToast(baseResponse.getMsg());

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Closes the pull-to-refresh header after every load, whether it came from a refresh,
        // load-more or the initial request.
        refreshLayout.finishRefresh();
    }
}
