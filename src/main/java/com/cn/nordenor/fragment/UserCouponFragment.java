/*
 * Lists the user's coupons of one type in a pull-to-refresh RecyclerView. newInstance stores the
 * type; initViews creates the CouponPresenter3, the refresh header, the list and the button
 * handling. Both the lazy first load and every pull-to-refresh call loadCoupons with the stored
 * user id and the type as a string. The fragment implements UserCouponView: showUserCoupons fills
 * or empties the list from a response, and showLoadingComplete stops the refresh animation.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.Coupon2Adapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.presenter.CouponPresenter3;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.UserCouponView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class UserCouponFragment extends BaseFragment implements UserCouponView {
    private int couponType;

    private CouponPresenter3 couponPresenter;
    private Coupon2Adapter couponAdapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    public static UserCouponFragment newInstance(int couponType) {
        UserCouponFragment fragment = new UserCouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", couponType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_coupon;
    }

    @Override
    protected void initViews(View view) {
        // The type read here is used for every request and also passed to the adapter.
        couponType = getArguments().getInt("type");

        couponPresenter = new CouponPresenter3(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The header shows the last refresh time through the given pattern.
        ClassicsHeader header = new ClassicsHeader(getContext())
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the whole list; there is no paging on this screen.
                couponPresenter.loadCoupons(UserPrefs.getUserId(), "" + couponType);
            }
        });
        // Inflated once with no parent and reused whenever a response holds no coupons.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView rv_coupons = (RecyclerView) view.findViewById(R.id.rv_list);
        rv_coupons.setHasFixedSize(true);
        rv_coupons.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new Coupon2Adapter(getContext(), couponType);
        rv_coupons.setAdapter(couponAdapter);
        rv_coupons.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                couponAdapter.getHeaderLayoutCount(), true, 0));

        // Only taps on the use button act. Type 13 coupons open a shop or a product; every other
        // type opens the main screen with extra type 1.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCouponBean item = couponAdapter.getData().get(position);
                if (view.getId() == R.id.btn_used) {
                    switch (item.getC_type()) {
                        case 13:
                            int prid = item.getPrid();
                            // A prid of 0 means no single product, so the shop is opened by its
                            // shopNo; e.g. prid 57 opens product 57's detail page instead.
                            if (prid == 0) {
                                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                                intent.putExtra("shopNo", item.getShopNo());
                                startActivity(intent);
                            } else {
                                startActivity(ProductdetailsActivity.newIntent(getContext(),prid,1));
                            }
                            break;
                        default:
                            startActivity(MainActivity.getStartIntent(getContext()).putExtra("type", 1));
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load waits for the lazy-load hook rather than running in initViews.
        couponPresenter.loadCoupons(UserPrefs.getUserId(), "" + couponType);
    }

    @Override
    public void showUserCoupons(BaseResponse<List<UserCouponBean>> response) {
        // Code 0 is success. A null or empty list clears the adapter and shows emptyView; any
        // other code only shows the message as a toast and leaves the list as it was.
        if (response.getCode() == 0) {
            List<UserCouponBean> coupons = response.getData();
            if (coupons != null && coupons.size() > 0) {
                couponAdapter.setNewData(coupons);
            } else {
                couponAdapter.setNewData(null);
                couponAdapter.setEmptyView(emptyView);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation whether the load was started by a pull or by
        // onLazyLoad.
        refreshLayout.finishRefresh();
    }
}
