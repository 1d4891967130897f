/*
 * Shows the signed-in user's shopping cart grouped by shop, with product and shop check boxes,
 * quantity changes, deletion, shop coupon claiming and checkout. The cart comes from
 * ShopCarPresenter into showCartList, which keeps shops that have products in shopsBeanList, sorts
 * each shop's coupons by price and hands the list to ShoppingAdapter. Recommended products come
 * back through showRecommendProducts and fill a two-column grid whose header holds the cart list.
 * Every selection or quantity change runs recalculateTotal, which picks at most one coupon per
 * shop through getQuanPrice and stores the discount sum and the coupon id list in discount_all and
 * couponIds. The checkout button then reads those two fields.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.view2.ShopCartView;
import com.cn.nordenor.view2.CouponView;
import com.cn.nordenor.presenter.CouponPresenter;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.presenter.ShopCarPresenter;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.SubmitOrderActivity;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.adapter.ShopCouponAdapter;
import com.cn.nordenor.adapter.ShoppingAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters. The cart list is the header of the recommendation grid,
 * so the grid scrolls the whole page.
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener, OrderRecommendView, ShopCartView, CouponView {

    /**
     * Checkout bar. showCartList shows it when at least one shop still has products after
     * filtering, and hides it otherwise.
     */
    private RelativeLayout rel_jiesuan;

    private Context context;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView shopping_mRecyclerView;
    private ShoppingAdapter shoppingAdapter;
    private TextView totalPrice;
    private TextView tv_all;    //合计标题

    /**
     * 商品列表
     */
    private List<ShopCarListBean.ShopsBean> shopsBeanList = new ArrayList<>();
    private CheckBox selectAll;//全选
    private TextView tv_discount;//优惠总额
    private TextView tv_title; //标题(购物车数量)
    private TextView tv_quan_num;   //优惠券数量

    //悬浮布局
    private LinearLayout lin_zhanghuanquan;

    /**
     * Read once in findView: 1 shows both back arrows and any other value hides them. The
     * no-argument constructor leaves it at 0.
     */
    private int displayMode = 0;
    /**
     * Toggled by either manage button. While true, the checkout row is invisible and the delete
     * button is visible.
     */
    private boolean isEditModes = false;

    private TextView tv_commodity, tv_bianji, tv_bianji_1;
    private PopupWindow mPopupWindow;
    /**
     * RecommendPresenter that loads the recommended products after each successful cart response.
     */
    private RecommendPresenter couponPresenter;
    private RecommendAdapter recommendAdapter;
    private LinearLayout ly_recommnet;
    /**
     * Running sum of every vertical scroll delta of the recommendation grid. It is never reset, so
     * the floating bar's alpha follows the total distance scrolled.
     */
    private int scrollY;

    private View connect_empty;
    /**
     * Set to true only at the end of a successful showCartList. onResume refetches only after
     * that, so the first request comes from onLazyLoad.
     */
    private boolean loaded = false;

    //弹窗中显示的店铺优惠券列表
    final List<ShopCarListBean.ShopsBean.Coupons> mParentList2 = new ArrayList<>();
    //选中的优惠券结果列表
    private List<ShopCarListBean.ShopsBean.Coupons> mReultList2 = new ArrayList<>();
    /**
     * Built once in initPopup around mParentList2, so refilling that list and notifying the
     * adapter is enough to change what the popup shows.
     */
    private ShopCouponAdapter shopCouponAdapter;
    private LinearLayout lin_jiesuan;
    private ShopCarPresenter shopCarPresenter;
    /**
     * Sum of the prices of the coupons chosen by the last recalculateTotal. reSetAllInfo sets it
     * back to 0, and the checkout button claims coupons only when it is above 0.
     */
    private double discount_all = 0.00;//优惠总额
    /**
     * Comma-separated ids of the chosen coupons, with no trailing comma, for example "12,37". An
     * empty string when no coupon applies.
     */
    private String couponIds;

    private TextView tvAccount, tvDelete;   //结算 删除

    /**
     * Used only at checkout, to claim the chosen coupons before the order page opens.
     */
    private CouponPresenter checkoutPresenter;
    /**
     * Scratch list reused by every getQuanPrice call. It is cleared at the start of each call, so
     * it holds only the last shop's qualifying coupons.
     */
    private List<ShopCarListBean.ShopsBean.Coupons> mReultList = new ArrayList<>();//满足金额条件的优惠券
    /**
     * Scroll distance at which the floating bar becomes fully opaque. It is also the denominator
     * of the fade.
     */
    private int scrollThreshold = 500;

    /**
     * Leaves displayMode at 0, so both back arrows stay hidden.
     */
    public ShopFragment() {

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * The platform recreates fragments through the no-argument constructor, so a recreated
     * instance loses mode and falls back to displayMode 0.
     */
    @SuppressLint("ValidFragment")
    public ShopFragment(int mode) {
        this.displayMode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_shop;
    }

    /**
     * Order matters here. The presenters must exist before any callback arrives. findView binds
     * the views that reSetAllInfo writes to. initPopup creates tv_quan_num and shopCouponAdapter,
     * which the coupon button handler uses.
     */
    @Override
    protected void initViews(View view) {
        context = this.getActivity();
        shopCarPresenter = new ShopCarPresenter(this);
        checkoutPresenter = new CouponPresenter(this);
        couponPresenter = new RecommendPresenter(this);
        findView(view);
        initPopup();
        reSetAllInfo();     //重置页面信息
    }

    /**
     * First cart request: the loading dialog is shown first, and the result arrives in
     * showCartList.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        shopCarPresenter.getShopCarList(UserPrefs.getUserId(), UserPrefs.getUserRank());
    }

    @Override
    public void showMultipleCouponsReceived(BaseResponse<BaseBean> response) {
        // This opens the order page after the coupon claim returns, whatever the response holds.
        submitOrder();
    }

    /**
     * 提交结果购物车信息
     */
    private void submitOrder() {
        // Collects the rec_id of every checked product across all shops, in list order. For
        // example, two checked products "101" and "205" are sent as the "data" extra
        // ["101","205"].
        JSONArray jsonElements = new JSONArray();   //创建一个json数组
        for (int i = 0; i < shopsBeanList.size(); i++) {
            List<ShopCarListBean.ShopsBean.ProductListBean> productListBeans = shopsBeanList.get(i).getProductList();
            for (int j = 0; j < productListBeans.size(); j++) {
                ShopCarListBean.ShopsBean.ProductListBean bean = productListBeans.get(j);
                if (bean.isCheckbox()) {
                    jsonElements.add(bean.getRec_id());
                }
            }
        }

        // With nothing checked, only a toast is shown and no activity is started.
        if (jsonElements.size() == 0) {
            ToastUtil2.showToast("未选择商品");
            return;
        }
        startActivity(new Intent(getActivity(), SubmitOrderActivity.class).putExtra("data", JSON.toJSONString(jsonElements)));
    }

    /**
     * Refreshes the cart whenever the fragment returns to the foreground, for example after the
     * order page closes, but only once a first load has succeeded.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取购物车信息 更新
        if (loaded) {
            shopCarPresenter.getShopCarList(UserPrefs.getUserId(), UserPrefs.getUserRank());
        }
    }

    /**
     * Also ends the pull-to-refresh animation that the refresh listener started.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * Required by the coupon and cart view interfaces. This screen ignores this callback and the
     * three that follow.
     */
    @Override
    public void showNewUserCouponStatus(BaseResponse<MainCouponModel> response) {

    }

    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> response) {

    }

    @Override
    public void showCartMessage(String msg) {

    }

    @Override
    public void showCouponReceived(BaseResponse<BaseBean> response) {

    }

    /**
     * 为你推荐
     */
    @Override
    public void showRecommendProducts(RecommendBean response) {
        // A null response leaves the section as it was. A non-empty list replaces the adapter data
        // in one go, and loadMoreEnd marks that nothing more will load. An empty or null list
        // hides the recommend header block.
        if (response == null)
            return;
        List<RecommendBean.ListBean> list = response.getList();
        if (list != null && list.size() > 0) {
            ly_recommnet.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(list);
            recommendAdapter.loadMoreEnd();
        } else {
            ly_recommnet.setVisibility(View.GONE);
        }
    }


    /**
     * 查询购物车信息
     */
    @Override
    public void showCartList(BaseResponse<ShopCarListBean> response) {
        // Code 0 means success. Any other code only toasts the server message and leaves the cart,
        // totals and loaded flag unchanged.
        if (response.getCode() == 0) {
            ShopCarListBean shopCarListBean = response.getData();
            // Null data clears the adapter and shows the empty view, then returns before
            // recommendations are requested or loaded is set.
            if (shopCarListBean == null) {
                shoppingAdapter.setNewData(null);
                shoppingAdapter.setEmptyView(connect_empty);
                return;
            }
            // A null or empty shop list takes the else branch below: the checkout bar is hidden
            // and the empty view is shown.
            List<ShopCarListBean.ShopsBean> shopsBeans = shopCarListBean.getShops();
            if (shopsBeans != null && shopsBeans.size() > 0) {

                // shopsBeanList is the same list the adapter was built with, so it is cleared and
                // refilled in place rather than replaced.
                shopsBeanList.clear();
                int number = 0;

                // Shops whose product list is null or empty are dropped. number adds product_count
                // over every kept product, checked or not. For example, counts "2" and "3" give
                // 共5件商品. Integer.parseInt throws NumberFormatException on a non-numeric count.
                for (int i = 0; i < shopsBeans.size(); i++) {
                    if (shopsBeans.get(i).getProductList() != null) {
                        if (!(shopsBeans.get(i).getProductList().size() == 0)) {
                            List<ShopCarListBean.ShopsBean.Coupons> mParentList = shopsBeans.get(i).getCoupons();
                            // Sorted in place by price, lowest first, so that getQuanPrice can
                            // scan from the end for the highest-priced usable coupon.
                            sortCoupons(mParentList);
                            shopsBeans.get(i).setCoupons(mParentList);
                            shopsBeanList.add(shopsBeans.get(i));
                            List<ShopCarListBean.ShopsBean.ProductListBean> list = shopsBeans.get(i).getProductList();
                            for (int j = 0; j < list.size(); j++) {
                                int counts = Integer.parseInt(list.get(j).getProduct_count());
                                number += counts;
                            }
                        }
                    }
                }

                // Every shop may have been dropped, so the empty state is checked again after
                // filtering.
                if (shopsBeanList.size() == 0) {
                    rel_jiesuan.setVisibility(View.GONE);
                    shoppingAdapter.setNewData(null);
                    shoppingAdapter.setEmptyView(connect_empty);
                }else {
                    rel_jiesuan.setVisibility(View.VISIBLE);
                }

                tv_commodity.setText("共" + number + "件商品");
                tv_title.setText("购物车(" + number + ")");

                shoppingAdapter.setNewData(shopsBeanList);
            } else {
                rel_jiesuan.setVisibility(View.GONE);
                shoppingAdapter.setNewData(null);
                shoppingAdapter.setEmptyView(connect_empty);
            }
            // Recommendations are requested after every successful response, including an empty
            // cart.
            couponPresenter.loadCartRecommendProducts(UserPrefs.getUserId());  //为你推荐
            loaded = true;
            // Totals, discount and the select-all box go back to zero on each reload, whatever
            // check flags the new beans carry, until the next selection runs recalculateTotal.
            reSetAllInfo();     //重置页面信息
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    //绑定控件
    private void findView(View view) {
        // Views here come from two places: the fragment layout, and the inflated head layout that
        // holds the cart list, item count, manage button and second back arrow. The head layout is
        // later added as the grid's header.
        rel_jiesuan = view.findViewById(R.id.rel_jiesuan);
        tv_title = view.findViewById(R.id.tv_title);
        lin_zhanghuanquan = view.findViewById(R.id.lin_zhanghuanquan);

        //刷新控件
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The refresh layout does not take part in nested scrolling. Load more is also off while
        // the content does not fill the screen.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //回调: 重置页面并重新获取购物车
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The displayed totals are cleared before the request, so stale figures are not
                // shown while it runs.
                reSetAllInfo();     //重置页面信息
                shopCarPresenter.getShopCarList(UserPrefs.getUserId(), UserPrefs.getUserRank());    //重新获取购物车信息
            }
        });
        totalPrice = view.findViewById(R.id.totalPrice);    //总价格
        tv_all = view.findViewById(R.id.tv_all);
        tv_discount = view.findViewById(R.id.tv_discount);  //优惠总价格
        tvAccount = view.findViewById(R.id.tvAccount);      //结算
        lin_jiesuan = view.findViewById(R.id.linJieSuan);
        tvDelete = view.findViewById(R.id.tvDelete);        //删除
        tv_bianji = view.findViewById(R.id.tv_bianji);
        tv_bianji.setOnClickListener(this);  //编辑
        tvDelete.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
        // Both layouts are inflated without a parent: one becomes the grid header and the other
        // the cart adapter's empty view.
        View head = getLayoutInflater().inflate(R.layout.item_shopcar_top, null);
        connect_empty = getLayoutInflater().inflate(R.layout.item_shopcar_emptyview, null);

        //1.找到recyclerView
        shopping_mRecyclerView = head.findViewById(R.id.mRecyclerView);
        // The inner cart list does not scroll on its own. It sits in the header, and the outer
        // recommendation grid moves the page.
        shopping_mRecyclerView.setHasFixedSize(true);
        //2.禁止嵌套滑动
        shopping_mRecyclerView.setNestedScrollingEnabled(false);
        //禁止刷新闪烁
        ((SimpleItemAnimator) shopping_mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //3.给recyclerView一个布局管理器。
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        shopping_mRecyclerView.setLayoutManager(layoutManager);
        //4.创建适配器
        shoppingAdapter = new ShoppingAdapter(R.layout.layout_shopping_recy_item, shopsBeanList, getActivity());
        // position is an index into shopsBeanList, because the cart adapter's items are shops.
        shoppingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // The shop box copies its new state to each of the shop's products, then
                    // updates the select-all box from the shop flags.
                    case R.id.mCheckBox://商家内商品的全选按钮
                        boolean checked = ((CheckBox) view).isChecked();
                        shopsBeanList.get(position).setCheckbox(checked);
                        for (int i = 0; i < shopsBeanList.get(position).getProductList().size(); i++) {
                            shopsBeanList.get(position).getProductList().get(i).setCheckbox(checked);
                        }
                        shoppingAdapter.notifyDataSetChanged();
                        updateAllCheckState();
                        break;
                    // Copies the tapped shop's coupons into mParentList2, the popup adapter's
                    // list, and updates the count title before showing the popup at the bottom of
                    // the screen.
                    case R.id.tvLingQuan://领取优惠券
                        List<ShopCarListBean.ShopsBean.Coupons> couponsBeans = shopsBeanList.get(position).getCoupons();
                        tv_quan_num.setText("共" + couponsBeans.size() + "张优惠券");
                        mParentList2.clear();
                        mParentList2.addAll(couponsBeans);
                        shopCouponAdapter.notifyDataSetChanged();
                        if (mPopupWindow == null) return;
                        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });

        // A quantity change stores the new count as a string, recomputes totals and then posts it
        // to the server. A check change updates the product, then its shop, then select-all. The
        // shop flag has to be set before updateAllCheckState reads it.
        shoppingAdapter.setOnProductChangeListener((groupPosition, childPosition, isChecked, isNumberChange, number) -> {
            if (isNumberChange) {

                //更新数量
                shopsBeanList.get(groupPosition).getProductList().get(childPosition).setProduct_count("" + number);
                recalculateTotal();
                // The server update is sent after the local total has already changed. Nothing
                // here reverts the local count if the request fails.
                updateProductCount(shopsBeanList.get(groupPosition).getProductList().get(childPosition).getRec_id(), number);
            } else {

                //更新商品
                shopsBeanList.get(groupPosition).getProductList().get(childPosition).setCheckbox(isChecked);
                updateShopCheckState(groupPosition);
                updateAllCheckState();
            }
        });

        shopping_mRecyclerView.setAdapter(shoppingAdapter);
        //全选
        selectAll = view.findViewById(R.id.allCheckBox);   //全选按钮
        selectAll.setOnClickListener(this);

        //商品数量
        tv_commodity = head.findViewById(R.id.tv_commodity);
        tv_bianji_1 = head.findViewById(R.id.tv_bianji_1);

        tv_bianji_1.setOnClickListener(this);
        //空购物车 去逛逛
        TextView btn_goshopping = connect_empty.findViewById(R.id.btn_goshopping);
        btn_goshopping.setOnClickListener(this);
        ly_recommnet = head.findViewById(R.id.ly_recommnet);

        ImageView img_back = view.findViewById(R.id.img_back);
        ImageView img_back_1 = head.findViewById(R.id.img_back_1);
        img_back.setOnClickListener(this);
        img_back_1.setOnClickListener(this);
        // Both back arrows share one visibility rule, so the one in the fixed bar and the one in
        // the scrolling header always match.
        if (displayMode == 1) {
            img_back.setVisibility(View.VISIBLE);
            img_back_1.setVisibility(View.VISIBLE);
        } else {
            img_back.setVisibility(View.GONE);
            img_back_1.setVisibility(View.GONE);
        }

        RecyclerView mReccomend_mRecyclerView = view.findViewById(R.id.rv_list);
        mReccomend_mRecyclerView.setHasFixedSize(true);
        // Recommended products are laid out two per row, below the cart header.
        mReccomend_mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new RecommendAdapter(getContext());
        mReccomend_mRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.addHeaderView(head);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        mReccomend_mRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        mReccomend_mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY adds up every dy since the view was created. At 200 or below the bar is
                // hidden. Between 200 and scrollThreshold, alpha is scrollY / scrollThreshold, for
                // example 350 / 500 = 0.7, so it first appears at about 0.4. From scrollThreshold
                // upward it is fully opaque.
                scrollY += dy;
                if (scrollY <= 200) {
                    lin_zhanghuanquan.setAlpha(0);
                    lin_zhanghuanquan.setVisibility(View.GONE);

                } else if (scrollY > 200 && scrollY < scrollThreshold) {
                    float alpha = (float) scrollY / (float) scrollThreshold;
                    lin_zhanghuanquan.setVisibility(View.VISIBLE);
                    lin_zhanghuanquan.setAlpha(alpha);

                } else {
                    lin_zhanghuanquan.setAlpha(1);
                }
            }
        });

        // The load-more callback does nothing. showRecommendProducts ends load-more as soon as it
        // fills the grid.
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, mReccomend_mRecyclerView);

    }

    /**
     * 更新店铺的全选状态
     */
    private void updateShopCheckState(int groupPosition) {
        // A shop counts as checked only when every product is checked. The first unchecked product
        // clears the flag and returns early. A shop with no products ends up checked. Both paths
        // refresh the adapter and the totals.
        List<ShopCarListBean.ShopsBean.ProductListBean> shopItems = shopsBeanList.get(groupPosition).getProductList();
        for (int i = 0; i < shopItems.size(); i++) {
            if (!shopItems.get(i).isCheckbox()) {
                shopsBeanList.get(groupPosition).setCheckbox(false);
                shoppingAdapter.notifyDataSetChanged();
                recalculateTotal();
                return;
            }

        }
        shopsBeanList.get(groupPosition).setCheckbox(true);
        shoppingAdapter.notifyDataSetChanged();
        recalculateTotal();
    }

    /**
     * 更新购物车的全选状态
     */
    private void updateAllCheckState() {
        // Same rule one level up: select-all is checked only when every shop flag is set. An empty
        // cart therefore checks it. Both paths recompute the totals.
        for (int i = 0; i < shopsBeanList.size(); i++) {
            if (!shopsBeanList.get(i).isCheckbox()) {
                selectAll.setChecked(false);
                recalculateTotal();
                return;
            }
        }
        selectAll.setChecked(true);
        recalculateTotal();
    }

    /**
     * 重置购物车信息
     */
    private void reSetAllInfo() {
        // This resets the display together with discount_all and couponIds.
        discount_all = 0;
        couponIds = "";
        // Only the select-all box is cleared here. The product and shop check flags in
        // shopsBeanList keep their values.
        selectAll.setChecked(false);
        tv_all.setText("合计：");
        tv_discount.setVisibility(View.GONE);
        totalPrice.setText(CommonUtils.buildYuanPriceSpan(getContext(), 0.00, 12, 16, false));
        tvAccount.setText("结算（0）");
    }


    /**
     * 初始化弹窗
     */
    private void initPopup() {
        //1.得到contentView
        if (mPopupWindow == null) {
            // Built only when mPopupWindow is null, so later calls reuse the same window, list and
            // adapter.
            View contentView = View.inflate(getActivity(), R.layout.layout_product_coupon_popu_view, null);
            //2.设置contentView
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            UiHelper.setLayoutInScreen(mPopupWindow, true);
            mPopupWindow.setAnimationStyle(R.style.dialog_style);
            //设置可点击
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // On the older platform versions this library targets, a PopupWindow needs a
            // background drawable to close on outside touch. The drawable is set just above, and
            // together with focusable and outside-touchable it lets a tap outside or the back key
            // dismiss the popup.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            RecyclerView shop_coupon_mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
            tv_quan_num = contentView.findViewById(R.id.tv_quan_num);

            shop_coupon_mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter wraps mParentList2 itself. The coupon button handler refills that list
            // rather than creating a new adapter.
            if (shopCouponAdapter == null) {
                shopCouponAdapter = new ShopCouponAdapter(R.layout.layout_product_coupon_popu_recy_item, mParentList2, getActivity());
                shop_coupon_mRecyclerView.setAdapter(shopCouponAdapter);
                shopCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            // Claims the tapped coupon by its id. The position is passed on so the
                            // matching entry can be marked once the claim succeeds.
                            case R.id.lin_linqu://优惠券
                                //领取优惠券
                                ShopFragment.this.receiveCoupon("" + mParentList2.get(position).getCouponId(), position);
                                break;
                        }
                    }
                });
            }
            //点击关闭
            contentView.findViewById(R.id.relayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            //点击完成
            contentView.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
        // Closes the popup if it is open when this runs.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 按优惠金额升序排序
     */
    private void sortCoupons(List<ShopCarListBean.ShopsBean.Coupons> dataList) {
        // Bubble sort by price, lowest first, done in place. It makes size-1 full passes, and
        // equal prices keep their order. For example, prices 10, 5, 20 become 5, 10, 20. An empty
        // or one-item list is left as is.
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = 0; j < dataList.size() - 1; j++) {
                if (dataList.get(j).getPrice() > dataList.get(j + 1).getPrice()) {
                    ShopCarListBean.ShopsBean.Coupons temp = dataList.get(j);
                    dataList.set(j, dataList.get(j + 1));
                    dataList.set(j + 1, temp);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves the manage buttons, checkout, delete, select-all, both back arrows
        // and the empty-cart shopping button.
        switch (view.getId()) {
            case R.id.tv_bianji:
            case R.id.tv_bianji_1:
                // Entering edit mode unchecks every product and shop, so deletion starts from
                // nothing selected, and the totals are recomputed to zero. Leaving edit mode does
                // not restore the earlier selection.
                if (!isEditModes) {   //不是编辑模式
                    isEditModes = true;
                    tv_bianji.setText("完成");
                    tv_bianji_1.setText("完成");
                    lin_jiesuan.setVisibility(View.INVISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    selectAll.setChecked(false);    //全选-false
                    for (int j = 0; j < shopsBeanList.size(); j++) {
                        shopsBeanList.get(j).setCheckbox(false);
                        for (int i = 0; i < shopsBeanList.get(j).getProductList().size(); i++) {

                            shopsBeanList.get(j).getProductList().get(i).setCheckbox(false);
                        }
                        // Each shop row is refreshed on its own with the cleared state.
                        shoppingAdapter.refreshItem(j, false);
                    }
                    recalculateTotal();
                } else {
                    isEditModes = false;
                    tv_bianji.setText("管理");
                    tv_bianji_1.setText("管理");
                    lin_jiesuan.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tvAccount://结算
                // couponIds and discount_all come from the last recalculateTotal. With a discount,
                // the coupons are claimed first with receiveMultipleCoupons, and submitOrder runs
                // only from showMultipleCouponsReceived once that response arrives.
                if (discount_all > 0) {   //有优惠时先提交优惠券
                    loadingDialog.show();
                    // The loading dialog stays up while the claim runs. Its result arrives in
                    // showMultipleCouponsReceived.
                    checkoutPresenter.receiveMultipleCoupons(UserPrefs.getUserId(), couponIds);
                } else {
                    submitOrder();
                }
                break;
            case R.id.tvDelete://删除
                //删除
                showDelete();
                break;
            // selectAll already holds its new state when the click arrives. That state is copied
            // to every shop and product before the list and totals are refreshed.
            case R.id.allCheckBox:
                //选中或取消全部
                boolean isChecked = selectAll.isChecked();
                for (int j = 0; j < shopsBeanList.size(); j++) {
                    shopsBeanList.get(j).setCheckbox(isChecked);
                    for (int i = 0; i < shopsBeanList.get(j).getProductList().size(); i++) {

                        shopsBeanList.get(j).getProductList().get(i).setCheckbox(isChecked);
                    }
                }
                shoppingAdapter.notifyDataSetChanged();
                recalculateTotal();
                break;
            case R.id.img_back_1:
            case R.id.img_back:
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(this.getActivity()).finish();
                break;
            case R.id.btn_goshopping:
                startActivity(MainActivity.getStartIntent(getContext()));
                // Posts a MessageEvent through the default EventBus after starting the main
                // activity, for subscribers listening for that string.
                EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                break;
            default:
                break;
        }
    }

    /**
     * 提示弹框
     */
    private void showDelete() {

        // Deletion runs only from the positive button. The negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message = "确定删除所选商品吗？";
        builder.setMessage(message).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProducts();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 删除方法
     */
    private void deleteProducts() {
        // Each checked rec_id is added with a leading comma, and substring(1) then drops the first
        // one. For example, "101" and "205" give ",101,205" and then "101,205".
        String recids = "";
        for (int i = 0; i < shopsBeanList.size(); i++) {
            List<ShopCarListBean.ShopsBean.ProductListBean> products = shopsBeanList.get(i).getProductList();
            for (int j = 0; j < products.size(); j++) {
                if (true == products.get(j).isCheckbox()) {
                    recids += "," + products.get(j).getRec_id();
                }
            }
        }
        // With no product checked, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(recids)) {
            ToastUtil2.showToast("未选择商品");
            return;
        }
        recids = recids.substring(1);
        // Deletion goes straight through OkHttpUtils rather than a presenter. Errors are ignored.
        OkHttpUtils.post().url(ApiEndpoints.cartDeleteUrl)
                .addParams("recid", recids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any response body counts as success: select-all is cleared, a toast is
                        // shown and the cart is fetched again from the server.
                        selectAll.setChecked(false);
                        ToastUtil2.showToast("删除成功");
                        shopCarPresenter.getShopCarList(UserPrefs.getUserId(), UserPrefs.getUserRank());
                    }
                });
    }

    /**
     * 重新计算总价格
     */
    private void recalculateTotal() {
        // For each shop, adds price × count of its checked products to both the grand total and
        // the shop subtotal, then picks at most one coupon from that subtotal. For example,
        // checked items 30.0 × 2 give a subtotal of 60. With coupons (minusprice 50, price 5) and
        // (minusprice 100, price 15), only the first qualifies, so the discount is 5 and the total
        // shown is 55.
        discount_all = 0;   //优惠券总价格
        couponIds = "";     //优惠券id
        mReultList2.clear();
        double totalPrices = 0;
        int selectProduct = 0;
        for (int i = 0; i < shopsBeanList.size(); i++) {
            List<ShopCarListBean.ShopsBean.Coupons> mParentList = shopsBeanList.get(i).getCoupons();
            double totalPrice_shop = 0.00;
            // Unchecked products add nothing, so a shop with nothing checked has a subtotal of 0
            // and gets no coupon.
            for (int j = 0; j < shopsBeanList.get(i).getProductList().size(); j++) {
                if (shopsBeanList.get(i).getProductList().get(j).isCheckbox()) {
                    selectProduct++;    //选中商品数量加1
                    // Price and count are stored as strings. A malformed value throws
                    // NumberFormatException from here.
                    Double price = Double.parseDouble(shopsBeanList.get(i).getProductList().get(j).getShop_price());
                    int counts = Integer.parseInt(shopsBeanList.get(i).getProductList().get(j).getProduct_count());

                    totalPrices += (price * counts);// 总价格
                    totalPrice_shop += (price * counts);// 单个店铺下的总价格
                }
            }

            // A shop with a subtotal of 0 gets no coupon, even one with minusprice 0.
            ShopCarListBean.ShopsBean.Coupons coupons = totalPrice_shop > 0 ? getQuanPrice(mParentList, totalPrice_shop) : null;
            // Only shops with a usable coupon add an entry, so mReultList2 can be shorter than
            // shopsBeanList.
            if (coupons != null) { //如果有可用优惠券加入结果列表
                mReultList2.add(coupons);
            }
        }

        //合计优惠券
        if (mReultList2 != null && mReultList2.size() > 0) {
            // Adds up the chosen coupons' prices and joins their ids. The last id gets no trailing
            // comma, which gives couponIds in the form the checkout claim sends.
            for (int k = 0; k < mReultList2.size(); k++) {
                ShopCarListBean.ShopsBean.Coupons coupon = mReultList2.get(k);
                discount_all += coupon.getPrice();
                int couponId = coupon.getCouponId();
                if (k == mReultList2.size() - 1) {
                    couponIds += couponId;
                } else {
                    couponIds += couponId + ",";
                }
            }
        }
        //合计优惠券价格
        if (discount_all > 0) {
            // With a discount, the title changes to the discounted label and the 共减 line is shown.
            tv_discount.setVisibility(View.VISIBLE);
            tv_all.setText("优惠合计：");
            tv_discount.setText(CommonUtils.buildPriceSpan(getContext(), "共减：¥", discount_all, 12, 13, false));
            // The discount is taken off the grand total, not off each shop's subtotal.
            totalPrices = totalPrices - discount_all;
        } else {
            tv_all.setText("合计：");
            tv_discount.setVisibility(View.GONE);
        }
        totalPrice.setText(CommonUtils.buildYuanPriceSpan(getContext(), totalPrices, 12, 16, false));
        // The checkout label counts checked product lines, not quantities. Two checked lines with
        // 3 units each show 结算（2）.
        tvAccount.setText("结算（" + selectProduct + "）");
    }


    /**
     * 增加(减少)商品数量
     */

    private void updateProductCount(String recId, int product_count) {
        // Posts the new count for one cart row. The callback ignores the response body and
        // recounts from the local shopsBeanList, where the count was already updated. On error
        // nothing happens.
        OkHttpUtils.post().url(ApiEndpoints.updateCartUrl)
                .addParams("recid", recId)
                .addParams("pcount", product_count + "")
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same summing rule as showCartList: every product's count, checked or
                        // not, in shops with a non-empty product list.
                        int product_number = 0;
                        for (int i = 0; i < shopsBeanList.size(); i++) {
                            if (shopsBeanList.get(i).getProductList() != null) {
                                if (!(shopsBeanList.get(i).getProductList().size() == 0)) {
                                    List<ShopCarListBean.ShopsBean.ProductListBean> list = shopsBeanList.get(i).getProductList();
                                    for (int j = 0; j < list.size(); j++) {
                                        int counts = Integer.parseInt(list.get(j).getProduct_count());
                                        product_number += counts;
                                    }
                                }
                            }
                        }
                        tv_commodity.setText("共" + product_number + "件商品");
                        tv_title.setText("购物车(" + product_number + ")");
                    }
                });
    }

    /**
     * 从价格从低到高排列的优惠券中, 取满足店铺金额且未超出使用次数的最大一张
     */
    private ShopCarListBean.ShopsBean.Coupons getQuanPrice(List<ShopCarListBean.ShopsBean.Coupons> list, double productPrice) {
        // Two passes. The first keeps, in sorted price order, the coupons whose minusprice is at
        // most the subtotal. The second walks that list from the end and returns the first coupon
        // with use_count below limitnum. It returns null when nothing qualifies or the list is
        // empty.
        LogUtil.logDebug("获取优惠券区间", "productPrice:" + productPrice);
        // The shared scratch list is cleared here so coupons from the previous shop's call do not
        // leak in.
        mReultList.clear();
        for (int i = 0; i < list.size(); i++) {
            ShopCarListBean.ShopsBean.Coupons coupons = list.get(i);
            if (productPrice >= coupons.getMinusprice()) {
                mReultList.add(coupons);
            }
        }
        if (mReultList != null && mReultList.size() > 0) {
            // Walking from the end returns the highest-priced qualifying coupon. For example, with
            // a subtotal of 120 and qualifying prices 5, 10, 15 where the 15 coupon has use_count
            // equal to limitnum, the 10 coupon is returned.
            for (int i = mReultList.size() - 1; i >= 0; i--) {
                ShopCarListBean.ShopsBean.Coupons coupons = mReultList.get(i);
                double minusprice = coupons.getMinusprice();
                int limitnum = coupons.getLimitnum();
                int use_count = coupons.getUse_count();
                if (productPrice >= minusprice && use_count < limitnum) {
                    return coupons;
                }
            }
        }
        return null;
    }

    //领取优惠券
    private void receiveCoupon(String CouponId, int position) {
        // An empty user id means nobody is signed in. The popup is closed first so the login
        // screen is not left behind it.
        if (UserPrefs.getUserId().equals("")) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // Sends the claim directly with OkHttpUtils. Network errors are ignored.
        OkHttpUtils.post().url(ApiEndpoints.shopCouponUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("CouponId", CouponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // errmsg is read and toasted before code is checked. A reply missing
                            // either key throws JSONException, which is caught and printed, so the
                            // coupon is not marked.
                            JSONObject jsonObject = new JSONObject(response);
                            String errmsg = jsonObject.getString("errmsg");
                            ContextToast.showToast(getActivity(), errmsg);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // mParentList2 holds the same coupon objects as the shop's own
                                // list, because addAll copies references. Setting the count here
                                // therefore also changes the coupon inside shopsBeanList.
                                mParentList2.get(position).setCount(1);
                                shopCouponAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
