/*
 * Lists the user's after-sale return addresses and lets the user pick one for a caller, edit one,
 * add one, or delete one. The activity and its adapter share dataList. initData empties and
 * refills that list in place and then notifies the adapter, so every change to the rows goes
 * through it. Row taps are routed by child view id in initView. With type "1" a row tap returns
 * the address to the caller; otherwise it opens NewSaleAddressActivity. The editor is started with
 * request code 1, and a result code of 2 reloads the list, as does a delete that succeeds.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddsaleRessActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    private SaleAddressAdapter adapter;
    /**
     * Replaced in initViews by the "type" extra and may become null; only "1" turns a row tap into
     * pick-and-return.
     */
    private String type = "";
    /**
     * Backing list handed to the adapter, which keeps this same object. It must be changed in
     * place and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<AddSaleResslistModel.DataBean> dataList = new ArrayList<>();

    /**
     * Posts the user id to the after-sale address list endpoint and logs the full reply. Only code
     * 0 replaces the rows. Any other code or a network error leaves the current rows showing. No
     * empty view is attached here, so an empty reply just shows no rows.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.shopAddressListUrl)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onError(Call call, Exception e, int i) {

                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 LogUtil.printLongLog("获取售后地址列表", "response:" + response);
                                 AddSaleResslistModel addRessListModel = JSON.parseObject(response, AddSaleResslistModel.class);
                                 //0，成功
                                 if (addRessListModel.getCode() == 0) {
                                     List<AddSaleResslistModel.DataBean> dataBeanList = addRessListModel.getData();
                                     // Clears and refills the shared list, then redraws every row.
                                     // For example, a reply with two addresses after a list of
                                     // five leaves exactly two rows.
                                     dataList.clear();
                                     dataList.addAll(dataBeanList);
                                     adapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }

        /**
         * Wires the add row, configures the RecyclerView, routes child-view clicks, and attaches
         * touch handling before setting the adapter.
         */
        private void initView() {
        findViewById(R.id.ll_idd_ress).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built over dataList itself, so the click handlers read rows with dataList.get(position)
        // rather than from the adapter.
        adapter = new SaleAddressAdapter(R.layout.layout_addsaleress_recy_item, dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.img_item_delete:
                        // The row is read before the request is sent, and its numeric id is turned
                        // into a string for the request.
                        AddSaleResslistModel.DataBean toDelete = dataList.get(position);
                        // The same request NewSaleAddressActivity.deleteAddress sends; code 0
                        // reloads the list.
                        OkHttpUtils
                                .post()
                                .url(ApiEndpoints.addressDeleteUrl)
                                .addParams("address_id", "" + toDelete.getId())
                                .addParams("userid", UserPrefs.getUserId())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (JSON.parseObject(response).getIntValue("code") == 0) {
                                            initData();
                                        }
                                    }
                                });
                        break;
                    case R.id.lin_item:
                        // A null type, or any value other than "1", opens the editor instead.
                        if (type != null&&type.equals("1")) {
                            AddSaleResslistModel.DataBean addressBean = dataList.get(position);
                           Intent intent =new Intent();
                            // Returned under the extra key "addressBean" with RESULT_OK, and the
                            // screen then closes through finish.
                            intent.putExtra("addressBean", addressBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            AddSaleResslistModel.DataBean addressBean = dataList.get(position);
                            // Title and remark are concatenated with "", so a null value reaches
                            // the editor as the text "null". The ids are stringified the same way.
                            Intent toAddressIntent = new Intent(AddsaleRessActivity.this, NewSaleAddressActivity.class);
                            toAddressIntent.putExtra("type", "2");
                            toAddressIntent.putExtra("address_id", "" + addressBean.getId());
                            toAddressIntent.putExtra("title", "" + addressBean.getTitle());
                            toAddressIntent.putExtra("remark", "" + addressBean.getRemark());
                            toAddressIntent.putExtra("name", addressBean.getConsignee());
                            toAddressIntent.putExtra("phone", addressBean.getTel());
                            toAddressIntent.putExtra("areaname", addressBean.getAreaname());
                            toAddressIntent.putExtra("address", addressBean.getAddress());
                            toAddressIntent.putExtra("is_default", addressBean.isIs_default());
                            toAddressIntent.putExtra("province_id", "" + addressBean.getZonedata().getProvince().getId());
                            toAddressIntent.putExtra("city_id", "" + addressBean.getZonedata().getCity().getId());
                            toAddressIntent.putExtra("district_id", "" + addressBean.getZonedata().getDistrict().getId());
                            startActivityForResult(toAddressIntent, 1);
                        }

                        break;
                    case R.id.img_bianji:
                        // The edit icon opens the editor with the same extras as a row tap in edit
                        // mode, whatever the type.
                        AddSaleResslistModel.DataBean addressBean = dataList.get(position);
                        Intent toAddressIntent = new Intent(AddsaleRessActivity.this, NewSaleAddressActivity.class);
                        toAddressIntent.putExtra("type", "2");
                        toAddressIntent.putExtra("address_id", "" + addressBean.getId());
                        toAddressIntent.putExtra("name", addressBean.getConsignee());
                        toAddressIntent.putExtra("title", "" + addressBean.getTitle());
                        toAddressIntent.putExtra("phone", addressBean.getTel());
                        toAddressIntent.putExtra("remark", "" + addressBean.getRemark());
                        toAddressIntent.putExtra("areaname", addressBean.getAreaname());
                        toAddressIntent.putExtra("address", addressBean.getAddress());
                        toAddressIntent.putExtra("is_default", addressBean.isIs_default());
                        toAddressIntent.putExtra("province_id", "" + addressBean.getZonedata().getProvince().getId());
                        toAddressIntent.putExtra("city_id", "" + addressBean.getZonedata().getCity().getId());
                        toAddressIntent.putExtra("district_id", "" + addressBean.getZonedata().getDistrict().getId());
                        startActivityForResult(toAddressIntent, 1);
                        break;
                }


            }
        });
        // Must be set before setAdapter, because RecyclerView.Adapter throws IllegalStateException
        // if stable ids change once observers exist.
        adapter.setHasStableIds(true);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Attaches the library's drag-and-swipe touch handling to the list through an
        // ItemTouchHelper.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        };

        // Set last, after click routing, stable ids and touch handling are configured.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsale_ress;
    }

    @Override
    protected String getTopBarTitle() {
        return "选择售后地址";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // null when the caller passed no "type" extra; the row handler checks for that.
        type = getIntent().getStringExtra("type");
        initView();
        // initData must follow initView, because its callback notifies adapter.
        initData();
    }

    /**
     * Binds rows like the shipping-address list, but the phone comes from tel. Registers the body,
     * edit and delete views so their taps reach the handler in initView.
     */
    class SaleAddressAdapter extends BaseItemDraggableAdapter<AddSaleResslistModel.DataBean, BaseViewHolder> {


        public SaleAddressAdapter(int layoutResId, List<AddSaleResslistModel.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddSaleResslistModel.DataBean item) {
            item.getZonedata();
            helper.setText(R.id.tvName, item.getConsignee());
            helper.setText(R.id.tvPhone, item.getTel());
            helper.setText(R.id.tvRess, item.getAreaname() + "   " + item.getAddress());
            // setGone shows the default badge only when is_default is true.
            helper.setGone(R.id.tvDefault, item.isIs_default());
            helper.addOnClickListener(R.id.lin_item);
            helper.addOnClickListener(R.id.img_bianji);
            helper.addOnClickListener(R.id.img_item_delete);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 2 reloads the list. Other results, such as
        // a cancel, keep the current rows.
        if (requestCode == 1 && resultCode == 2) {
            initData();//刷新
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_idd_ress) {
            //添加新地址
            Intent addaddressIntent = new Intent(AddsaleRessActivity.this, NewSaleAddressActivity.class);
            addaddressIntent.putExtra("type", "1");
            startActivityForResult(addaddressIntent, 1);
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
