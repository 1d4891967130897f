/*
 * Settings screen that shows the user's avatar, nickname, member name and cache size, and routes
 * each row tap to another screen. Profile editing is started for result with request code 1, and
 * onActivityResult then refreshes the header from UserPrefs and the returned "imgurl". Clearing
 * the cache goes through a confirm dialog. Logging out goes through a bottom dialog that empties
 * the stored session fields, signs off the analytics profile, posts a "skip_2_home" event,
 * disconnects the websocket and leaves the screen.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CacheUtils;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.popup.BottomDialog;
import com.cn.nordenor.utils.update.UpdateChecker;
import com.cn.nordenor.websocket.WebSocketManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private QMUIRadiusImageView headImage;
    private TextView userNameText;
    private TextView nickNameText;
    /**
     * Taken from the "headurl" extra and passed through UrlUtils.toOssUrl before loading.
     */
    private String headUrl = "";
    private TextView cacheSizeText;
    /**
     * Starting value only; once CacheUtils returns a size it replaces this and the label.
     */
    private String cacheSize = "0.2M";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTopBarTitle() {
        return "设置";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {


        // Registers this screen on the shared activity stack.
        ActivityStackManager.getInstance().addToStack(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        headUrl = getIntent().getStringExtra("headurl");
        // Must run before the cache block, which writes into cacheSizeText.
        initViews();


        // If the size lookup throws, the label keeps its layout text and the screen still opens.
        try {
            cacheSize = CacheUtils.getCacheSize(this);
            cacheSizeText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    private void initViews() {


        TextView aboutText = findViewById(R.id.tv_about);
        // The label shows the app's version name after "关于".
        aboutText.setText("关于" + AppUtils.getVersionName(this) + "");
        findViewById(R.id.rel_banbengengxing).setOnClickListener(this);
        findViewById(R.id.ren_wentifangkui).setOnClickListener(this);
        findViewById(R.id.lin_xiugaiziliao).setOnClickListener(this);
        QMUIRoundButton tuichuBtn = findViewById(R.id.tuichudenglu);


        tuichuBtn.setChangeAlphaWhenPress(true);
        tuichuBtn.setOnClickListener(this);
        findViewById(R.id.zhanghaoanquan).setOnClickListener(this);
        findViewById(R.id.ly_alipay).setOnClickListener(this);
        findViewById(R.id.rel_shouhuo).setOnClickListener(this);
        findViewById(R.id.relDeleteHuanChun).setOnClickListener(this);
        findViewById(R.id.rel_nordenor).setOnClickListener(this);
        findViewById(R.id.ly_my_feedback).setOnClickListener(this);

        headImage = findViewById(R.id.img_head);
        userNameText = findViewById(R.id.userName);
        nickNameText = findViewById(R.id.nickName);
        cacheSizeText = findViewById(R.id.tvHuanChun);

        nickNameText.setText(UserPrefs.getNickName());
        userNameText.setText("会员名:" + UserPrefs.getUserName());

        // img_head_moren is passed as the default image resource for the avatar.
        GlideImageUtils.loadImage(this, UrlUtils.toOssUrl(headUrl), headImage, R.drawable.img_head_moren);

        findViewById(R.id.rl_change_acount).setOnClickListener(this);

        findViewById(R.id.ly_recommend).setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 1, the profile editor, refreshes the header;
        // names are re-read from UserPrefs and the avatar comes from the returned "imgurl".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imgurl = data.getStringExtra("imgurl");
                    nickNameText.setText(UserPrefs.getNickName());
                    userNameText.setText("会员名:" + UserPrefs.getUserName());

                    GlideImageUtils.loadImage(this, UrlUtils.toOssUrl(imgurl), headImage, R.drawable.img_head_moren);
                    break;

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lin_xiugaiziliao:
                Intent intent = new Intent(this, UserDataActivity.class);
                // Request code 1 is the one onActivityResult matches to refresh the header.
                startActivityForResult(intent, 1);

                break;
            case R.id.zhanghaoanquan:
                startActivity(new Intent(this, UserSafetyActivity.class));


                break;

            case R.id.ly_alipay:
                startActivity(BindAlipayActivity.newIntent(this));
                break;
            case R.id.ren_wentifangkui:


                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.tuichudenglu:
                showDialog(v);

                break;
            case R.id.rel_shouhuo:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.relDeleteHuanChun:
                // On confirm the label is set to "0M" straight away, then the app cache, Glide's
                // disk cache (asynchronously) and Glide's memory cache are cleared.
                final CommonDialog dialog = new CommonDialog(this);
                dialog.setContent("确定清除缓存？")
                        .setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                cacheSizeText.setText("0M");
                                ContextToast.showToast(SettingActivity.this, "清除缓存");
                                CacheUtils.clearCache(SettingActivity.this);
                                GlideImageUtils.clearDiskCacheAsync(SettingActivity.this);
                                GlideImageUtils.clearMemory(SettingActivity.this);
                            }
                        });
                dialog.build().show();


                break;
            case R.id.rel_banbengengxing:

                // Each tap builds a fresh checker and starts the check.
                UpdateChecker mChecker = new UpdateChecker(this, true);

                mChecker.checkUpdate();

                break;
            case R.id.rel_nordenor:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_change_acount:
                startActivity(SwitchAccountActivity.getStartIntent(this));
                break;
            case R.id.ly_my_feedback:
                startActivity(MyFeedBackActivity.newIntent(this));
                break;
            case R.id.ly_recommend:
                startActivity(RecommendManagerActivity.createIntent(this));
                break;
        }
    }

    /**
     * Held in a field so the Yes and No listeners created inside onBind can dismiss the same
     * dialog after build assigns it.
     */
    private BottomDialog logoutDialog;

    /**
     * Builds a full-width, wrap-height bottom dialog with a 0.5 dim that closes on an outside
     * touch; No only dismisses, Yes logs out.
     */
    public void showDialog(View v) {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
        logoutDialog = builder.setView(R.layout.layout_setting_tuichudenglu_dialog)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.5f)
                .setOnBindListener(new BottomDialog.OnBindListener() {
                    @Override
                    public void onBind(View contentView, int position) {
                        contentView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                logoutDialog.dismiss();

                            }
                        });
                        contentView.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Resets every stored session value: shop id to 0 and user, token
                                // and shop strings to empty.
                                UserPrefs.setShopId(0);
                                UserPrefs.setUserId("");
                                MobclickAgent.onProfileSignOff();
                                UserPrefs.setCanUpdateUsername(false);
                                MobclickAgent.onProfileSignOff();
                                UserPrefs.setUserRank("");
                                UserPrefs.setUserHeadUrl("");
                                UserPrefs.setMobilePhone("");
                                UserPrefs.setUserName("");
                                UserPrefs.setNickName("");
                                UserPrefs.setToken("");
                                UserPrefs.setShopNo("");
                                UserPrefs.setShopName("");
                                UserPrefs.setShopImg("");
                                MobclickAgent.onProfileSignOff();

                                ContextToast.showToast(SettingActivity.this, "退出成功");
                                logoutDialog.dismiss();

                                // Subscribers receive "skip_2_home" before the websocket is closed
                                // and this screen is left via onBackPressed.
                                EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                                if (WebSocketManager.getInstance() != null) {
                                    WebSocketManager.getInstance().disconnect();
                                }
                                onBackPressed();
                            }
                        });


                    }

                })
                .setOutsideTouchable(true)
                .build();


        // Shown at the bottom centre of the window that holds the tapped view.
        logoutDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


}
