/*
 * Shows one shop's header and its list of product categories, for the shop number passed to
 * newInstance. initViews reads that number before building the views and starting the category
 * request. Header data comes through the ShopView callbacks that ShopPresenter invokes: onLazyLoad
 * and refreshShopInfo request the shop info, showShopInfo stores it in shopInfo and fills the
 * header, and the follow and unfollow results update isFollowed and the follow label. A single
 * onClick handles taps from the header, the overflow popup and the unfollow confirmation popup. An
 * app bar offset listener fades the search bar and the title background as the header collapses.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.view2.ShopView;
import com.cn.nordenor.presenter.ShopPresenter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.adapter.SortLIstAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.SorShopFLListModel;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ShopView so that ShopPresenter, built with this fragment, can deliver each request's
 * result to the callbacks below.
 */
public class SortShopFrahment extends BaseFragment implements ShopView, View.OnClickListener {

    /**
     * Starts as an empty string so it is never null before initViews replaces it with the
     * "args_page" argument.
     */
    private String shopNo = "";
    private SortLIstAdapter sortAdapter;
    private LinearLayout shopNameLayout, buySaleLayout, searchLayout;
    private TextView fansText, shopNameText, sellText, buyText, followText, searchText, vTagText;
    private View emptyView;
    private ImageView shopImage, moreIcon, searchIcon;
    private Star ratingBar;
    private FeedbackPopup feedbackPopup;
    private PopupWindow popupWindow;
    private View mainContent, bgView;
    private LinearLayout toorLayout;
    private AppBarLayout appBarLayout;
    /**
     * Collapse distance, in the same units as the app bar's vertical offset, at which the header
     * counts as fully faded. With 200, an offset of -100 gives a fade fraction of 0.5.
     */
    private int SCROLL_RANGE = 200;

