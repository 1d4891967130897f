/*
 * Hosts the app's main screen: a five-page pager of fragments driven by a bottom navigation bar,
 * plus dialogs for new-user coupons, red packets and notification settings. initViews builds the
 * fragments and then the tabs, picks a starting page from the "type" extra, asks CouponPresenter
 * for the new-user coupon status and handles a deep link; onNewIntent repeats the tab, deep-link
 * and red-packet steps for later intents. Presenter results come back through the RedPacketView
 * and CouponView callbacks, and MessageEvents posted on EventBus switch tabs or update the unread
 * badge. Red-packet sharing starts in onResume from a share code read off the clipboard, whose id
 * stays in shareId until the user opens the packet. A back key press moves the task to the
 * background only when it comes within two seconds of an earlier one.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GetHongBaoModel;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.fragment.HomeFragment;
import com.cn.nordenor.fragment.MeFragment;
import com.cn.nordenor.fragment.MessageFragment2;
import com.cn.nordenor.fragment.ShopFragment;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.presenter.CouponPresenter;
import com.cn.nordenor.presenter.RedPacketPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CartCountManager;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LocationUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.update.UpdateChecker;
import com.cn.nordenor.video.VideoHomeFragment;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.view2.CouponView;
import com.cn.nordenor.view2.RedPacketView;
import com.cn.nordenor.websocket.WebSocketManager;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RedPacketView, CouponView {

    private BottomNavigationViewEx bottomNavigation;

    private HomeFragment homeFragment;
    private VideoHomeFragment videoFragment;
    private MessageFragment2 messageFragment;
    private MeFragment meFragment;
    private Badge badge;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Index of the last tab chosen in the bottom bar; the home handler compares it with 0 to tell
     * a reselect from a switch.
     */
    private int currentTab = 0;
    private NoScrollViewPager viewPager;
    /**
     * Value of the "type" extra; initViews falls back to 1 (home page) when it is missing,
     * onNewIntent falls back to 0, which changes no tab.
     */
    private int launchType = 0;

    // 是否已点击过一次返回键
    private boolean exitPending;

    private RedPacketPresenter redPacketPresenter;
    private CouponPresenter couponPresenter;
    private View redPacketView;
    private com.cn.nordenor.view.Redpacketanim.CustomDialog redPacketDialog;
    private RedPacketViewHolder redPacketHolder;
    private String notifyTag = "通知mainactivity";
    private final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * The intent carries no "type" extra, so initViews opens the home page.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    /**
     * The first press shows a toast and arms exitPending; a Handler clears the flag 2000 ms later.
     * A second press inside that window sends the task to the background with moveTaskToBack
     * instead of finishing the activity.
     */
    private void handleBackPress() {
        if (exitPending) {
            moveTaskToBack(false);
        } else {
            ToastUtil2.showToast("再按一次返回退出" + AppUtils.getAppName(MainActivity.this));
            exitPending = true;
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    exitPending = false;
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Posts the stored user id to the red-packet endpoint and always dismisses the dialog it was
     * given: at once on a network error, an empty reply or a nonzero code (showing the server's
     * errmsg), or after a 1000 ms delay on code 0. In the success case the delay runs before
     * HongBaoDetailsActivity opens with the parsed data in its "price" extra.
     */
    public static void claimRedPacket(final Context context, final com.cn.nordenor.view.Redpacketanim.CustomDialog dialog) {

        OkHttpUtils
                .post()
                .url(ApiEndpoints.redPacketUrl)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ContextToast.showToast(context, "服务器异常");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response==null||response.equals("")){
                            ContextToast.showToast(context, "服务器异常");
                            dialog.dismiss();
                            return;
                        }

                        final GetHongBaoModel model = JSON.parseObject(response, GetHongBaoModel.class);
                        if(model.getCode()==0){

                            new Handler().postDelayed(new Runnable() {public void run() {
                                dialog.dismiss();
                                Intent redPacketIntent = new Intent(context, HongBaoDetailsActivity.class);
                                redPacketIntent.putExtra("price",model.getData());
                                context.startActivity(redPacketIntent);
                            }}, 1000);
                        }else{
                            ContextToast.showToast(context, model.getErrmsg());
                            dialog.dismiss();
                        }

                    }
                });

    }

    /**
     * Logged-out users are sent as id "0" so the presenter is still asked; the answer arrives in
     * showNewUserCouponStatus.
     */
    private void requestUserInfo() {
        String userId = UserPrefs.getUserId();
        couponPresenter.checkNewUserCoupon(TextUtils.isEmpty(userId) ? "0" : userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Must run after initFragments, because the adapter pages through the shared fragments list.
     */
    private void setupTabs() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp);
        viewPager.setNeedScroll(false);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        // A limit of 5 covers all five pages, so the pager keeps every fragment alive after it is
        // first shown.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        bottomNavigation = (BottomNavigationViewEx) findViewById(R.id.bottombar);
        bottomNavigation.setIconSize(22, 22);
        bottomNavigation.setLargeTextSize(12);
        bottomNavigation.setSmallTextSize(11);
        bottomNavigation.enableAnimation(true);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        bottomNavigation.setTextVisibility(true);
        bottomNavigation.setIconVisibility(true);
        // Maps menu items to pager pages: home 0, lottery 1, Information 2, shop 3, me 4. Each
        // branch also resets the status bar style with ImmersionBar, dark text only on home.
        bottomNavigation
                .setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()) {
                            case com.mobile.auth.R.id.home:
                                CommonUtils2.playTapSound(MainActivity.this);
                                // Tapping home while already on it does not move the pager; it
                                // posts "even_scroll_to_top" for the home page to handle.
                                if (currentTab == 0) {
                                    EventBus.getDefault().post(
                                            new MessageEvent(
                                                    "even_scroll_to_top"));
                                } else {
                                    viewPager.setCurrentItem(0, false);
                                }
                                currentTab = 0;
                                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.AppBg).fitsSystemWindows(true).init();
                                break;
                            case R.id.lottery:
                                ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).statusBarColor(R.color.AppBg).fitsSystemWindows(true).init();
                                CommonUtils2.playTapSound(MainActivity.this);

                                currentTab = 1;
                                viewPager.setCurrentItem(1, false);
                                break;
                            case R.id.shop:
                                ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).statusBarColor(R.color.AppBg).fitsSystemWindows(true).init();
                                CommonUtils2.playTapSound(MainActivity.this);
                                // Without a stored user id the shop, Information and me tabs open
                                // LoginActivity with type 2, 1 or 3 instead of changing page,
                                // while currentTab is still set to the tab's index.
                                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                                    startActivity(new Intent(
                                            MainActivity.this,
                                            LoginActivity.class).putExtra("type", 2));
                                } else {
                                    viewPager.setCurrentItem(3, false);
                                }
                                currentTab = 3;
                                break;
                            case R.id.Information:
                                ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).statusBarColor(R.color.AppBg).fitsSystemWindows(true).init();
                                CommonUtils2.playTapSound(MainActivity.this);
                                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                                    startActivity(new Intent(
                                            MainActivity.this,
                                            LoginActivity.class).putExtra("type", 1));
                                } else {
                                    viewPager.setCurrentItem(2, false);
                                }
                                currentTab = 2;
                                break;
                            case R.id.me:
                                ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).statusBarColor(R.color.AppBg).fitsSystemWindows(true).init();
                                CommonUtils2.playTapSound(MainActivity.this);
                                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                                    startActivity(new Intent(
                                            MainActivity.this,
                                            LoginActivity.class).putExtra("type", 3));
                                } else {
                                    viewPager.setCurrentItem(4, false);
                                }
                                currentTab = 4;
                                break;
                            default:
                                break;
                        }
                        // Returning true lets the bar show the tapped item as selected, even when
                        // login was opened instead.
                        return true;
                    }
                });

        // The unread badge is attached to the bar's item view at position 2; the message count
        // listener and the "update_main_msg_count" event show or hide it.
        badge = new QBadgeView(this).setGravityOffset(10.0f, 2.0f, true).setBadgePadding(6.0f, true).setBadgeBackgroundColor(-1037525).setBadgeTextSize(10.0f, true).bindTarget(this.bottomNavigation.getBottomNavigationItemView(2));

    }

    /**
     * The order of the adds fixes the page indices used everywhere else: home 0, video 1, message
     * 2, shop 3, me 4. Clearing first keeps a second call from adding a second set of pages.
     */
    private void initFragments() {
        fragments.clear();
        //HomeFragment
        homeFragment = HomeFragment.newInstance();
        videoFragment = VideoHomeFragment.newInstance();
        //MessageFragment
        messageFragment = MessageFragment2.newInstance(0);
        meFragment = new MeFragment();
        // When the message page reports a change, the count read from CartCountManager goes both
        // to that page and to the badge; for example 0 hides the badge, 3 shows "3".
        messageFragment.setCountListener(new MessageFragment2.MessageCountListener() {
            @Override
            public void onCountChanged() {
                int count = CartCountManager.getInstance().getCount();
                messageFragment.updateUnreadCount(count);
                if (count == 0) {
                    badge.hide(true);
                } else {
                    badge.hide(false);
                    badge.setBadgeNumber(count);
                }
            }
        });
        ShopFragment shopFragment = new ShopFragment();


        fragments.add(homeFragment);
        fragments.add(videoFragment);
        fragments.add(messageFragment);
        fragments.add(shopFragment);
        fragments.add(meFragment);

    }

    /**
     * Created on the first showCouponDialog call and reused after that; onStop and the coupon
     * callbacks dismiss it.
     */
    private CustomDialog couponDialog;

    /**
     * The amount text and the click listeners are set again on every call, so a reused dialog
     * shows the latest amount.
     */
    private void showCouponDialog(double couponAmount) {

        if (couponDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this)
                    .view(R.layout.layout_dialog_coupon_view).heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                    .widthdp(300).cancelTouchout(false);
            couponDialog = new CustomDialog(builder, R.style.Dialog);
        }
        couponDialog.show();
        TextView tv_explain = (TextView) couponDialog.findViewById(R.id.tv_explain);
        tv_explain.setText(String.format(getResources().getString(R.string.coupon_tip), AppUtils.getAppName(MainActivity.this)));
        TextView tvAmount = couponDialog.findViewById(R.id.tvAmount);
        tvAmount.setText(CommonUtils2.formatPrice(couponAmount));
        couponDialog.findViewById(R.id.rel_pop_coupon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isActivityAlive(MainActivity.this))
                    couponDialog.dismiss();
            }
        });

        // The claim button needs a stored user id; otherwise it opens LoginActivity and keeps the
        // dialog open. The claim result arrives in showCouponReceived, which closes the dialog on
        // code 0.
        couponDialog.findViewById(R.id.imgLijiLingQu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = UserPrefs.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                loadingDialog.show();
                couponPresenter.receiveNewUserCoupon(userId);

            }
        });
    }

    /**
     * Builds a fresh view and dialog on every call, unlike showRedPacketEntity, which reuses one.
     * The dialog cannot be cancelled, so it closes only through the close button or through
     * claimRedPacket after the open button.
     */
    public static void showRedPacketDialog(final Context context, RedPacketEntity entity) {
        final View redPacketView = View.inflate(context, R.layout.dialog_red_packet, null);

        final RedPacketViewHolder redPacketHolder = new RedPacketViewHolder(context, redPacketView);
        final com.cn.nordenor.view.Redpacketanim.CustomDialog dialog = new com.cn.nordenor.view.Redpacketanim.CustomDialog(context, redPacketView, R.style.custom_dialog);
        dialog.setCancelable(false);
        redPacketHolder.setData(entity);
        redPacketHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                claimRedPacket(context,dialog);
            }
        });
        dialog.show();
    }


    /**
     * Kept in a field so onStop can dismiss it; each showNotificationDialog call replaces it with
     * a new instance.
     */
    private CommonDialog notificationDialog;

    /**
     * The confirm button closes the dialog and opens this app's system settings page, where
     * notifications can be turned on.
     */
    private void showNotificationDialog() {

        notificationDialog = new CommonDialog(this);
        notificationDialog.setContent("需要开启通知才能接收通知").setCancelText("以后再说").setOkText("立即设置")
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        notificationDialog.dismiss();

                    }

                    @Override
                    public void onConfirm() {
                        notificationDialog.dismiss();
                        openAppSettings(MainActivity.this);
                    }
                });
        notificationDialog.build().show();
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The presenters are created before requestUserInfo and the open-click listeners can use
        // them, and EventBus registration is matched by the unregister in onDestroy.
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        redPacketPresenter = new RedPacketPresenter(this);
        couponPresenter = new CouponPresenter(this);
        EventBus.getDefault().register(this);
        initFragments();
        setupTabs();
        new UpdateChecker(this, false).checkUpdate();
        // Types 1 to 4 select pages 0 to 3 and the same bar positions; any other value leaves the
        // pager on its first page.
        launchType = getIntent().getIntExtra("type", 1);
        if (launchType == 1) {
            viewPager.setCurrentItem(0, false);
            bottomNavigation.setCurrentItem(0);
        } else if (launchType == 2) {
            viewPager.setCurrentItem(1, false);
            bottomNavigation.setCurrentItem(1);
        } else if (launchType == 3) {
            viewPager.setCurrentItem(2, false);
            bottomNavigation.setCurrentItem(2);
        } else if (launchType == 4) {
            viewPager.setCurrentItem(3, false);
            bottomNavigation.setCurrentItem(3);
        }
        requestUserInfo();

        // The notification prompt is shown on every launch while notifications for this app stay
        // disabled.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotificationDialog();
        }
        // The "isShowRedPackage" extra shows a local red-packet dialog whose open button claims
        // through claimRedPacket.
        isShowRedPacket = getIntent().getBooleanExtra("isShowRedPackage", false);

        if (isShowRedPacket) {
            showRedPacketDialog(this, new RedPacketEntity(AppUtils.getAppName(this), "", "恭喜发财，大吉大利", "给您送了一个红包"));
        }

        handleJumpIntent(getIntent());
    }

    /**
     * On SDK 9 and later this opens the app details settings screen through a package URI; older
     * versions use an explicit settings component with the package name as an extra. Any exception
     * from building or starting the intent is only printed.
     */
    public void openAppSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri
                        .fromParts("package", this.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName",
                        this.getPackageName());
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share id taken from the clipboard code in onResume; the open button in showRedPacketEntity
     * sends it with the user id.
     */
    private String shareId;

    public void showRedPacket(String src, String imgUrl, String greetings, String scheme) {
        // RedPacketEntity receives scheme third and greetings fourth, the reverse of this method's
        // parameter order; showRedPacketOwner relies on this when it passes title1 and title2.
        RedPacketEntity entity = new RedPacketEntity(src, imgUrl, scheme, greetings);
        showRedPacketEntity(entity);
    }


    /**
     * The view, holder and dialog are built once and reused; only the data and the click listener
     * are replaced on each call. Opening needs a stored user id, otherwise LoginActivity starts
     * and the dialog stays up; the help result returns in showRedPacketHelpResult, which closes
     * it.
     */
    public void showRedPacketEntity(RedPacketEntity entity) {
        if (redPacketView == null) {
            redPacketView = View.inflate(this, R.layout.dialog_red_packet, null);
            redPacketHolder = new RedPacketViewHolder(this, redPacketView);
            redPacketDialog = new com.cn.nordenor.view.Redpacketanim.CustomDialog(this, redPacketView, R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }
        redPacketHolder.setData(entity);
        redPacketHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                redPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                String userId = UserPrefs.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                redPacketPresenter.helpShareRedPacket(userId, shareId);
            }
        });
        redPacketDialog.show();
    }

    /**
     * Sends the task to the background without finishing. The back key itself goes through
     * onKeyDown and the double-press check in handleBackPress.
     */
    @Override
    public void onBackPressed() {

        moveTaskToBack(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定位
        LocationUtils.getInstance(this).stopLocationUpdates();
        WebSocketManager client = WebSocketManager.getInstance();
        if (client != null) {
            client.disconnect();
        }
        EventBus.getDefault().unregister(MainActivity.this);
        if (couponPresenter != null) {
            couponPresenter.clearDisposables();
        }
        // Tells the analytics SDK the process is ending so it can save its session data.
        MobclickAgent.onKillProcess(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, so the double-press check in handleBackPress
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras instead of the ones from
        // the first launch.
        setIntent(intent);

        // setSelectedItemId runs the bar's selection listener, so the login checks and currentTab
        // updates in setupTabs apply here. Type 4 selects the me tab here, while in initViews it
        // selects page 3.
        launchType = getIntent().getIntExtra("type", 0);
        if (launchType == 1) {
            bottomNavigation.setSelectedItemId(com.mobile.auth.R.id.home);
        } else if (launchType == 2) {
            bottomNavigation.setSelectedItemId(R.id.lottery);
        } else if (launchType == 3) {
            bottomNavigation.setSelectedItemId(R.id.Information);
        } else if (launchType == 4) {
            bottomNavigation.setSelectedItemId(R.id.me);
        }
        handleJumpIntent(intent);

        isShowRedPacket = getIntent().getBooleanExtra("isShowRedPackage", false);

        if (isShowRedPacket) {
            showRedPacketDialog(this, new RedPacketEntity(AppUtils.getAppName(this), "", "恭喜发财，大吉大利", "给您送了一个红包"));
        }
    }

    /**
     * Read from the "isShowRedPackage" extra in both initViews and onNewIntent.
     */
    private boolean isShowRedPacket;

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked on every resume. A code is used only if it contains both the
        // red-packet list URL and an underscore; the share id is the second underscore-separated
        // piece, so "a_b_c" gives "b".
        String hongbaoStr = ClipboardKeyboardUtils.readShareCode(MainActivity.this);
        if (TextUtils.isEmpty(hongbaoStr)) {
            return;
        }
        if (hongbaoStr.contains(AppConstants.redPacketListUrl) && hongbaoStr.contains("_")) {
            shareId = hongbaoStr.split("_")[1];
            // The owner lookup result arrives in showRedPacketOwner, which shows the packet unless
            // it belongs to the current user.
            redPacketPresenter.loadShareRedPacketOwner(shareId);
            //读过以后，清空
            ClipboardKeyboardUtils.copyText(MainActivity.this, "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Open coupon and notification dialogs are closed when the activity stops, and only while
        // UiHelper reports it still alive.
        if (UiHelper.isActivityAlive(MainActivity.this)) {
            if (couponDialog != null && couponDialog.isShowing())
                couponDialog.dismiss();
            if (notificationDialog != null)
                notificationDialog.dismiss();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Runs on the main thread because it changes views. "even_main_msg" and "classify_set_select"
     * set both the pager and the bar; the "skip_2_" events only call the bar's setCurrentItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {
            case "even_main_msg"://切换底部tab到消息
                viewPager.setCurrentItem(2, false);
                bottomNavigation.setCurrentItem(2);
                break;
            case "skip_2_message":
                bottomNavigation.setCurrentItem(2);
                break;
            case "skip_2_home":
                bottomNavigation.setCurrentItem(0);
                break;
            case "skip_2_shopcar":
                bottomNavigation.setCurrentItem(3);
                break;
            case "skip_2_me":
                bottomNavigation.setCurrentItem(4);
                break;
            case "classify_set_select":
                //跳转住分类
                viewPager.setCurrentItem(1, false);
                bottomNavigation.setCurrentItem(1);
                break;
            case "update_msg_count"://home更新消息数量
                // Hands the badge to the home page so it can update the count too; the null check
                // covers events arriving before initFragments runs.
                if (homeFragment != null)
                    homeFragment.setBadge(badge);
                break;

            case "update_main_msg_count"://更新消息红点数量
                // Zero hides the badge and any other count shows it with that number; badge is
                // null until setupTabs has run.
                int count = event.getCount();
                if (count == 0) {
                    if (badge != null)
                        badge.hide(true);
                } else {
                    if (badge != null) {
                        badge.hide(false);
                        badge.setBadgeNumber(count);
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showBindWechatResult(BaseResponse<BaseBean> entity) {

    }

    /**
     * Code 0 with data opens RedPacketShare2Activity with the data in the "data" extra; any other
     * code opens RedPacketShareActivity. With code 0 but no data it returns early, leaving the
     * dialog open and showing no toast. Otherwise it closes the dialog built by
     * showRedPacketEntity and toasts the server message.
     */
    @Override
    public void showRedPacketHelpResult(BaseResponse<RedPackZuLiBean> entity) {
        if (entity.getCode() == 0) {
            RedPackZuLiBean zuLiBean = entity.getData();
            if (zuLiBean == null)
                return;
            Intent intent = RedPacketShare2Activity.createIntent(this);

            intent.putExtra("data", zuLiBean);
            startActivity(intent);
        } else {
            startActivity(RedPacketShareActivity.newIntent(this));
        }

        redPacketDialog.dismiss();
        ToastUtil2.showToast(entity.getMsg());
    }

    @Override
    public void showRedPacketInfo(BaseResponse<RedPacketInfoBean> entity) {

    }

    @Override
    public void showRedPacketOpened(BaseResponse<BaseBean> entity) {

    }

    @Override
    public void showShareApply(BaseResponse<ShareApplyBean> entity) {

    }


    /**
     * The coupon dialog appears only when the server reports code 0 and the new-user coupon flag
     * is true, with the amount shown on it. A nonzero code shows the server message and closes a
     * coupon dialog that is showing.
     */
    @Override
    public void showNewUserCouponStatus(BaseResponse<MainCouponModel> entity) {
        if (entity.getCode() == 0) {
            MainCouponModel model = entity.getData();
            boolean isGetNewUserCoupon = model.isIsgetnewusercoupon();
            double couponAmount = model.getAmount();
            if (isGetNewUserCoupon) {
                showCouponDialog(couponAmount);
            }

        } else {
            ToastUtil2.showToast(entity.getMsg());
            if (couponDialog != null) {
                if (couponDialog.isShowing())
                    couponDialog.dismiss();
            }
        }
    }

    @Override
    public void showMultipleCouponsReceived(BaseResponse<BaseBean> entity) {

    }

    /**
     * Called after the claim button in the coupon dialog; only code 0 closes the dialog, and the
     * server message is shown as a toast in every case.
     */
    @Override
    public void showCouponReceived(BaseResponse<BaseBean> entity) {
        if (entity.getCode() == 0) {
            if (couponDialog != null)
                couponDialog.dismiss();
        }
        ToastUtil2.showToast(entity.getMsg());
    }

    /**
     * Packets owned by the current user are not shown to that user. title1 and title2 fill the
     * greeting and button text through showRedPacket's parameter swap.
     */
    @Override
    public void showRedPacketOwner(BaseResponse<HbInfoBean> entity) {
        if (entity.getCode() == 0) {
            HbInfoBean infoBean = entity.getData();
            if (infoBean == null)
                return;
            String imgHead = infoBean.getHeadurl();
            String userName = infoBean.getNickname();
            String content = infoBean.getTitle1();
            String btnContent = infoBean.getTitle2();
            String userId = infoBean.getUserid();
            if (UserPrefs.getUserId().equals(userId)) {
                return;
            }
            showRedPacket(userName, imgHead, content, btnContent);
        }
    }

    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> entity) {

    }

    /**
     * Pages come straight from the shared fragments list, so the pager shows the instances built
     * in initFragments instead of creating new ones, and getCount is 5 after initFragments.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * A link whose query contains "query=" has every "query=" removed and the rest passed to
     * CommonUtils2.handleSchemeUrl; for example "query=abc" gives "abc", and "a=1&query=xyz" gives
     * "a=1&xyz". A missing intent, data URI or query does nothing.
     */
    private void handleJumpIntent(Intent intent) {
        if (intent == null)
            return;
        Uri uri = intent.getData();
        if (uri != null) {
            String query = uri.getQuery();
            LogUtil.printLongLog("跳转参数", "query:" + query);
            if (!TextUtils.isEmpty(query)) {
                if (query.contains("query=")) {
                    String jumpId = query.replace("query=", "");
                    CommonUtils2.handleSchemeUrl(this, jumpId);
                }
            }
        }
    }

}
