/*
 * Shows the user's after-sale (refund) notices as a paged list with pull-to-refresh and load-more.
 * Refresh and load-more share pageIndex: refresh resets it to 1 and load-more advances it.
 * initData posts pageIndex with a page size of 10 and reads it again in the callback to choose
 * between replacing and appending rows. Tapping a notice marks it read on the server, opens a
 * detail screen chosen by its order type, and posts an EventBus event about the message count.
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
import com.cn.nordenor.adapter.TuiKuangMsgAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TuikuangModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

public class TuiKuangMsgActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    /**
     * 1-based page number, read again by initData's callback to pick between replacing and
     * appending.
     */
    private int pageIndex=1;
    private RecyclerView recyclerView;
    private TuiKuangMsgAdapter adapter;
    /**
     * Inflated once and shown when the first page comes back empty.
     */
    private View emptyView;

    private  void initData(){
        final PostFormBuilder requestBuilder = OkHttpUtils.post().url(ApiEndpoints.afterSaleNoticeUrl)
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("userid", UserPrefs.getUserId());
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed later page is rolled back, e.g. page 3 failing returns pageIndex to 2
                // so the next load-more asks for 3 again. A failed first page only stops the
                // refresh spinner.
                refreshLayout.finishRefresh();
                if(pageIndex>1){
                    pageIndex=pageIndex-1;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, final int id) {
                refreshLayout.finishRefresh();
                // Any exception while parsing or updating the adapter is caught, and the list is
                // left as it was.
                try {
                    TuikuangModel model = JSON.parseObject(response, TuikuangModel.class);
                    if(model.getCode()==0){
                        List<TuikuangModel.DataBean.ListBean> list = model.getData().getList();
                        if(list==null){
                            return;
                        }
                        // Rows on page 1 replace the list and rows on a later page append. An
                        // empty page 1 clears the list and shows emptyView; an empty later page
                        // marks the end so load-more stops.
                        if(list.size()>0){
                            if(pageIndex==1){
                                adapter.setNewData(list);
                            }else{
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                        }else{
                            if(pageIndex==1){
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }else{
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }catch (Exception e){
                }
            }
        });
    }

    private  void  initViews(){
        refreshLayout = findViewById(R.id.refreshLayout);
        // The pull header shows the last refresh time through DynamicTimeFormat.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 makes the response replace the rows rather than append.
                pageIndex=1;
                initData();
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
         recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built without data; rows arrive through setNewData and addData.
        adapter=new TuiKuangMsgAdapter(R.layout.layout_tuikuang_msg_recy_item,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request; onError undoes it.
                pageIndex=pageIndex+1;
                initData();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, since pages are loaded straight into the
                // adapter.
                TuikuangModel.DataBean.ListBean listBean = TuiKuangMsgActivity.this.adapter.getData().get(position);
                if(view.getId()==R.id.lin){
                    // The response is ignored and the row is not updated locally.
                    markAsRead(""+listBean.getId());
                    // ordertype 0 opens USerSaleDetailsActivity and any other value opens
                    // SaleDetailsActivity; both get the order id as the string extra "afid".
                    if(listBean.getOrdertype()==0){
                        Intent intent = new Intent(TuiKuangMsgActivity.this, USerSaleDetailsActivity.class);
                        intent.putExtra("afid",""+listBean.getOrderid());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(TuiKuangMsgActivity.this, SaleDetailsActivity.class);
                        intent.putExtra("afid",""+listBean.getOrderid());
                        startActivity(intent);
                    }
                    // Posted right after starting the detail screen, without waiting for
                    // markAsRead to finish.
                    EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                }
            }
        });
    }

    private  void  markAsRead(String id){
        OkHttpUtils.post().url(ApiEndpoints.updateAfterSaleNoticeUrl)
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views must exist first, since initData's callbacks use refreshLayout and adapter.
        initViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_kuang_msg;
    }

    @Override
    protected String getTopBarTitle() {
        return "退款消息";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