    private ShopPresenter presenter;
    /**
     * Null until showShopInfo receives a result, so every handler that reads it checks for null
     * first.
     */
    private ShopInfoBean shopInfo;
    /**
     * Mirrors shopInfo's favourite flag and decides whether toggleFollow follows the shop or asks
     * before unfollowing it.
     */
    private boolean isFollowed;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sort_shop_fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * The PopupWindow is built only on the first call and reused afterwards. Its four items send
     * their clicks to onClick as item_1 to item_4.
     */
    private void showMorePopup(View v) {
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_shop_home_popu_windos, null);
        contentView.findViewById(R.id.item_1).setOnClickListener(this);
        contentView.findViewById(R.id.item_2).setOnClickListener(this);
        contentView.findViewById(R.id.item_3).setOnClickListener(this);
        contentView.findViewById(R.id.item_4).setOnClickListener(this);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves every touch unconsumed, so the popup still handles it
                    // normally.
                    return false;
                }
            });
            // A background drawable, even an empty one, lets the window be dismissed by a touch
            // outside it.
            Drawable drawable = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setFocusable(true);
        }
        // A negative y offset lifts the popup 20 pixels so it overlaps the bottom edge of the
        // anchor.
        int y = -20;//偏移量
        popupWindow.showAsDropDown(v, 0, y);
    }

    /**
     * The page string is the shop number; initViews reads it back under the same "args_page" key.
     */
    public static SortShopFrahment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString("args_page", page);
        SortShopFrahment fragment = new SortShopFrahment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The result arrives in collectionShop. Callers must make sure shopInfo is not null, because
     * its shop id is converted to a string by concatenation.
     */
    private void followShop() {
        loadingDialog.show();
        presenter.collectShop(UserPrefs.getUserId(), shopInfo.getShopid()+ "");
    }

    /**
     * Mirrors followShop; the result arrives in showCancelCollectShopResult.
     */
    private void unfollowShop() {
        loadingDialog.show();
        presenter.cancelCollectShop(UserPrefs.getUserId(), shopInfo.getShopid()+ "");
    }


    /**
     * Needs sortAdapter and emptyView to exist, which is why initViews calls this after
     * initShopViews.
     */
    private void loadShopCategories() {
        OkHttpUtils.post().url(ApiEndpoints.shopCategoryListUrl)
                .addParams("shopno", shopNo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                SorShopFLListModel mInfo = JSON.parseObject(response, SorShopFLListModel.class);
                // Only code 0 is treated as success; any other code also leaves the list
                // unchanged.
                if (mInfo.getCode() == 0) {
                    List<SorShopFLListModel.DataBean.ListBeanX> models = mInfo.getData().getList();
                    // A null or empty list clears the adapter and shows the empty view instead of
                    // keeping stale rows.
                    if (models != null && models.size() > 0) {
                        sortAdapter.setNewData(models);
                    } else {
                        sortAdapter.setNewData(null);
                        sortAdapter.setEmptyView(emptyView);
                    }
                }
            }
        });
    }


    /**
     * The offset listener divides by this value, so it should be a positive distance.
     */
    public void setScrollRange(int range) {
        this.SCROLL_RANGE = range;
    }

    /**
     * Unlike onLazyLoad, this reload shows no loading dialog.
     */
    public void refreshShopInfo() {
        //初始化店铺头部信息
        presenter.loadShopInfo(UserPrefs.getUserId(), shopNo);
    }

    /**
     * Must run after shopNo is set, because SortLIstAdapter is handed shopNo when it is built
     * here.
     */
    private void initShopViews(View view) {
        followText = view.findViewById(R.id.tvGuanzhu);

        mainContent = view.findViewById(R.id.main_content);
        // Menu six shares through the host activity, which must be a ShopHomeActivity for the cast
        // to succeed. Menu seven opens the chat.
        feedbackPopup = new FeedbackPopup(getActivity(), mainContent, 2);
        feedbackPopup.setListener(new FeedbackPopup.FeedbackPopupListener() {
            @Override
            public void onMenuSix() {
                //分享
                ((ShopHomeActivity) getActivity()).shareShop();
            }

            @Override
            public void onMenuSeven() {
                //聊天
                startChat();
            }
        });

        shopNameLayout = view.findViewById(R.id.lin_shop_name);
        shopNameLayout.setOnClickListener(this);
        buyText = view.findViewById(R.id.tvbuy);
        sellText = view.findViewById(R.id.tvsell);

        buySaleLayout = view.findViewById(R.id.lin_buysale);
        moreIcon = view.findViewById(R.id.img_dian);
        moreIcon.setOnClickListener(this);

        view.findViewById(R.id.img_back).setOnClickListener(this);

        searchText = view.findViewById(R.id.ed_sousuo);
        searchIcon = view.findViewById(R.id.iv_serach);
        searchText.setOnClickListener(this);
        view.findViewById(R.id.lin_shop_shouchang).setOnClickListener(this);

        fansText = view.findViewById(R.id.tvFensi);
        shopNameText = view.findViewById(R.id.shopName);
        vTagText = view.findViewById(R.id.tv_tag_v);
        shopImage = view.findViewById(R.id.img);
        bgView = view.findViewById(R.id.view_bg);

        toorLayout = view.findViewById(R.id.lintoor);
        searchLayout = view.findViewById(R.id.lin_sousuo);
        bgView = view.findViewById(R.id.view_bg);
        appBarLayout = view.findViewById(R.id.appbar);
        // Removing the state list animator stops it from overriding the elevation set on the next
        // line.
        appBarLayout.setStateListAnimator(null);

        appBarLayout.setElevation(0.1f);

        ratingBar = view.findViewById(R.id.mRatingBar);


        // Inflated without a parent; the adapter shows it only when the category list comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sortAdapter = new SortLIstAdapter(R.layout.layout_sort_shop_recy, getActivity(), shopNo);
        recyclerView.setAdapter(sortAdapter);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // fade the search bar and title background in as the app bar collapses
                float percent = ((float) (-verticalOffset)) / ((float) SCROLL_RANGE);
                // At offset 0 the header is fully expanded, with a transparent background and the
                // light search style.
                if (verticalOffset == 0) {
                    bgView.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                } else if (percent == 1) {
                    searchLayout.setAlpha(1f);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    bgView.setBackgroundColor(Color.argb(255, 244, 244, 244));
                } else {
                    // The bar fades out in the light style, switches to the dark style at the
                    // halfway point, and fades back in. With range 200: offset -150 gives 0.75
                    // (dark style, alpha 0.75, background alpha 191), and offset -60 gives 0.3
                    // (light style, alpha 0.7, background alpha 76).
                    if (percent >= 0.5) {
                        searchLayout.setAlpha(percent);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                    } else {
                        searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                        searchText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        searchLayout.setAlpha(1 - percent);
                    }
                    int alp = (int) (percent * 255);
                    bgView.setBackgroundColor(Color.argb(alp, 244, 244, 244));
                }
            }
        });
        // Paired with the unregister call in onDestroy so that renfreshData receives follow-status
        // events.
        EventBus.getDefault().register(this);
    }


    /**
     * An empty user id means nobody is logged in, so the login screen opens. If the header info
     * has not loaded yet, nothing happens.
     */
    private void startChat() {
        if ("".equals(UserPrefs.getUserId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (shopInfo == null) return;
            // Ids are compared as strings, so a shop owner gets a toast instead of a chat with
            // their own shop.
            if ((shopInfo.getShopuserid() + "").equals(UserPrefs.getUserId())) {
                ContextToast.showToast(getActivity(), "不能和自己聊天");
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("shopid", shopInfo.getShopid() + "");
                intent.putExtra("toUserId", shopInfo.getShopuserid() + "");
                intent.putExtra("type", "1");
                intent.putExtra("name", shopInfo.getNickname());
                intent.putExtra("head_img", shopInfo.getHead_url());
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("shopName", shopInfo.getShopname());
                startActivity(intent);
            }
        }
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> result) {
        // On success, both isFollowed and shopInfo are updated so that they stay in step. The
        // server message is toasted whether or not the call succeeded.
        if (result.getCode() == 0) {
            isFollowed = true;
            shopInfo.setIs_fav_shop(true);
            followText.setText("已关注");
        }
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void showShopInfo(ShopInfoBean result) {
        // A null result is ignored and the header keeps whatever it last showed.
        if (result == null) return;
        shopInfo = result;


        // Only a VIP value of exactly 1 shows the tag.
        if (shopInfo.getVIP()==1){
            vTagText.setVisibility(View.VISIBLE);
        }else {
            vTagText.setVisibility(View.GONE);
        }
        shopNameText.setText(shopInfo.getShopname());

        ImageLoader.loadThumbnailImage(getActivity(), shopImage, "https://img.example/", shopInfo.getBaner(), ImageLoader.SIZE_DEFAULT);
        ratingBar.setMark((float) shopInfo.getScore());
        fansText.setText("粉丝数" + shopInfo.getFans());
        // Buy and sale counts appear only when the user preference enables them.
        if (UserPrefs.isBuysale()) {
            buySaleLayout.setVisibility(View.VISIBLE);
            buyText.setText("已买" + shopInfo.getBuycount());
            sellText.setText("已卖" + shopInfo.getSalecount());
        }else {
            buySaleLayout.setVisibility(View.GONE);
        }
        // The server's favourite flag overrides any follow state set earlier by an event.
        isFollowed = shopInfo.isIs_fav_shop();
        if (isFollowed) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }
    }

    /**
     * No coupon interface exists in this fragment, so this result is ignored, as are the shop home
     * and product callbacks below.
     */
    @Override
    public void showReceiveCouponResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showCancelCollectShopResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            isFollowed = false;
            shopInfo.setIs_fav_shop(false);
            followText.setText("关注");
        }
        ToastUtil2.showToast(result.getMsg());
    }


    @Override
    public void showShopHome(ShopHomeBean result) {
    }

    @Override
    public void showShopProducts(ShopHomeProductBean result) {

    }

    /**
     * The order matters: shopNo must be read before the views use it, and the views must exist
     * before the category response fills the adapter.
     */
    @Override
    protected void initViews(View view) {
        shopNo = getArguments().getString("args_page");
        presenter = new ShopPresenter(this);
        initShopViews(view);
        loadShopCategories();
    }

    /**
     * Shop info is requested only when the fragment is lazily loaded, with the loading dialog
     * shown while the request runs.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.loadShopInfo(UserPrefs.getUserId(), shopNo);
    }

    /**
     * Holds the most recently built confirmation popup; closing it goes through the static
     * CommonPopWindow.dismiss.
     */
    private CommonPopWindow unfollowPopup;

    /**
     * When the shop is already followed, a confirmation popup opens below the follow label and its
     * two buttons route to onClick; otherwise the shop is followed at once. This requires shopInfo
     * to be non-null.
     */
    public void toggleFollow() {
        if (isFollowed) {
            //当前已经关注，想要取消关注
            unfollowPopup = CommonPopWindow.newBuilder()
                    .setView(R.layout.popup_unfollow)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                            // Only the unfollow layout is wired here: its confirm and cancel views
                            // become tv_pop_todo and tv_pop_cancel in onClick.
                            switch (layoutResId) {
                                case R.layout.popup_unfollow:
                                    view.findViewById(R.id.tv_pop_todo).setOnClickListener(SortShopFrahment.this);
                                    view.findViewById(R.id.tv_pop_cancel).setOnClickListener(SortShopFrahment.this);
                                    break;
                            }

                        }
                    })
                    .build(getContext())
                    .showAsBottom(followText);

        } else {
            followShop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirms the unfollow from the popup, then closes the popup.
            case R.id.tv_pop_todo:
                if (shopInfo==null)return;
                unfollowShop();
                CommonPopWindow.dismiss();
                break;
            // Opens the shop search with category "0" and the keyboard shown, using a
            // shared-element transition named "share_search" from the tapped view.
            case R.id.ed_sousuo:
                Intent searchIntent = new Intent(getActivity(), ShopSearchResultActivity.class);
                searchIntent.putExtra("cid", "0");
                searchIntent.putExtra("shopNo", shopNo);
                searchIntent.putExtra("isShowKeyBoard", true);
                CommonUtils2.startActivityWithTransition(getActivity(), searchIntent, new Pair<View, String>(v, "share_search"));
                break;

            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.img_dian:
                showMorePopup(moreIcon);
                break;

            // Overflow item one opens messages, or the login screen if nobody is logged in.
            case R.id.item_1:
                popupWindow.dismiss();
                if ("".equals(UserPrefs.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                }
                break;
            // Overflow item two returns to MainActivity with type 1 and closes this screen.
            case R.id.item_2:
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                getActivity().finish();
                break;
            // The same steps as startChat: a login check, a null check and the self-chat guard.
            case R.id.item_3:
                popupWindow.dismiss();
                if ("".equals(UserPrefs.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (shopInfo == null) return;
                    if ((shopInfo.getShopuserid() + "").equals(UserPrefs.getUserId())) {
                        ContextToast.showToast(getActivity(), "不能和自己聊天");
                    } else {
                        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                        chatIntent.putExtra("shopid", shopInfo.getShopid() + "");
                        chatIntent.putExtra("toUserId", shopInfo.getShopuserid() + "");
                        chatIntent.putExtra("type", "1");
                        chatIntent.putExtra("name", shopInfo.getNickname());
                        chatIntent.putExtra("head_img", shopInfo.getHead_url());
                        chatIntent.putExtra("shopNo", shopNo);
                        chatIntent.putExtra("shopName", shopInfo.getShopname());
                        startActivity(chatIntent);
                    }
                }
                break;
            case R.id.item_4:
                ((ShopHomeActivity) getActivity()).shareShop();
                popupWindow.dismiss();
                break;

            //关注逻辑处理
            case R.id.lin_shop_shouchang:
                if (UserPrefs.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (shopInfo == null) return;
                    if (shopInfo.getShopid()==UserPrefs.getShopId()){
                        ContextToast.showToast(getActivity(),"不能关注自己店铺哦");
                        return;
                    }
                    toggleFollow();
                }
                break;
            // Passes the whole shop info to StoreImageActivity as a JSON string, together with the
            // shop number.
            case R.id.lin_shop_name:
                Intent storeImageIntent = new Intent(getActivity(), StoreImageActivity.class);
                storeImageIntent.putExtra("data", JSON.toJSONString(shopInfo));
                storeImageIntent.putExtra("shopNo", shopNo);
                getActivity().startActivity(storeImageIntent);
                break;
            // Closes the unfollow popup without changing the follow state.
            case R.id.tv_pop_cancel:
                CommonPopWindow.dismiss();
                break;
        }
    }

    /**
     * Unregisters from EventBus so the bus stops delivering events to this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only isFollowed and the label change here. shopInfo keeps its values, and a false event
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {

        // Events of any other type are ignored.
        if (messageEvent.getType().equals("refresh_status_attention")) {
            if (messageEvent.isaBoolean()) {
                isFollowed = true;
                followText.setText("已关注");
            }
        }
    }


}
