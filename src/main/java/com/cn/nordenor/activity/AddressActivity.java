/*
 * Shows the signed-in user's shipping addresses in a list and lets the user pick, edit, add or
 * delete one. initViews reads the "type" extra, builds the list in initView, then loads it in
 * initData. The type decides what a row tap does: open the editor, make that address the default
 * and finish, or hand the address back to the caller. Edits and additions go to NewAddressActivity
 * with request code 1, and a result code of 2 reloads the list. Deletion asks for confirmation in
 * showDeleteDialog before deleteAddress posts the request and drops the row when the request
 * succeeds.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the add-address row, which initView registers.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    /**
     * Replaced in initViews by the "type" extra, which is null when the caller sent none; the row
     * handler treats null like empty. "1" selects set-as-default and "2" selects pick-and-return;
     * with any other non-empty value a row-body tap does nothing.
     */
    private String type = "";
    /**
     * Inflated once in initView without a parent, and attached to the adapter only when a load
     * returns no addresses.
     */
    private View emptyView;

    /**
     * Posts the user id to the address list endpoint and replaces every row with the returned
     * list. For example, a reply whose data is an empty array takes the else branch, which clears
     * the rows and shows emptyView. A network error leaves the current rows as they are. Called at
     * start and again when the editor comes back with result code 2.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addressListUrl)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onError(Call call, Exception e, int i) {

                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 // fastjson maps the whole body onto AddRessListModel, but only
                                 // its data list is read, so what is shown depends on data alone.
                                 AddRessListModel addRessListModel = JSON.parseObject(response, AddRessListModel.class);
                                 List<AddRessListModel.DataBean> dataBeanList = addRessListModel.getData();
                                 if (dataBeanList != null && dataBeanList.size() > 0) {
                                     adapter.setNewData(dataBeanList);
                                 } else {
                                     // BaseQuickAdapter uses an empty list in place of null, so
                                     // this clears the rows before the empty view is attached.
                                     adapter.setNewData(null);
                                     adapter.setEmptyView(emptyView);
                                 }

                             }
                         }
                );
    }

    /**
     * pos is the adapter position captured when the dialog opened. The row is removed locally only
     * when the reply's code is 0, and the list is not reloaded. Any other code leaves the row in
     * place with no message. A body that is not JSON or has no "code" throws JSONException, which
     * is only logged.
     */
    private void deleteAddress(final int pos, String id) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addressDeleteUrl)
                .addParams("address_id", id)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onError(Call call, Exception e, int i) {

                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     int code = jsonObject.getInt("code");
                                     if (code == 0) {
                                         adapter.remove(pos);
                                         ContextToast.showToast(AddressActivity.this, "删除成功");
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );

    }


    /**
     * Wires the add-address row, configures the RecyclerView, and routes row clicks by child view
     * id. The adapter starts with no data, and rows arrive later from initData.
     */
    private void initView() {
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        findViewById(R.id.ll_idd_ress).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        // Built with null, which BaseQuickAdapter replaces with an empty list until initData
        // supplies rows.
        adapter = new AddressAdapter(R.layout.address_recy_item, null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A row-body tap with null or empty type behaves exactly like the edit icon;
                // otherwise type picks the action.
                if (view.getId() == R.id.lin_item) {
                    if (TextUtils.isEmpty(type)) {
                        // The extras pass type "2" plus every field of the address, with the
                        // numeric ids turned into strings by concatenating them with "". The
                        // editor's answer comes back under request code 1 to onActivityResult.
                        AddRessListModel.DataBean addressBean = (AddRessListModel.DataBean) adapter.getData().get(position);
                        Intent toAddressIntent = new Intent(AddressActivity.this, NewAddressActivity.class);
                        toAddressIntent.putExtra("type", "2");
                        toAddressIntent.putExtra("address_id", "" + addressBean.getAddress_id());
                        toAddressIntent.putExtra("name", addressBean.getConsignee());
                        toAddressIntent.putExtra("phone", addressBean.getMobile());
                        toAddressIntent.putExtra("areaname", addressBean.getAreaname());
                        toAddressIntent.putExtra("address", addressBean.getAddress());
                        toAddressIntent.putExtra("is_default", addressBean.isIs_default());
                        toAddressIntent.putExtra("province_id", "" + addressBean.getZonedata().getProvince().getId());
                        toAddressIntent.putExtra("city_id", "" + addressBean.getZonedata().getCity().getId());
                        toAddressIntent.putExtra("district_id", "" + addressBean.getZonedata().getDistrict().getId());
                        startActivityForResult(toAddressIntent, 1);
                    } else {
                        AddRessListModel.DataBean addressBean = (AddRessListModel.DataBean) adapter.getData().get(position);
                        if (type.equals("1")) {
                            // Resubmits the tapped address unchanged except that is_default is
                            // "1", so in this mode a tap makes that address the default; on
                            // success updateAddress closes this screen.
                            updateAddress("" + addressBean.getAddress_id(), addressBean.getConsignee(), addressBean.getMobile(), "" + addressBean.getZonedata().getProvince().getId(), "" + addressBean.getZonedata().getCity().getId(), "" + addressBean.getZonedata().getDistrict().getId(), addressBean.getAddress(), "" + 1);
                        } else if (type.equals("2")) {
                            // Hands the tapped address back under the extra key "addrssBean" with
                            // RESULT_OK. putExtra accepting the bean means DataBean is Parcelable
                            // or Serializable.
                            Intent intent = new Intent();
                            intent.putExtra("addrssBean", addressBean);
                            setResult(RESULT_OK, intent);
                            onBackPressed();
                        }
                    }
                } else if (view.getId() == R.id.img_bianji) {
                    // The edit icon opens the editor whatever the type.
                    AddRessListModel.DataBean addressBean = (AddRessListModel.DataBean) adapter.getData().get(position);
                    Intent toAddressIntent = new Intent(AddressActivity.this, NewAddressActivity.class);
                    toAddressIntent.putExtra("type", "2");
                    toAddressIntent.putExtra("address_id", "" + addressBean.getAddress_id());
                    toAddressIntent.putExtra("name", addressBean.getConsignee());
                    toAddressIntent.putExtra("phone", addressBean.getMobile());
                    toAddressIntent.putExtra("areaname", addressBean.getAreaname());
                    toAddressIntent.putExtra("address", addressBean.getAddress());
                    toAddressIntent.putExtra("is_default", addressBean.isIs_default());
                    toAddressIntent.putExtra("province_id", "" + addressBean.getZonedata().getProvince().getId());
                    toAddressIntent.putExtra("city_id", "" + addressBean.getZonedata().getCity().getId());
                    toAddressIntent.putExtra("district_id", "" + addressBean.getZonedata().getDistrict().getId());
                    startActivityForResult(toAddressIntent, 1);
                } else if (R.id.img_item_delete == view.getId()) {
                    //删除地址
                    showDeleteDialog(position);
                }
            }
        });
        // Must come before setAdapter, because RecyclerView.Adapter throws IllegalStateException
        // if stable ids are changed once observers are registered.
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

        recyclerView.setAdapter(adapter);
    }

    /**
     * The address is looked up at the captured position only when the user confirms, and then
     * passed to deleteAddress. Either button dismisses the dialog.
     */
    private void showDeleteDialog(final int position) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定删除该收货地址?")
                .setCancelText("取消")
                .setOkText("确定")
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        AddRessListModel.DataBean addressBean = adapter.getData().get(position);
                        deleteAddress(position, "" + addressBean.getAddress_id());
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected String getTopBarTitle() {
        return "选择收货地址";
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
        type = getIntent().getStringExtra("type");
        // initView must run before initData, because the load callback writes into adapter.
        initView();
        initData();
    }

    /**
     * Binds each DataBean to a row: name, phone, and area plus detail address separated by three
     * spaces. Registers three child views so their taps reach the handler set in initView.
     */
    class AddressAdapter extends BaseItemDraggableAdapter<AddRessListModel.DataBean, BaseViewHolder> {


        public AddressAdapter(int layoutResId, List<AddRessListModel.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddRessListModel.DataBean item) {
            helper.setText(R.id.tvName, item.getConsignee());
            helper.setText(R.id.tvPhone, item.getMobile());
            helper.setText(R.id.tvRess, item.getAreaname() + "   " + item.getAddress());
            // BaseViewHolder.setGone shows the view when the flag is true and sets it GONE
            // otherwise, so only the default address shows the badge.
            helper.setGone(R.id.tvDefault, item.isIs_default());
            helper.addOnClickListener(R.id.lin_item);
            helper.addOnClickListener(R.id.img_bianji);
            helper.addOnClickListener(R.id.img_item_delete);
        }

    }

    /**
     * Posts a full address record plus the user id to the save endpoint. On code 0 it sets result
     * code 2, the value onActivityResult treats as a reload, and finishes. Otherwise it toasts the
     * server's errmsg. errmsg is read before code is checked, so a reply without it throws even
     * when code is 0. The exception is only logged and the screen stays open.
     */
    public void updateAddress(String addresd_id, String name, String mobile, String province_id, String city_id, String district_id, String detail, String is_default) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addressSaveUrl)
                .addParams("address_id", addresd_id)
                .addParams("name", name)
                .addParams("mobile", mobile)
                .addParams("province_id", province_id)
                .addParams("city_id", city_id)
                .addParams("district_id", district_id)
                .addParams("detail", detail)
                .addParams("is_default", is_default)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onError(Call call, Exception e, int i) {
                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     int code = jsonObject.getInt("code");
                                     String errmsg = jsonObject.getString("errmsg");
                                     if (code == 0) {
                                         //0，成功
                                         Intent intent = new Intent();
                                         setResult(2, intent);
                                         finish();
                                     } else {
                                         ContextToast.showToast(AddressActivity.this, errmsg);
                                     }

                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 2 triggers a reload. A cancel or any other
        // result leaves the list as it is.
        if (requestCode == 1 && resultCode == 2) {
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the editor with type "1" and no address fields, so it starts blank.
        if (view.getId() == R.id.ll_idd_ress) {
            //添加新地址
            Intent addaddressIntent = new Intent(AddressActivity.this, NewAddressActivity.class);
            addaddressIntent.putExtra("type", "1");
            startActivityForResult(addaddressIntent, 1);
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
