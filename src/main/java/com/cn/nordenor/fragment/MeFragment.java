/*
 * Builds the account tab from five parts: a user header with counters, a five-slot order strip, a
 * grid of personal tools, a server-driven menu and, when the account owns a shop, a seller panel
 * with its own tool grid. onResume asks HomePresenter for the user data. showMeUserData fills the
 * header, order counts and menu, and swaps in the shop-aware personal tools. Only when a shop is
 * present does it request the shop figures, which showShopData stores in shopData. Every tool
 * entry, from a grid or a popup, is routed by its display name through openTool, which reads
 * headUrl and shopData to fill extras.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ActivityApplyActivity;
import com.cn.nordenor.activity.ActivityHotActivity;
import com.cn.nordenor.activity.ActivityPointsRegistrationActivity;
import com.cn.nordenor.activity.ActivityProjectActivity;
import com.cn.nordenor.activity.ActivityStrictActivity;
import com.cn.nordenor.activity.AllCouponsListActivity;
import com.cn.nordenor.activity.ApplyShopActivity;
import com.cn.nordenor.activity.BabyPromoteListActivity;
import com.cn.nordenor.activity.BargainOrderListActivity;
import com.cn.nordenor.activity.BargainningActivity;
import com.cn.nordenor.activity.BlackListActivity;
import com.cn.nordenor.activity.CardActivity;
import com.cn.nordenor.activity.ClassificationOfSetTopActivity;
import com.cn.nordenor.activity.CollectShopActivity;
import com.cn.nordenor.activity.CommentManagerActivity;
import com.cn.nordenor.activity.CommonRegistrationActivity;
import com.cn.nordenor.activity.CouponManageActivity;
import com.cn.nordenor.activity.FinanceActivity;
import com.cn.nordenor.activity.FootPrintActivity;
import com.cn.nordenor.activity.GroupBookingActivity;
import com.cn.nordenor.activity.HeadLineListActivity;
import com.cn.nordenor.activity.HomeAdPromoteActivity;
import com.cn.nordenor.activity.LeagueActivity;
import com.cn.nordenor.activity.MyBillActivity;
import com.cn.nordenor.activity.MyCollectionActivity;
import com.cn.nordenor.activity.MyIncomeActivity;
import com.cn.nordenor.activity.OrderActivity;
import com.cn.nordenor.activity.SaleActivity;
import com.cn.nordenor.activity.SendFansActivity;
import com.cn.nordenor.activity.SettingActivity;
import com.cn.nordenor.activity.ShopApproveActivity;
import com.cn.nordenor.activity.ShopManageActivity;
import com.cn.nordenor.activity.ShopOrderActivity;
import com.cn.nordenor.activity.ShopSettingActivity;
import com.cn.nordenor.activity.SortManagementActivity;
import com.cn.nordenor.activity.ShopUpgradeActivity;
import com.cn.nordenor.activity.ShopVIPActivity;
import com.cn.nordenor.activity.TemplateOfFreightActivity;
import com.cn.nordenor.activity.UChooseApproveActivity;
import com.cn.nordenor.activity.UserSaleActivity;
import com.cn.nordenor.activity.Wait2CommentActivity;
import com.cn.nordenor.activity.editnews.ArticleListActivity;
import com.cn.nordenor.adapter.ActivityMenuAdapter;
import com.cn.nordenor.adapter.OrderItemAdapter;
import com.cn.nordenor.adapter.ShopToolAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.LogoModel;
import com.cn.nordenor.bean.MeOrderItemBean;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.live.LiveCoverActivity;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.ShopToolPopWin;
import com.cn.nordenor.view2.UserDataView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：个人中心（userdefault）；有店铺时下面是卖家中心（storedefault）
 */
public class MeFragment extends BaseFragment implements UserDataView {

