/*
 * Shows a shop's banners in a drag-sortable list and keeps the server order in step with it. On
 * start it loads the banners for the user's shop through ShopHomePresenter. showShopBanners fills
 * the adapter and also a separate list, banners, which holds the last order the server accepted.
 * After a drag the new adapter order is sent as a JSON list of IDs, and banners takes that order
 * only on success. Tapping a row or the add text opens ShopHomeBannerEditActivity with request
 * code 100, and a RESULT_OK return triggers a reload.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cn.nordenor.view2.BannerView;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.adapter.ShopHomeBannerAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.google.gson.Gson;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopHomeBannerListActivity extends BaseActivity implements BannerView {
    private ShopHomePresenter presenter;
    private ShopHomeBannerAdapter adapter;
    private TextView tipsText;
    private View emptyView;
    /**
     * Reused for each sort request and rebuilt from scratch every time.
     */
    private ArrayList<HashMap<String, String>> sortParams=new ArrayList<>();
    /**
     * Kept separate from the adapter's list, so dragging does not change it; onItemDragEnd
     * compares against it to detect a real move.
     */
    private List<ShopBannerListBean> banners =new ArrayList<>();
    public static Intent newIntent(Context context){
        return new Intent(context,ShopHomeBannerListActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return com.nordenor.chashangcheng.R.layout.activity_shop_home_banner_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "店铺轮播";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "添加";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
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
    protected void initViews(Bundle savedInstanceState) {
        presenter=new ShopHomePresenter(this);


        // Inflated once, and set as the adapter's empty view when the shop has no banners.
        emptyView = getLayoutInflater().inflate(com.nordenor.chashangcheng.R.layout.layout_shop_null_data, null);
        tipsText = (TextView) findViewById(com.nordenor.chashangcheng.R.id.tv_tips);

        RecyclerView recyclerView = (RecyclerView) findViewById(com.nordenor.chashangcheng.R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        adapter = new ShopHomeBannerAdapter(this);


        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        // 开启拖拽
        adapter.enableDragItem(itemTouchHelper);

        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Lifts the dragged row slightly and vibrates for 10 ms as feedback; onItemDragEnd
                // scales the row back.
                viewHolder.itemView.animate().scaleX(1.02f).scaleY(1.02f).setInterpolator(new AccelerateInterpolator()).setDuration(250).start();

                Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(10);
            }
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtil.logDebug("图片排序", "拖拽位置：" + pos);
                final View view = viewHolder.itemView;
                //恢复动画
                if (view.getScaleX() != 1.0f || view.getScaleY() != 1.0f) {
                    view.animate().scaleX(1.0f).scaleY(1.0f)
                            .setInterpolator(com.qmuiteam.qmui.QMUIInterpolatorStaticHolder.DECELERATE_INTERPOLATOR)
                            .setDuration(250)
                            .start();
                } else {
                    view.animate().cancel();
                }

                // banners still holds the order from before the drag, so the item formerly at pos
                // is compared with the item now at pos. Dragging row 0 to slot 2 puts its ID in
                // adapter slot 2 while banners.get(2) has a different ID, so a sort is sent;
                // dropping a row where it started returns early.
                ShopBannerListBean temp=banners.get(pos);

                List<ShopBannerListBean> mlist = adapter.getData();
                // With one banner or none there is nothing to reorder.
                if (mlist != null && mlist.size() > 1) {
                    if (mlist.get(pos).getID() == temp.getID()) {
                        return;
                    }else{//执行排序
                        sortParams.clear();
                        // The request lists every ID in the new display order, for example
                        // [{"ID":"7"},{"ID":"3"}] for two banners.
                        for (int i = 0; i < mlist.size(); i++) {
                            int id=mlist.get(i).getID();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("ID", id+"");
                            sortParams.add(map);
                        }
                        String req = new Gson().toJson(sortParams);
                        LogUtil.logDebug("图片排序", "req:" + req);
                        // banners is left unchanged here. It takes the new order only when the
                        // server accepts it, in showSortBannersResult.
                        presenter.sortShopBanners(req);
                    }
                }

            }
        });



        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the adapter's current data, so the tapped banner matches its
                    // on-screen position even after drags.
                    ShopBannerListBean bean = ShopHomeBannerListActivity.this.adapter.getData().get(position);
                    Intent intent=ShopHomeBannerEditActivity.newIntent(ShopHomeBannerListActivity.this,true);
                    intent.putExtra("data",bean);
                    startActivityForResult(intent, 100);
            }
        });


        loadingDialog.show();
        presenter.loadShopBanners(""+ UserPrefs.getShopId());
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        startActivityForResult(ShopHomeBannerEditActivity.newIntent(this,false), 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a save or delete that the edit screen reports as successful triggers a reload; a
        // plain back press returns without RESULT_OK.
        if(resultCode==RESULT_OK&&requestCode==100 ){
            presenter.loadShopBanners(""+UserPrefs.getShopId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null)
            presenter.clearDisposables();
    }
    @Override
    public void showSaveBannerResult(BaseResponse<BaseBean> baseResponse) {
    }

    @Override
    public void showSortBannersResult(BaseResponse<BaseBean> baseResponse) {
        // On success banners copies the adapter order. On failure the server message is shown,
        // banners keeps the old order, and the adapter keeps showing the dragged order.
        if(baseResponse.getCode()==0){
            List<ShopBannerListBean> mList = adapter.getData();
            banners.clear();
            banners.addAll(mList);
        }else{
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void showDeleteBannerResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showShopBanners(List<ShopBannerListBean> item) {
        // A null or empty result clears the list, shows the empty view and hides the tips text, so
        // the tips text is visible only when there are banners.
        if(item!=null&& item.size()>0){
            banners.clear();
            banners.addAll(item);
            // The adapter receives item itself while banners gets a copy of its elements, so later
            // drags reorder only the adapter's list.
            adapter.setNewData(item);
            tipsText.setVisibility(View.VISIBLE);
        }else{
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            tipsText.setVisibility(View.GONE);
        }
    }
}
