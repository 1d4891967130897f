/*
 * Shows a shop's products as a paged, searchable, selectable list and sends the chosen ones to
 * fans as product-link messages in one post. initData fetches the next page into dataList, which
 * the adapter displays. Pull-to-refresh, the keyboard search action and the search icon each reset
 * the page, the list and the request counter before calling it, and a scroll that settles on the
 * last row calls it again for more. Tapping a row's child view flips its selection flag, and the
 * send button turns every selected row into a chat message and posts them together; a reply with
 * code 0 closes the screen.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SendFansAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class SendFansActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivSearch;
    private EditText etSearch;
    private RecyclerViewForEmpty recyclerView;
    /**
     * Product status filter sent with every page request and also handed to the adapter; nothing
     * in this class changes it from 1.
     */
    private int status = 1;
    private RefreshLayout refreshLayout;
    private SendFansAdapter adapter;
    private List<ShopManageDataModel.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Next page index to request, starting at 1; it only advances after a successful page comes
     * back non-empty.
     */
    private int page = 1;
    /**
     * Copied from the search box at the start of every request.
     */
    private String keyword = "";
    /**
     * Set while a page request is in flight, so a scroll cannot start a second one; search and
     * refresh drop the pending answer and start over. initData returns at once while it is true.
     */
    private boolean loading = false;
    /**
     * Counts list resets; an answer to a request sent before the latest reset is ignored.
     */
    private int requestSeq = 0;
    /**
     * Guards the send button: cleared when a send starts and set again on an empty selection, a
     * failed request or any response, so repeated taps cannot post the same selection twice while
     * one is pending.
     */
    private boolean canSubmit = true;

    /**
     * Requests one page of ten products for the current shop, status and keyword, and appends the
     * rows to dataList. The search box is reread on every call, including scroll loads, so text
     * typed but not yet submitted also filters the next page. It needs initView to have run, since
     * it uses etSearch and its callbacks use refreshLayout.
     */
    private void initData() {
        if (loading) {
            return;
        }
        loading = true;

        keyword = etSearch.getText().toString();
        // The counter is captured now; if a reset bumps requestSeq before this answer arrives,
        // both callbacks return without touching loading, the list or the page.
        final int seq = requestSeq;
        OkHttpUtils.get().url(ApiEndpoints.storeProductsUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("status", status + "")
                .addParams("keyword", keyword)
                .addParams("pagesize", "10")
                .addParams("pageindex", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        LogUtil.printLongLog("商品管理", "商品管理" + status + "：" + page + response);
                        // fastjson gives null for an empty body; handling then stops, with loading
                        // already cleared and the list unchanged.
                        ShopManageDataModel dataModel = com.alibaba.fastjson.JSON.parseObject(response, ShopManageDataModel.class);
                        if (dataModel == null) {
                            return;
                        }
                        // Only code 0 adds rows; any other code leaves the list and the page
                        // number as they were.
                        if (dataModel.getCode() == 0) {
                            List<ShopManageDataModel.DataBean.ListBean> list = dataModel.getData().getList();
                            dataList.addAll(list);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            loading = false;
                            // Example: pages of 10 and 3 rows move page from 1 to 2 to 3; an empty
                            // third page leaves it at 3, so the next scroll to the end asks for
                            // page 3 again.
                            if (list.size() != 0) {
                                page = page + 1;
                            }
                        }
                    }
                });
    }

    private void initView() {
        TextView tvFabu = findViewById(R.id.tvFabu);
        tvFabu.setText("发送");
        tvFabu.setVisibility(View.VISIBLE);
        tvFabu.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        ivSearch = findViewById(R.id.img_sousuo);
        ivSearch.setOnClickListener(this);
        etSearch = findViewById(R.id.ed_sousuo);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Starts a fresh search: bumping requestSeq drops any pending answer, and
                    // loading is cleared so initData is not blocked by that abandoned request.
                    requestSeq++;
                    loading = false;
                    page = 1;
                    dataList.clear();
                    initData();
                    return true;
                }
                return false;
            }
        });


        //刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // No load-more listener is set here; pages after the first come from the scroll listener
        // further down.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //指定为经典Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads from page 1 with the current search text; the header is closed by
                // finishRefresh in initData's callbacks.
                requestSeq++;
                loading = false;
                page = 1;
                dataList.clear();
                initData();
            }
        });

        recyclerView = findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭item变化动画
        LinearLayout llNullData = findViewById(R.id.null_data);
        recyclerView.setEmptyView(llNullData, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(SendFansActivity.this));
        adapter = new SendFansAdapter(R.layout.layout_send_fans_recy_item, this, status);
        // the rows initData collects are the ones the list shows
        adapter.setNewData(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the row's isType flag, which the send button later reads to pick the
                // products to include; notifyItemChanged redraws only that row, and with change
                // animations turned off above the redraw has no crossfade.
                SendFansActivity.this.adapter.getData().get(position).setType(!SendFansActivity.this.adapter.getData().get(position).isType());
                SendFansActivity.this.adapter.notifyItemChanged(position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见的ITEM
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // 判断滚动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
                    initData();
                    LogUtil.printLongLog("加载更多", "加载更多");
                }
            }
        });
    }

    /**
     * 根据时间戳和随机串生成消息编号
     */
    public String generateMsgNo() {
        // The result is "a" followed by the current time in milliseconds and the value from
        // randomEightDigit, so numbers made in the same millisecond differ only in that random
        // part.
        return "a" + new Date().getTime() + CommonUtils2.randomEightDigit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFabu:
                if (!canSubmit) {
                    return;
                }
                canSubmit = false;
                // This local shadows the field and holds the adapter's rows, whose isType flags
                // were set by row taps.
                List<ShopManageDataModel.DataBean.ListBean> dataList = adapter.getData();
                List<ChatTextModel> listHistory = new ArrayList<>();
                List<ChatTextModel> listReq = new ArrayList<>();
                // Each selected row becomes one chat message of type 3 carrying the product's
                // picture, name, member price and id, with its own timestamp and message number.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isType()) {
                        ShopManageDataModel.DataBean.ListBean item = dataList.get(i);
                        ChatTextModel.ChatBean.ProlinkBean linkBean = new ChatTextModel.ChatBean.ProlinkBean();
                        linkBean.setPicurl(item.getPicurl());
                        linkBean.setProductname(item.getProductname());
                        linkBean.setPrice(item.getMemberprice());
                        linkBean.setPrid(item.getId());
                        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean();
                        chatBean.setProlink(linkBean);
                        chatBean.setTimeStamp(new Date().getTime() + "");
                        chatBean.setMessagetype(3);
                        chatBean.setMsgNo(generateMsgNo());
                        ChatTextModel historyBean = new ChatTextModel(1, chatBean);

                        listReq.add(historyBean);
                    }
                }
                // Nothing selected: warn and re-enable the button without sending anything.
                if (listReq.size() == 0) {
                    ContextToast.showToast(SendFansActivity.this, "请选择宝贝");
                    canSubmit = true;
                    return;
                }
                LogUtil.printLongLog("发送宝贝链接json", "发送宝贝链接json:" + com.alibaba.fastjson.JSON.toJSONString(listReq));
                // All selected products go out in one post, serialized as a JSON array in the req
                // parameter.
                OkHttpUtils.post()
                        .url(ApiEndpoints.sendProLinkUrl)
                        .addParams("shopid", UserPrefs.getShopId() + "")
                        .addParams("req", com.alibaba.fastjson.JSON.toJSONString(listReq))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                canSubmit = true;
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.printLongLog("发送宝贝链接", "发送宝贝链接response:" + response);
                                canSubmit = true;
                                // The server message is shown either way; only code 0 closes the
                                // screen, otherwise the selection stays for another try.
                                DataModel dataModel = com.alibaba.fastjson.JSON.parseObject(response, DataModel.class);
                                ContextToast.showToast(SendFansActivity.this, dataModel.getErrmsg());
                                if (dataModel.getCode() == 0) {
                                    finish();
                                }
                            }
                        });

                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_sousuo:
                // Resets exactly like the keyboard search action; this.dataList names the field
                // because the send case's local of the same name is still in scope inside the
                // switch.
                requestSeq++;
                loading = false;
                page = 1;
                this.dataList.clear();
                initData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_fans);
        adjustStatusBarHeight();
        setToolbarTitle("群发粉丝");
        // initView must run first, because initData reads etSearch and its callbacks use
        // refreshLayout and the adapter.
        initView();
        initData();
    }
}