    /**
     * Created in initViews with this fragment as its view, so its answers come back through the
     * UserDataView callbacks below; onResume and onDestroy use it without a null check, so it must
     * be set before they run.
     */
    private HomePresenter dataPresenter;
    private ImageView headImage;
    private TextView nameText;
    private TextView pointsText;
    private TextView favCountText;
    private TextView favShopCountText;
    private TextView footprintCountText;
    private OrderItemAdapter orderAdapter;
    private ShopToolAdapter toolAdapter;
    private ActivityMenuAdapter menuAdapter;
    private View shopLayout;
    private View shopTitleLayout;
    private TextView shopNameText;
    private TextView todayAmountText;
    private TextView todayNumText;
    private TextView productCountText;
    private TextView withdrawText;
    private TextView shopActivityText;
    /**
     * Last avatar path from showMeUserData, handed to the settings screen; stays an empty string
     * until the first user data arrives.
     */
    private String headUrl = "";
    /**
     * Figures from the latest showShopData call. They stay null until the first shop response,
     * which is only requested when the user data has a shop, so every reader in openTool and the
     * click listener falls back to 0, an empty string or doing nothing.
     */
    private UserShopDataModel shopData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        dataPresenter = new HomePresenter(this);
        headImage = rootView.findViewById(R.id.iv_head);
        nameText = rootView.findViewById(R.id.tv_name);
        pointsText = rootView.findViewById(R.id.tv_points);
        favCountText = rootView.findViewById(R.id.tv_fav_count);
        favShopCountText = rootView.findViewById(R.id.tv_fav_shop_count);
        footprintCountText = rootView.findViewById(R.id.tv_zuji_count);
        shopLayout = rootView.findViewById(R.id.ly_shop);
        shopTitleLayout = rootView.findViewById(R.id.ly_shop_title);
        shopNameText = rootView.findViewById(R.id.tv_shop_name);
        todayAmountText = rootView.findViewById(R.id.tv_today_amount);
        todayNumText = rootView.findViewById(R.id.tv_today_num);
        productCountText = rootView.findViewById(R.id.tv_product_count);
        withdrawText = rootView.findViewById(R.id.tv_tixian);
        shopActivityText = rootView.findViewById(R.id.tv_shop_activity);

