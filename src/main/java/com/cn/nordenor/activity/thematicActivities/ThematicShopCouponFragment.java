/*
 * Shows a paged list of shops that offer coupons for one thematic activity, and lets the user
 * claim a coupon or open the shop's home page. The first page is requested lazily. Later pages
 * come through the adapter's load-more callback. Both answers land in showCouponShops, which reads
 * the shared page counter to decide whether to replace or append. A claim request stores the
 * tapped row in clickedPosition, so showReceiveResult can mark that row as claimed once the server
 * accepts.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.CouponShopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.presenter.CouponPresenter4;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.cn.nordenor.view2.ThematicCouponView;

import java.util.List;

public class ThematicShopCouponFragment extends BaseFragment implements ThematicCouponView {
    /**
     * Both are read from the arguments written by newInstance and are sent as strings with every
     * shop request.
     */
    private int activityId,position;
    private CouponShopAdapter adapter;
    private CouponPresenter4 presenter;
    private View emptyView;
    /**
     * Row index of the last child click, read back by showReceiveResult. It must still point at
     * the same bean in the adapter data when the claim answer arrives.
     */
    private int clickedPosition;
    /**
     * One-based page of the last shop request. Load-more bumps it before asking, so going from 1
     * to 2 sends "2" with page size "20".
     */
    private int page = 1;
    private String pageSize = "20";


    public static ThematicShopCouponFragment newInstance(int activityId, int position) {
        ThematicShopCouponFragment fragment = new ThematicShopCouponFragment();
        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_shop_coupon;
    }

    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        position = getArguments().getInt("position");
        presenter = new CouponPresenter4(this);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        RecyclerView recycler = view.findViewById(R.id.rv_list);
        // Linear list. Change animations are turned off on the next line so that
        // notifyItemChanged, after a claim, redraws the row without a cross-fade.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CouponShopAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                presenter.getCouponShops(activityId + "", page + "", pageSize, position + "");
            }
        }, recycler);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // The listener parameter named adapter hides the field, so the fragment's own
                // adapter is reached through the outer instance.
                CouponShopBean bean = ThematicShopCouponFragment.this.adapter.getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.btn_btn) {//未领取则领取，已领取则进店
                    // An isreceive of 0 means the coupon is not yet claimed: show the loading
                    // dialog and send a claim for this coupon id with the current user id. Any
                    // other value opens the shop instead.
                    if (bean.getIsreceive() == 0) {
                        loadingDialog.show();
                        presenter.receiveShopCoupon(UserPrefs.getUserId(), bean.getCouponid()+ "");
                    } else {
                        Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                        intent.putExtra("shopNo",bean.getShopno());
                        startActivity(intent);
                    }
                } else if (viewId == R.id.tv_shop_name) {
                    Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                    intent.putExtra("shopNo",bean.getShopno());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.getCouponShops(activityId + "", page + "", pageSize, position + "");
    }


    @Override
    public void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> resultBean) {

    }

    @Override
    public void showCouponShops(BaseResponse<List<CouponShopBean>> result) {
        if (result.getCode() == 0) {
            List<CouponShopBean> list = result.getData();
            // A non-empty list replaces the rows on page 1 and is appended on later pages.
            // loadMoreComplete then lets the adapter ask for the next page.
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty or null list on page 1 clears the rows and shows the empty view. On a
                // later page it tells the adapter there is nothing more to load.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }



    @Override
    public void showReceiveThematicCouponResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showReceiveResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            // Marks the stored bean as claimed and redraws only that row, so its button now opens
            // the shop instead of claiming again.
            CouponShopBean bean =   adapter.getData().get(clickedPosition);
            bean.setIsreceive(1);
            adapter.notifyItemChanged(clickedPosition);
        }else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showDirectDescent(BaseResponse<List<DirectDescentBean>> resultBean) {

    }
}
