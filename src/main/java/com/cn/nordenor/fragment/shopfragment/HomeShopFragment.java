/*
 * Shows one shop's home page: a header with shop details and a follow toggle, a collapsing app
 * bar, and a two-column product grid that pages in 20 items at a time under three sort tabs.
 * initViews reads shopNo and isLiving from the arguments, creates both presenters, binds views and
 * registers with EventBus. onLazyLoad then asks for shop info, and showShopInfo fills the header
 * before requesting products for currpage with the current order and dir. showShopProducts
 * replaces the list on page 1 and appends on later pages. The sort tabs, the offset listener and
 * imgColorChange share isDefaultSort, isTwo, state, headerExpanded and unselectedTabColor, so the
 * tab colours and sort icon follow both the selected tab and the scroll position.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.view2.ShopCartView;
import com.cn.nordenor.view2.ShopView;
import com.cn.nordenor.presenter.ShopPresenter;
import com.cn.nordenor.presenter.ShopCarPresenter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.adapter.ShopHomeGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for header views, sort tabs, the search box and the unfollow popup
 * buttons, and as the view callback target for both ShopPresenter and ShopCarPresenter.
 */
public class HomeShopFragment extends BaseFragment implements View.OnClickListener,
        ShopCartView, ShopView {

    private RecyclerView mRecyclerView;
    private TextView ed_sousuo;
    private TextView tv_1, tv_2, tv_3;
    private ImageView img_paixu;
    /**
     * Read from the "args_page" argument, sent with every shop-info and product request, and
     * passed on to chat, store-image and search screens.
     */
    private String shopNo = "";
    private ShopPresenter presenter;
    /**
     * Exactly one tab is meant to be selected: tv_1 while isDefaultSort, tv_2 while isTwo, and
     * tv_3 when both are false and state is 1 or 2. The tv_1 and tv_2 handlers reset state to 0.
     */
    private boolean isDefaultSort = true;//默认排序
    private boolean isTwo = false;//上新
    private int state = 0;//默认、0 降序、1升序、2
    private ImageView collection,img;
    private PopupWindow PopMenu;
    private ImageView img_dian;
    private ShopInfoBean shopInfo;
    private ShopHomeGoodsAdapter mAdapter;
    private boolean isGuanzhu;
    private TextView Guanzhu, buy, sell;
    private TextView vip, name, fans;
    private LinearLayout lin_buysale;
    private CommonPopWindow popWindow;
    private View emptyView;
    /**
     * Page number starts at 1. Every sort change and refreshProducts puts it back to 1, and
     * load-more raises it by one per request.
     */
    private int currpage = 1;
    private String pageSize = "20";
    /**
     * order is "1", "2" or "3" according to the selected tab. dir is "desc" except after an odd
     * number of repeat taps on tv_3.
     */
    private String order = "1";
    private String dir = "desc";
    private boolean isLiving;
    private ShopCarPresenter presenter2;
    /**
     * Sent as a string with every product request and the search intent. Its default is 0.
     */
    private int cid;

    private View main_content;
    /**
     * Collapse distance used as the divisor in onOffsetChanged. Its 200 default applies until the
     * post callback in bindViews measures the real top-bar height.
     */
    private int barHeight = 200;
    private FeedbackPopup feedbackPopup;

    private LinearLayout title, top;
    /**
     * True only while the app bar offset is exactly 0. imgColorChange reads it to choose the white
     * icon variants.
     */
    private boolean headerExpanded = true;
    /**
     * Colour of the sort tabs not selected, kept by onOffsetChanged: white while the header is
     * expanded or less than half collapsed, grey after that. The tab handlers give it to the
     * tabs they leave.
     */
    private String unselectedTabColor = "#ffffff";


    private View bgView;
    private AppBarLayout appbar;
    private Star mRatingBar;
    private LinearLayout mLinShopName;


    /**
     * Callers check shopInfo for null first. The result comes back in collectionShop, which
     * updates isGuanzhu and the label on success.
     */
    private void guanzhu() {
        loadingDialog.show();
        presenter.collectShop(UserPrefs.getUserId(), shopInfo.getShopid() + "");
    }

    /**
     * Calls cancelCollectShop. showCancelCollectShopResult handles the result and marks the shop
     * as not followed.
     */
    private void quxiaoguanzhu() {
        loadingDialog.show();
        presenter.cancelCollectShop(UserPrefs.getUserId(), shopInfo.getShopid() + "");
    }


    /**
     * Builds the screen in one pass. presenter2 must exist before the cart click listener can use
     * it, and mAdapter must exist before the item decoration reads its header count and before
     * listeners are attached.
     */
    private void bindViews(View view) {
        presenter2 = new ShopCarPresenter(this);
        Guanzhu = (TextView) view.findViewById(R.id.tvGuanzhu);
        buy = (TextView) view.findViewById(R.id.tvbuy);
        sell = (TextView) view.findViewById(R.id.tvsell);
        lin_buysale = (LinearLayout) view.findViewById(R.id.lin_buysale);
        main_content = view.findViewById(R.id.main_content);
        // The popup is anchored on main_content. Menu six delegates sharing to the host activity,
        // and the cast means this fragment must be hosted by ShopHomeActivity.
        feedbackPopup = new FeedbackPopup(getActivity(), main_content, 2);
        feedbackPopup.setListener(new FeedbackPopup.FeedbackPopupListener() {
            @Override
            public void onMenuSix() {
                ((ShopHomeActivity) getActivity()).shareShop();
            }

            @Override
            public void onMenuSeven() {
                openChat();
            }

        });
        img_dian = view.findViewById(R.id.img_dian);
        img_dian.setOnClickListener(this);
        name = view.findViewById(R.id.shopName);
        vip = view.findViewById(R.id.tv_tag_v);
        fans = view.findViewById(R.id.tvFensi);
        view.findViewById(R.id.img_back).setOnClickListener(this);
        view.findViewById(R.id.lin_shop_shouchang).setOnClickListener(this);
        collection = view.findViewById(R.id.img_shouchang);
        mLinShopName = view.findViewById(R.id.lin_shop_name);
        mLinShopName.setOnClickListener(this);

        // Inflated once and reused whenever page 1 comes back null or empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);//空数据
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new ShopHomeGoodsAdapter(getContext());
        // The 6 dp gap is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(),6),mAdapter.getHeaderLayoutCount(),true,1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the adapter's data list.
                ShopHomeProductBean.ListBean item = mAdapter.getData().get(position);
                Intent intent;
                intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("isLiving",isLiving);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_shopcar:
                        // An empty user id means the user is not logged in, so the login screen
                        // opens instead and nothing is added.
                        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        int productId = mAdapter.getData().get(position).getId();

                        // The product id is converted to a string. The presenter replies through
                        // ShopCartView, whose showCartMessage shows a toast.
                        presenter2.addToCart(productId+ "", "", "1", UserPrefs.getUserId(), "1","");

                        break;
                }

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. If the response is null, showShopProducts
                // lowers it again, so a failed page 2 sets currpage back to 1 and the next
                // load-more asks for page 2 again.
                currpage++;
                presenter.loadShopProducts(cid + "", "", pageSize, currpage + "", shopNo,  order,dir);
            }
        }, mRecyclerView);
        img = view.findViewById(R.id.img);

        ed_sousuo = view.findViewById(R.id.ed_sousuo);
        ed_sousuo.setOnClickListener(this);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);
        img_paixu = view.findViewById(R.id.img_paixu);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        top = view.findViewById(R.id.lintoor);
        // The post runs after layout, so the measured height is real rather than 0. The height
        // becomes barHeight and is also handed to the host activity's selectSortItem.
        top.post(new Runnable() {
            @Override
            public void run() {
                barHeight = top.getHeight();

                ((ShopHomeActivity) getActivity()).selectSortItem(barHeight);

            }
        });
        title = view.findViewById(R.id.lin_sousuo);

        bgView = view.findViewById(R.id.view_bg);
        appbar = view.findViewById(R.id.appbar);
        // Removing the state list animator keeps the app bar from raising its own elevation as it
        // collapses, leaving the fixed 0.1 elevation.
        appbar.setStateListAnimator(null);
        appbar.setElevation(0.1f);
        mRatingBar = view.findViewById(R.id.mRatingBar);


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {//verticalOffset == 0看到的是白色字体,
                // Collapse fraction. With barHeight 200, an offset of -50 gives 0.25, so the tabs
                // stay white, the title alpha is 0.75 and the background alpha is 63. An offset of
                // -150 gives 0.75, so the tabs turn grey, the title alpha is 0.75 and the
                // background alpha is 191.
                float alpha = (float) (verticalOffset * -1) / barHeight;
                unselectedTabColor = verticalOffset == 0 || alpha < 0.5 ? "#ffffff" : "#666666";
                // There are three cases: fully expanded (offset 0), fully collapsed (offset
                // exactly -barHeight, which makes alpha 1), and everything in between, which is
                // split at 0.5.
                if (verticalOffset == 0) {
                    bgView.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    title.setBackgroundResource(R.drawable.shape_shop_home_et);
                    ed_sousuo.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                    // Whichever flag holds decides which tab stays red. The two others take the
                    // white unselected colour that matches the expanded header.
                    if(isDefaultSort){
                        setTabColor(tv_1,"#f02b2b");
                        setTabColor(tv_2,"#ffffff");
                        setTabColor(tv_3,"#ffffff");
                    }else if(isTwo){
                        setTabColor(tv_1,"#ffffff");
                        setTabColor(tv_2,"#f02b2b");
                        setTabColor(tv_3,"#ffffff");
                    }else if(state != 0){
                        setTabColor(tv_1,"#ffffff");
                        setTabColor(tv_2,"#ffffff");
                        setTabColor(tv_3,"#f02b2b");
                    }
                    // headerExpanded is set before imgColorChange so that the icon picks the white
                    // variant matching the white tabs.
                    headerExpanded = true;
                    imgColorChange();
                } else if (alpha == 1) {
                    title.setAlpha(1);
                    title.setBackgroundResource(R.drawable.home_title_to_state);

                    ed_sousuo.setTextColor(getResources().getColor(R.color.black_999));
                    bgView.setBackgroundColor(Color.argb(255, 244, 244, 244));
                    if(isDefaultSort){
                        setTabColor(tv_1,"#f02b2b");
                        setTabColor(tv_2,"#666666");
                        setTabColor(tv_3,"#666666");
                    }else if(isTwo){
                        setTabColor(tv_1,"#666666");
                        setTabColor(tv_2,"#f02b2b");
                        setTabColor(tv_3,"#666666");
                    }else if(state != 0){
                        setTabColor(tv_1,"#666666");
                        setTabColor(tv_2,"#666666");
                        setTabColor(tv_3,"#f02b2b");
                    }
                    headerExpanded = false;
                    imgColorChange();
                } else {
                    // Any partial offset counts as not expanded, so the sort icon switches to the
                    // dark variants as soon as scrolling starts, even while the tabs are still
                    // white.
                    headerExpanded = false;
                    imgColorChange();

                    // Uses the same 0.5 threshold as unselectedTabColor, so tabs repainted here
                    // agree with tabs later repainted by the click handlers.
                    if (alpha >= 0.5) {
                        title.setAlpha(alpha);
                        title.setBackgroundResource(R.drawable.home_title_to_state);
                        ed_sousuo.setTextColor(getResources().getColor(R.color.black_999));
                        if(isDefaultSort){
                            setTabColor(tv_1,"#f02b2b");
                            setTabColor(tv_2,"#666666");
                            setTabColor(tv_3,"#666666");
                        }else if(isTwo){
                            setTabColor(tv_1,"#666666");
                            setTabColor(tv_2,"#f02b2b");
                            setTabColor(tv_3,"#666666");
                        }else if(state != 0){
                            setTabColor(tv_1,"#666666");
                            setTabColor(tv_2,"#666666");
                            setTabColor(tv_3,"#f02b2b");
                        }
                    } else {
                        title.setBackgroundResource(R.drawable.shape_shop_home_et);
                        ed_sousuo.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        // Below half collapse, the expanded-style title fades out as alpha rises.
                        // Above half, the collapsed-style title fades in with alpha.
                        title.setAlpha(1-alpha);
                        if(isDefaultSort){
                            setTabColor(tv_1,"#f02b2b");
                            setTabColor(tv_2,"#ffffff");
                            setTabColor(tv_3,"#ffffff");
                        }else if(isTwo){
                            setTabColor(tv_1,"#ffffff");
                            setTabColor(tv_2,"#f02b2b");
                            setTabColor(tv_3,"#ffffff");
                        }else if(state != 0){
                            setTabColor(tv_1,"#ffffff");
                            setTabColor(tv_2,"#ffffff");
                            setTabColor(tv_3,"#f02b2b");
                        }
                    }
                    // The grey page background fades in linearly from 0 to 255 as the header
                    // collapses.
                    bgView.setBackgroundColor(Color.argb((int) (alpha * 255), 244, 244, 244));

                }

            }
        });
    }

    /**
     * Opens a chat with the shop's owner. A logged-out user is sent to login, a null shopInfo does
     * nothing, and if the shop's user id equals the current user id a toast is shown instead of
     * starting chat.
     */
    private void openChat() {
        if("" .equals(UserPrefs.getUserId())){
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else {
            if (shopInfo == null) return;
            String shopId = shopInfo.getShopuserid() + "";
            if(shopId.equals(UserPrefs.getUserId())){
                ContextToast.showToast(getActivity(),"不能和自己聊天");
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("shopid", shopInfo.getShopid() + "");
                intent.putExtra("toUserId", shopId);
                intent.putExtra("type", "1");
                intent.putExtra("name", shopInfo.getNickname());
                intent.putExtra("head_img", shopInfo.getHead_url());
                intent.putExtra("shopNo",shopNo);
                intent.putExtra("shopName",shopInfo.getShopname());
                startActivity(intent);
            }
        }
    }

    /**
     * Picks the sort icon from state and from whether the header is expanded (headerExpanded). State 0 gets
     * the neutral icon.
     */
    private void imgColorChange() {
        // State 1 is descending and state 2 is ascending, as set by the tv_3 handler. For example,
        // state 2 with a collapsed header shows img_paixu_top, and the same state expanded shows
        // img_paixu_top_bai.
        if (!headerExpanded) {
            switch (state){
                case 0:
                    img_paixu.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu));
                    break;
                case 1:
                    img_paixu.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_bottom));

                    break;
                case 2:
                    img_paixu.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_top));
                    break;

            }

        } else {
            switch (state) {
                case 0:
                    img_paixu.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_bai));
                    break;
                case 1:
                    img_paixu.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_bottom_bai));

                    break;
                case 2:
                    img_paixu.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_top_bai));
                    break;
            }

        }
    }

    /**
     * The colour string must be a form Color.parseColor accepts, such as "#f02b2b". An invalid
     * string throws IllegalArgumentException.
     */
    private void setTabColor(TextView textView, String hexStr) {
        textView.setTextColor(Color.parseColor(hexStr));
    }



    /**
     * 创建（传入参数）
     */
    public static HomeShopFragment newInstance(String page,boolean isLiving) {
        // These keys must match the ones initViews reads. A fragment not created through this
        // method has no arguments, and initViews would fail.
        Bundle args = new Bundle();
        args.putString("args_page", page);
        args.putBoolean("isliving", isLiving);
        HomeShopFragment fragment = new HomeShopFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void showCartList(BaseResponse<ShopCarListBean> listBaseResponse) {

    }

    @Override
    public void showCartMessage(String message) {
        // Shows any message the cart presenter reports, such as the outcome of the add-to-cart
        // request.
        ToastUtil2.showToast(message);
    }

    @Override
    public void showCancelCollectShopResult(BaseResponse<BaseBean> result) {
        // A code of 0 counts as success and is the only case that changes the stored state. The
        // server message is toasted whatever the code.
        if (result.getCode() == 0) {
            isGuanzhu = false;
            shopInfo.setIs_fav_shop(false);
            Guanzhu.setText("关注");
        }
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> result) {
        // On success, isGuanzhu, shopInfo's flag and the label are all updated together so later
        // clicks choose the unfollow path.
        if (result.getCode() == 0) {
            isGuanzhu = true;
            shopInfo.setIs_fav_shop(true);
            Guanzhu.setText("已关注");
        }
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    protected void initViews(View view) {
        // Arguments must be read before bindViews, because the load-more listener and later
        // requests use shopNo.
        shopNo = getArguments().getString("args_page");
        isLiving = getArguments().getBoolean("isliving");
        presenter = new ShopPresenter(this);
        bindViews(view);
        // Registered here and unregistered in onDestroy. renfreshData receives the events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_shop_frament;
    }


    @Override
    protected int getContentViewId() {
        return 0;
    }


    @Override
    public void showShopInfo(ShopInfoBean data) {
        // A null result is ignored, so no product request follows it either.
        if (data == null) {
            return;
        }
        shopInfo = data;
        // The VIP tag is visible only when the VIP field equals 1.
        if (data.getVIP() == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        name.setText(data.getShopname());
        ImageLoader.loadThumbnailImage(getActivity(), img, "https://img-cdn.example/", data.getBaner(), ImageLoader.SIZE_DEFAULT);
        mRatingBar.setMark((float) data.getScore());
        fans.setText("粉丝数" + data.getFans());
        // Buy and sell counts are shown only when the UserPrefs isBuysale flag is set. Otherwise
        // the whole row is hidden.
        if (UserPrefs.isBuysale()) {
            lin_buysale.setVisibility(View.VISIBLE);
            buy.setText("已买" + data.getBuycount());
            sell.setText("已卖" + data.getSalecount());
        } else {
            lin_buysale.setVisibility(View.GONE);
        }
        // Follow state comes from the shop info on each load, overwriting any earlier local
        // change.
        isGuanzhu = data.isIs_fav_shop();
        if (isGuanzhu) {
            Guanzhu.setText("已关注");
        } else {
            Guanzhu.setText("关注");
        }
        // Products are requested only after shop info arrives, so every info load (lazy load or
        // refreshProducts) also reloads page currpage with the current sort.
        presenter.loadShopProducts(cid + "", "", pageSize, currpage + "", shopNo,  order, dir);
    }


    @Override
    public void showShopHome(ShopHomeBean data) {
    }

    @Override
    public void showShopProducts(ShopHomeProductBean productsBean) {
        // Null response: on page 1 the list is cleared and the empty view shown. On a later page,
        // currpage is lowered back and the adapter shows its load-more failure state so the user
        // can retry.
        if (productsBean == null) {
            if (currpage == 1) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            } else {
                currpage--;
                mAdapter.loadMoreFail();
            }
            return;
        }
        List<ShopHomeProductBean.ListBean> list = productsBean.getList();
        // A non-empty page replaces the data on page 1 and is appended otherwise. An empty later
        // page calls loadMoreEnd, which stops further load-more requests.
        if (list != null && list.size() > 0) {
            if (currpage == 1) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            mAdapter.loadMoreComplete();

        } else {
            if (currpage == 1) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // The first visible load shows the loading dialog and requests shop info, and showShopInfo
        // then chains the product request.
        loadingDialog.show();
        presenter.loadShopInfo(UserPrefs.getUserId(), shopNo);
    }




    @Override
    public void showReceiveCouponResult(BaseResponse<BaseBean> result ) {


    }


    /**
     * If isGuanzhu is true, a confirmation popup opens below the follow label, and its two buttons
     * route into onClick as tv_pop_todo and tv_pop_cancel. Otherwise the follow request is sent at
     * once. Callers must make sure shopInfo is not null.
     */
    public void onFollowClick() {
        if (isGuanzhu) {
            popWindow = CommonPopWindow.newBuilder()
                    .setView(R.layout.popup_unfollow)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                            if (layoutResId == R.layout.popup_unfollow) {
                                view.findViewById(R.id.tv_pop_todo).setOnClickListener(HomeShopFragment.this);
                                view.findViewById(R.id.tv_pop_cancel).setOnClickListener(HomeShopFragment.this);
                            }
                        }
                    })
                    .build(getContext())
                    .showAsBottom(Guanzhu);
        } else {
            guanzhu();
        }
    }

    /**
     * This reloads shop info, which in turn reloads products from page 1 with the current sort
     * settings.
     */
    public void refreshProducts() {
        // Only the page is reset. order, dir and the tab flags are kept, so the reload uses the
        // current sort.
        currpage = 1;
        presenter.loadShopInfo(UserPrefs.getUserId(), shopNo);
    }



    @Override
    public void onClick(View v) {
        // One switch handles clicks from the header, the tabs, the search box and the popup views,
        // keyed by view id.
        switch (v.getId()) {
            case R.id.item_1:
                PopMenu.dismiss();
                if ("".equals(UserPrefs.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                startActivity(new Intent(getActivity(), MsgActivity.class));
                break;
            case R.id.item_2: {
                PopMenu.dismiss();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                getActivity().finish();
                break;
            }
            case R.id.lin_shop_shouchang:
                // Requires a logged-in user and loaded shop info. A user whose own shop id matches
                // this shop gets a toast and cannot follow it.
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (shopInfo == null) return;
                    if (shopInfo.getShopid() == UserPrefs.getShopId()) {
                        ContextToast.showToast(getActivity(), "不能关注自己店铺哦");
                        return;
                    }
                    onFollowClick();
                }
                break;
            // Confirms the unfollow. shopInfo is checked again because the popup can outlive a
            // reload.
            case R.id.tv_pop_todo:
                if (shopInfo == null) return;
                quxiaoguanzhu();
                CommonPopWindow.dismiss();
                break;
            case R.id.tv_pop_cancel:
                CommonPopWindow.dismiss();
                break;
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.lin_shop_name: {
                Intent intent = new Intent(getActivity(), StoreImageActivity.class);
                // The current shopInfo travels to the next screen as a fastjson string together
                // with shopNo.
                intent.putExtra("data", JSON.toJSONString(shopInfo));
                intent.putExtra("shopNo", shopNo);

                getActivity().startActivity(intent);
                break;
            }
            case R.id.tv_1:
                // Tapping the already selected tab does nothing. Switching to it resets state to
                // 0, so the sort icon goes neutral and dir returns to "desc".
                if (isDefaultSort) break;
                state = 0;
                isTwo = false;
                isDefaultSort = true;
                order = "1";
                dir = "desc";
                currpage = 1;
                tv_1.setTextColor(Color.parseColor("#f02b2b"));
                setTabColor(tv_2, unselectedTabColor);
                setTabColor(tv_3, unselectedTabColor);
                imgColorChange();
                presenter.loadShopProducts(cid + "", "", pageSize, currpage + "", shopNo, order, dir);
                break;
            case R.id.tv_2:
                // Same pattern as tv_1, with order "2". It also clears state so tv_3's cycle
                // starts again from descending next time.
                if (isTwo) break;
                isDefaultSort = false;
                state = 0;
                isTwo = true;
                order = "2";
                currpage = 1;
                dir = "desc";
                tv_2.setTextColor(Color.parseColor("#f02b2b"));
                setTabColor(tv_1, unselectedTabColor);
                setTabColor(tv_3, unselectedTabColor);
                imgColorChange();
                presenter.loadShopProducts(cid + "", "", pageSize, currpage + "", shopNo,  order, dir);
                break;
            // Unlike tv_1 and tv_2, this tab always reloads. state cycles 0 to 1 (desc), 1 to 2
            // (asc), then 2 to 1 (desc), so the first tap sorts descending, the second ascending
            // and the third descending again.
            case R.id.tv_3:
                tv_3.setTextColor(Color.parseColor("#f02b2b"));
                setTabColor(tv_1, unselectedTabColor);
                setTabColor(tv_2, unselectedTabColor);

                isTwo = false;
                isDefaultSort = false;
                if (state == 0) {
                    dir = "desc";
                    state = 1;
                } else if (state == 1) {
                    dir ="asc";
                    state = 2;
                } else if (state == 2) {
                    dir = "desc";
                    state = 1;
                }


                order = "3";
                currpage = 1;

                // imgColorChange runs after state has changed so the icon shows the new direction.
                imgColorChange();
                presenter.loadShopProducts(cid + "", "", pageSize, currpage + "", shopNo,  order, dir);
                break;
            case R.id.img_dian:
                feedbackPopup.show();
                break;
            case R.id.ed_sousuo:
                Intent searchIntent = new Intent(getActivity(), ShopSearchResultActivity.class);
                searchIntent.putExtra("cid",cid + "");
                searchIntent.putExtra("shopNo", shopNo);
                searchIntent.putExtra("isShowKeyBoard", true);

                // The tapped view is shared with the search screen under the transition name
                // "share_search".
                CommonUtils2.startActivityWithTransition(getActivity(), searchIntent, new Pair<View, String>(v, "share_search"));

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus here matches the registration in initViews. presenter2's
        // disposables are cleared as well.
        super.onDestroy();
        EventBus.getDefault().unregister( this );
        if(presenter2 != null){
            presenter2.clearDisposables();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {

        // Only a true flag updates isGuanzhu and the label. shopInfo is left unchanged.
        if (messageEvent.getType().equals("refresh_status_attention")) {
            // Only a "refresh_status_attention" event with a true flag marks the shop as followed.
            // A false flag is ignored.
            if (messageEvent.isaBoolean()) {
                isGuanzhu = true;
                Guanzhu.setText("已关注");
            }
        }

    }
}