        // The settings icon, the three counters and the all-orders link share one listener that
        // dispatches on view id; shopActivityText joins it so tapping the current activity title
        // opens its application screen.
        rootView.findViewById(R.id.iv_setting).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ly_fav).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ly_fav_shop).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ly_zuji).setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_all_order).setOnClickListener(clickListener);
        shopActivityText.setOnClickListener(clickListener);

        RecyclerView orderList = rootView.findViewById(R.id.rv_order);
        // Five columns put the five entries from bindOrderCounts on a single row.
        orderList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        orderAdapter = new OrderItemAdapter(getContext());
        orderList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 待付款、待发货、待收货、待评价 are OrderActivity tabs 1, 3, 4, 5; the last entry is
                // the refund / after-sale list.
                int[] tabs = {1, 3, 4, 5};
                // For example, position 2 (待收货) picks tabs[2] = 4; position 4 is past the array
                // and falls to the else branch.
                if (position < tabs.length) {
                    startActivity(OrderActivity.createIntent(getContext(), tabs[position]));
                } else {
                    startActivity(new Intent(getContext(), UserSaleActivity.class));
                }
            }
        });
        // Fills the strip with zero counts so all five entries show and are clickable before the
        // first response; it must come after orderAdapter is created because bindOrderCounts
        // writes into it.
        bindOrderCounts(0, 0, 0, 0, 0);

        RecyclerView toolList = rootView.findViewById(R.id.rv_tool);
        toolList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Starts with the no-shop list, so 我要开店 shows until showMeUserData learns there is a shop
        // and replaces the data.
        toolAdapter = new ShopToolAdapter(getContext(), personalTools(false));
        toolList.setAdapter(toolAdapter);
        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing by the entry's name rather than its position keeps clicks correct when
                // personalTools drops 我要开店 and every later entry moves up one slot.
                openTool(toolAdapter.getData().get(position).getName());
            }
        });

        RecyclerView menuList = rootView.findViewById(R.id.rv_menu);
        menuList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Empty until showMeUserData supplies the server's menu; a tap hands that item's link URL
        // to CommonUtils2.jumpToUrl.
        menuAdapter = new ActivityMenuAdapter(getContext());
        menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUtils2.jumpToUrl(getActivity(), menuAdapter.getData().get(position).getLinkurl());
            }
        });

        RecyclerView shopToolList = rootView.findViewById(R.id.rv_shop_tool);
        shopToolList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The seller list never changes, so its adapter is local and built once; the panel around
        // it is hidden by showMeUserData when there is no shop.
        final ShopToolAdapter shopToolAdapter = new ShopToolAdapter(getContext(), shopTools());
        shopToolList.setAdapter(shopToolAdapter);
        shopToolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openTool(shopToolAdapter.getData().get(position).getName());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab is only reachable when logged in; a logged-out user has nothing to load.
        if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
            // Runs on every return to the tab, so counts and shop figures refresh after the user
            // comes back from the screens opened here.
            dataPresenter.getMeUserData(UserPrefs.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataPresenter.clearDisposables();
    }

    /**
     * Names here must match openTool's case labels exactly, since the name is the only link
     * between an entry and its screen; without a shop the list has 9 entries, with one it has 8.
     */
    private List<LogoModel> personalTools(boolean hasShop) {
        List<LogoModel> tools = new ArrayList<>();
        tools.add(new LogoModel("优惠券", R.drawable.ic_thematic_mine_coupon));
        tools.add(new LogoModel("我的账单", R.drawable.ic_task_order));
        tools.add(new LogoModel("我的收益", R.drawable.ic_thematic_mine_share));
        tools.add(new LogoModel("设置", R.drawable.img_shezhi));
        tools.add(new LogoModel("银行卡", R.drawable.img_bank_nol));
        tools.add(new LogoModel("我的砍价", R.drawable.img_ju_vshop));
        tools.add(new LogoModel("评价", R.drawable.comment_praise_big));
        if (!hasShop) {
            tools.add(new LogoModel("我要开店", R.drawable.dianpu));
        }
        tools.add(new LogoModel("黑名单", R.drawable.img_user_jingao));
        return tools;
    }

    /**
     * Eighteen entries, four per row; 推广工具 and 活动报名 open a popup of further entries instead of a
     * screen, and every other name maps to one screen in openTool.
     */
    private List<LogoModel> shopTools() {
        List<LogoModel> tools = new ArrayList<>();
        tools.add(new LogoModel("商品管理", R.drawable.ic_article_product));
        tools.add(new LogoModel("店铺订单", R.drawable.ic_shop_send));
        tools.add(new LogoModel("售后处理", R.drawable.img_order_status_refund));
        tools.add(new LogoModel("评价管理", R.drawable.comment_praise_small));
        tools.add(new LogoModel("财务管理", R.drawable.img_yhk_logo));
        tools.add(new LogoModel("店铺优惠券", R.drawable.ic_coupon_bg_red));
        tools.add(new LogoModel("店铺分类", R.drawable.img_shopfenlei_1));
        tools.add(new LogoModel("运费模板", R.drawable.img_wuliu_1));
        tools.add(new LogoModel("店铺设置", R.drawable.dianpu));
        tools.add(new LogoModel("实名认证", R.drawable.img_shenfen_1));
        tools.add(new LogoModel("推广工具", R.drawable.ic_share_bg));
        tools.add(new LogoModel("活动报名", R.drawable.activity_apply_bg_red));
        tools.add(new LogoModel("开始直播", R.drawable.ic_live_pic_0));
        tools.add(new LogoModel("群发粉丝", R.drawable.ic_share_bg));
        tools.add(new LogoModel("店铺文章", R.drawable.ic_article_text));
        tools.add(new LogoModel("茶叶认证", R.drawable.ic_title_discover_tea));
        tools.add(new LogoModel("保证金", R.drawable.img_yhk_logo));
        tools.add(new LogoModel("V店升级", R.drawable.img_ju_vshop));
        return tools;
    }

    /**
     * Height is 80dp plus 80dp per row, and (size + 3) / 4 rounds the row count up: the four 推广工具
     * entries give one row and 160dp, the ten 活动报名 entries give three rows and 320dp. The popup is
     * anchored to the shop title bar, and a tap inside it is routed back through openTool by name.
     */
    private void showToolPopup(String title, List<LogoModel> tools) {
        // the title and each row of four entries
        ShopToolPopWin popWin = new ShopToolPopWin(getActivity(), shopTitleLayout, tools,
                QMUIDisplayHelper.dp2px(getContext(), 80 + 80 * ((tools.size() + 3) / 4)), title);
        popWin.setOnItemModelClickListener(new ShopToolPopWin.ItemModelClick() {
            @Override
            public void onItemModelClick(String name) {
                openTool(name);
            }
        });
        popWin.show();
    }

    /**
     * Opens the screen behind a tool entry, by the entry's name.
     */
    private void openTool(String name) {
        // Stays null for the two popup entries and for any name with no case, and the null check
        // at the end then starts nothing.
        Intent intent = null;
        switch (name) {
            case "优惠券":
                intent = AllCouponsListActivity.newIntent(getContext());
                break;
            case "我的账单":
                intent = MyBillActivity.getStartIntent(getContext());
                break;
            case "我的收益":
                intent = MyIncomeActivity.newIntent(getContext());
                break;
            case "设置":
                // Also reached from the settings icon; carries the avatar path from the last user
                // response, or an empty string before one arrived.
                intent = new Intent(getContext(), SettingActivity.class).putExtra("headurl", headUrl);
                break;
            case "银行卡":
                intent = new Intent(getContext(), CardActivity.class);
                break;
            case "我的砍价":
                intent = BargainOrderListActivity.newIntent(getContext());
                break;
            case "评价":
                intent = Wait2CommentActivity.createIntent(getContext());
                break;
            case "我要开店":
                intent = new Intent(getContext(), ApplyShopActivity.class);
                break;
            case "黑名单":
                intent = new Intent(getContext(), BlackListActivity.class);
                break;
            case "商品管理":
                intent = new Intent(getContext(), ShopManageActivity.class);
                break;
            case "店铺订单":
                intent = new Intent(getContext(), ShopOrderActivity.class);
                break;
            case "售后处理":
                intent = new Intent(getContext(), SaleActivity.class);
                break;
            case "评价管理":
                intent = CommentManagerActivity.createIntent(getContext());
                break;
            case "财务管理":
                intent = new Intent(getContext(), FinanceActivity.class);
                break;
            case "店铺优惠券":
                intent = new Intent(getContext(), CouponManageActivity.class);
                break;
            case "店铺分类":
                intent = new Intent(getContext(), SortManagementActivity.class);
                break;
            case "运费模板":
                intent = new Intent(getContext(), TemplateOfFreightActivity.class);
                break;
            case "店铺设置":
                intent = new Intent(getContext(), ShopSettingActivity.class);
                break;
            case "实名认证":
                intent = new Intent(getContext(), ShopApproveActivity.class);
                break;
            // Opens a second level instead of a screen; the popup's entries come back into this
            // switch under their own names further down.
            case "推广工具": {
                List<LogoModel> tools = new ArrayList<>();
                tools.add(new LogoModel("关键词推广", R.drawable.shop_icon_placeholder));
                tools.add(new LogoModel("首页轮播", R.drawable.img_add_img));
                tools.add(new LogoModel("分类置顶", R.mipmap.icon_top));
                tools.add(new LogoModel("头条推广", R.drawable.img_chadian_toutiao));
                showToolPopup(name, tools);
                break;
            }
            case "活动报名": {
                List<LogoModel> tools = new ArrayList<>();
                tools.add(new LogoModel("限时抢购", R.drawable.img_ju_seckill));
                tools.add(new LogoModel("爆款报名", R.drawable.ic_rank_1));
                tools.add(new LogoModel("积分报名", R.drawable.ic_thematic_mine_integral));
                tools.add(new LogoModel("严选报名", R.drawable.ic_check_red));
                tools.add(new LogoModel("砍价报名", R.drawable.img_ju_vshop));
                tools.add(new LogoModel("联盟报名", R.drawable.ic_league_share_wx));
                tools.add(new LogoModel("拼团报名", R.drawable.ic_group_success));
                tools.add(new LogoModel("发现好货报名", R.drawable.ic_title_discover_tea));
                tools.add(new LogoModel("抢购热卖报名", R.drawable.ic_rank_1));
                tools.add(new LogoModel("9.9购报名", R.drawable.img_ju_seckill));
                showToolPopup(name, tools);
                break;
            }
            case "开始直播":
                intent = LiveCoverActivity.createIntent(getContext());
                break;
            case "群发粉丝":
                intent = new Intent(getContext(), SendFansActivity.class);
                break;
            case "店铺文章":
                intent = ArticleListActivity.newIntent(getContext());
                break;
            case "茶叶认证":
                // Without shop data yet, the authentication type defaults to 0.
                intent = UChooseApproveActivity.createIntent(getContext(), shopData == null ? 0 : shopData.getAuthenticationType());
                break;
            case "保证金":
                // The amount falls back to 0 when either shopData or its shop part is missing.
                intent = new Intent(getContext(), ShopUpgradeActivity.class)
                        .putExtra("money", shopData == null || shopData.getShop() == null ? 0 : shopData.getShop().getMoney());
                break;
            case "V店升级": {
                // Each shop field has its own fallback: a missing shop gives an empty end date and
                // a VIP level of 0; the entry's own name is passed along as well.
                UserShopDataModel.ShopBean shop = shopData == null ? null : shopData.getShop();
                intent = ShopVIPActivity.newIntent(getContext(), name, shop == null ? "" : shop.getEndDate(), shop == null ? 0 : shop.getVIP());
                break;
            }
            case "关键词推广":
                intent = BabyPromoteListActivity.newIntent(getContext());
                break;
            case "首页轮播":
                intent = HomeAdPromoteActivity.newIntent(getContext());
                break;
            case "分类置顶":
                intent = new Intent(getContext(), ClassificationOfSetTopActivity.class);
                break;
            case "头条推广":
                intent = HeadLineListActivity.newIntent(getContext());
                break;
            case "限时抢购":
                // Carries the shop's zhekou from shopData, or 0 before it loads.
                intent = new Intent(getContext(), ActivityProjectActivity.class)
                        .putExtra("zhekou", shopData == null ? 0 : shopData.getZhekou());
                break;
            case "爆款报名":
                intent = ActivityHotActivity.createIntent(getContext());
                break;
            case "积分报名":
                intent = new Intent(getContext(), ActivityPointsRegistrationActivity.class);
                break;
            case "严选报名":
                intent = ActivityStrictActivity.newIntent(getContext());
                break;
            case "砍价报名":
                intent = BargainningActivity.newIntent(getContext());
                break;
            case "联盟报名":
                intent = LeagueActivity.newIntent(getContext());
                break;
            case "拼团报名":
                intent = GroupBookingActivity.newIntent(getContext());
                break;
            // the topic products' types (GetZTProducts): discover goods 3, hot sale 4, 9.9 9
            case "发现好货报名":
                intent = CommonRegistrationActivity.newIntent(getContext(), name, 3);
                break;
            case "抢购热卖报名":
                intent = CommonRegistrationActivity.newIntent(getContext(), name, 4);
                break;
            case "9.9购报名":
                intent = CommonRegistrationActivity.newIntent(getContext(), name, 9);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Assigned by the field initializer when the fragment is constructed, so it already exists
     * when initViews attaches it to the views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_setting:
                    openTool("设置");
                    break;
                case R.id.ly_fav:
                    startActivity(MyCollectionActivity.getStartIntent(getContext()));
                    break;
                case R.id.ly_fav_shop:
                    startActivity(CollectShopActivity.getStartIntent(getContext()));
                    break;
                case R.id.ly_zuji:
                    startActivity(FootPrintActivity.createIntent(getContext()));
                    break;
                case R.id.tv_all_order:
                    // Tab 0 is the full order list, next to the tabs 1, 3, 4 and 5 used by the
                    // order strip.
                    startActivity(OrderActivity.createIntent(getContext(), 0));
                    break;
                case R.id.tv_shop_activity:
                    // The title only shows when there is an activity, but shopData may still be
                    // null on an early tap, so both are checked before opening the application
                    // screen with platid, activityid and zhekou.
                    UserShopDataModel.ActivityBean activity = shopData == null ? null : shopData.getActivity();
                    if (activity != null) {
                        startActivity(ActivityApplyActivity.createIntent(getContext(), activity.getPlatid(),
                                activity.getActivityid(), activity.getZhekou()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds all five entries on every call, in the order the strip's click handler relies on.
     * For example, bindOrderCounts(2, 0, 1, 0, 0) shows 2 on 待付款 and 1 on 待收货.
     */
    private void bindOrderCounts(int waitPay, int waitShipping, int waitReceive, int waitComment, int afterSale) {
        List<MeOrderItemBean> items = new ArrayList<>();
        items.add(new MeOrderItemBean("待付款", R.drawable.img_order_daifukuan, waitPay));
        items.add(new MeOrderItemBean("待发货", R.drawable.img_order_daifahuo, waitShipping));
        items.add(new MeOrderItemBean("待收货", R.drawable.img_order_daishouhuo, waitReceive));
        items.add(new MeOrderItemBean("待评价", R.drawable.img_order_wancheng, waitComment));
        items.add(new MeOrderItemBean("退款/售后", R.drawable.img_order_status_refund, afterSale));
        orderAdapter.setNewData(items);
    }

    @Override
    public void showMeUserData(MeUserDataModel result) {
        // A null result, or a response that arrives while the fragment has no context, is dropped
        // without touching the views.
        if (result == null || getContext() == null) {
            return;
        }
        // Kept for the settings entry in openTool; the image view loads it after
        // UrlUtils.toOssUrl, with img_head_moren as the fallback drawable.
        headUrl = result.getUserpicurl();
        UserPrefs.setShareUrl(result.getSharereg_url());
        GlideImageUtils.loadImage(getContext(), UrlUtils.toOssUrl(headUrl), headImage, R.drawable.img_head_moren);
        nameText.setText(result.getUsername());
        pointsText.setText("积分 " + result.getRank_points());
        favCountText.setText(String.valueOf(result.getFav_count()));
        favShopCountText.setText(String.valueOf(result.getFav_shop_count()));
        footprintCountText.setText(String.valueOf(result.getZuji()));
        bindOrderCounts(result.getWait_pay(), result.getWait_shipping(), result.getWait_recive(),
                result.getWait_comment(), result.getAftersale());
        menuAdapter.setNewData(result.getMenu());
        // Whether the shop object is present decides both the personal tool list (with or without
        // 我要开店) and whether the seller panel shows.
        boolean hasShop = result.getShop() != null;
        toolAdapter.setNewData(personalTools(hasShop));
        shopLayout.setVisibility(hasShop ? View.VISIBLE : View.GONE);
        if (hasShop) {
            shopNameText.setText(result.getShop().getShopName());
            // Shop figures are only fetched once the user data shows a shop, and their answer
            // arrives in showShopData; because this runs after every onResume, they refresh each
            // time the tab returns.
            dataPresenter.getShopData(UserPrefs.getUserId());
        }
    }

    @Override
    public void showShopData(UserShopDataModel result) {
        if (result == null || getContext() == null) {
            return;
        }
        // Stored before any view is set, so openTool and the activity-title tap read the same
        // figures that are on screen.
        shopData = result;
        // Money values pass through CommonUtils2.formatPrice, while counts are shown as plain
        // numbers.
        todayAmountText.setText(CommonUtils2.formatPrice(result.getToday_orderamount()));
        todayNumText.setText(String.valueOf(result.getToday_ordernum()));
        productCountText.setText(String.valueOf(result.getAll_product_count()));
        withdrawText.setText(CommonUtils2.formatPrice(result.getTixianmoney()));
        UserShopDataModel.ActivityBean activity = result.getActivity();
        // With no current activity the title row hides, so its click handler cannot be reached
        // through it.
        shopActivityText.setVisibility(activity == null ? View.GONE : View.VISIBLE);
        if (activity != null) {
            shopActivityText.setText(activity.getTitle());
        }
    }

    @Override
    public void showHomeUserData(HomeModel result) {

    }

    @Override
    public void showUserProfile(BaseResponse<upDateUserDataModel> response) {

    }

    @Override
    public void showSettings(SettingModel result) {

    }
}
