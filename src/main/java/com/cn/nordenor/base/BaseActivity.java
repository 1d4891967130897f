/*
 * Base screen for the app's activities. onCreate locks portrait orientation, styles the status
 * bar, creates the loading dialog, inflates the subclass layout, calls initViews, registers the
 * activity with ActivityStackManager and then builds the QMUI top bar from overridable hooks for
 * the back, more, delete and right-text buttons, title and divider. Activity results are forwarded
 * to every attached fragment and, recursively, to their child fragments. The BaseView error and
 * completion callbacks only dismiss the loading dialog, and Relogin shows a toast. onResume and
 * onPause notify MobclickAgent and call GlideImageUtils helpers.
 */
package com.cn.nordenor.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.LoaddingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * Subclasses must supply getTopBarBackground, getLayoutId, initViews, getRootViewId and
 * getTopBarTitle; every other hook has a default.
 */
public abstract class BaseActivity extends PermissionActivity implements BaseView {
    /**
     * Stays null when the layout has no view with id topbar, and then no top bar button or title
     * is set up.
     */
    protected QMUITopBar topBar;
    private LinearLayout titleBar;
    private Button rightTextButton;

    /**
     * Created in onCreate after super.onCreate and before initViews, so subclasses may show it
     * from initViews onward.
     */
    public LoaddingDialog loadingDialog;


    /**
     * 处理fragment之间的 onActivityResult传递
     */
    private void dispatchActivityResult(Fragment f, int requestCode, int resultCode, Intent data) {
        // Depth-first: the fragment gets the result before its children, so a fragment nested two
        // levels below a top-level fragment receives the same requestCode and data too. Null child
        // slots are skipped.
        f.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = f.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    dispatchActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    private void initTopBar() {
        titleBar = findViewById(R.id.layout_titlebar);
        topBar = findViewById(R.id.topbar);
        View title_line = findViewById(R.id.topbar_line);
        if (topBar != null) {
            topBar.setBackgroundResource(getTopBarBackground());
            if (hasBackButton()) {
                // The click calls onBackPressed, so any subclass override of onBackPressed also
                // handles the top bar arrow.
                ImageButton backBtn = topBar.addLeftImageButton(getBackIconRes(), R.id.img_back);
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onBackPressed();
                    }
                });
            }
            if (hasMoreButton()) {
                // getMoreButton adds a button to the bar as well as returning it; topBar is
                // non-null inside this block, so it does not return null here.
                QMUIAlphaImageButton rightBtn = getMoreButton();
                rightBtn.setChangeAlphaWhenPress(true);

                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onMoreClick(v);
                    }
                });
            }
            if (hasDeleteButton()) {
                QMUIAlphaImageButton deleteBtn = getDeleteButton();
                deleteBtn.setChangeAlphaWhenPress(true);

                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteClick(v);
                    }
                });
            }
            // Right-side buttons are added in the order more, delete, right text.
            if (hasRightText()) {
                initRightTextButton();
            }
            topBar.setBackgroundDividerEnabled(false);
            // A null or empty title becomes ""; getTopBarTitle is called twice, so it should
            // return the same value each time.
            topBar.setTitle(TextUtils.isEmpty(getTopBarTitle()) ? "" : getTopBarTitle());
        }
        if (title_line != null) {
            // Despite its name, isTitleBarVisible only controls the divider under the bar.
            title_line.setVisibility(!isTitleBarVisible() ? View.GONE : View.VISIBLE);
        }
        if (titleBar != null) {
            titleBar.setBackgroundResource(getTopBarBackground());
        }
    }

    /**
     * Only shows the message; no navigation to a login screen happens here.
     */
    @Override
    public void Relogin(String msg) {
        ToastUtil2.showToast(msg);
    }

    /**
     * 是否显示标题栏下方的分割线 默认显示
     */
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * 是否显示返回按钮 默认可以返回
     */
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 是否显示更多按钮
     */
    protected boolean hasMoreButton() {
        return false;
    }

    /**
     * 更多按钮资源
     */
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }


    protected boolean hasDeleteButton() {
        return false;
    }

    /**
     * 获取返回按钮的资源
     */
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    protected int getDeleteIconRes() {
        return R.drawable.img_delete;
    }



    protected String getRightText() {
        return "";
    }


    /**
     * 0 means keep the button's default background, as initRightTextButton checks against 0.
     */
    protected int getRightTextBackground() {
        return 0;
    }

    protected boolean hasRightText() {
        return false;
    }

    protected int getRightTextSize() {
        // Button.setTextSize treats this value as sp, so 14 means 14sp.
        return 14;
    }

    /**
     * Needs a non-null topBar; initTopBar calls it only inside its topBar check.
     */
    protected void initRightTextButton() {
        rightTextButton = topBar.addRightTextButton(getRightText(), R.id.topbar_righttext);
        rightTextButton.setTextSize(getRightTextSize());
        rightTextButton.setTextColor(getRightTextColor());
        if(getRightTextBackground() != 0) {
            rightTextButton.setBackgroundResource(getRightTextBackground());
        }
        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick(v);
            }
        });
    }

    /**
     * Each call adds another button to the bar; returns null when the layout has no top bar.
     */
    protected QMUIAlphaImageButton getMoreButton() {
        if (topBar != null) {
            return topBar.addRightImageButton(getMoreIconRes(), R.id.more);
        }
        return null;
    }

    protected QMUIAlphaImageButton getDeleteButton() {
        if (topBar != null) {
            return topBar.addRightImageButton(getDeleteIconRes(), R.id.top_delete);
        }
        return null;
    }

    protected int getRightTextColor() {

        return getResources().getColor(com.luck.picture.lib.R.color.blue);
    }

    /**
     * Used only as the color passed to QMUIStatusBarHelper.translucent in onCreate.
     */
    protected int getTopBarTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
    }

    protected QMUITopBar getTopBar() {
        if (topBar != null) {
            return topBar;
        }
        return null;
    }

    /**
     * Null unless initRightTextButton has run, that is when hasRightText is false or there is no
     * top bar.
     */
    protected Button getRightTextButton() {
        return rightTextButton;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // With no fragments attached the result stops at this activity.
        if (fragments == null || fragments.size() == 0)
            return;

        // Every top-level fragment and its descendants get the same result whichever fragment
        // started the request, so each fragment must filter on requestCode itself.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment frag = fm.getFragments().get(i);
            if (frag == null) {
                // Null slots are only logged, with the request code in hex: 100 logs as 0x64.
                LogUtil.logInfo("BaseActivity", "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else
                // this is recursive, so any nested fragments
                // will get this as well
                dispatchActivityResult(frag, requestCode, resultCode, data);
        }
    }

    protected abstract int getTopBarBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Push start-up runs only once UserPrefs reports that the user agreed to the protocol.
        if (UserPrefs.isAgreeProtocol()) {
            //开启友盟推送
            PushAgent.getInstance(this.getApplicationContext()).onAppStart();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // onPreCreate runs before super.onCreate and before the layout exists, so what it sets is
        // in place for both.
        onPreCreate();
        super.onCreate(savedInstanceState);
        loadingDialog = new LoaddingDialog(this);
        // needStatusBarTint defaults to true; ImmersionBar and dark mode below run for every
        // screen regardless.
        if (needStatusBarTint()) {
            QMUIStatusBarHelper.translucent(this, getTopBarTextColor());
        }
        ImmersionBar.with(this).statusBarColor(R.color.AppBg).fitsSystemWindows(true).init();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The order matters: the layout must exist before initViews, and initTopBar runs after
        // initViews. Fields a subclass sets in initViews can therefore drive hasMoreButton,
        // getTopBarTitle and the other top bar hooks.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        // Registration follows initViews, so an activity whose initViews throws is never added to
        // the stack.
        ActivityStackManager.getInstance().addToStack(this);
        initTopBar();
        findViewById(getRootViewId());
    }

    protected boolean needStatusBarTint() {
        return true;
    }

    protected void onPreCreate() {};

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract int getRootViewId();

    protected abstract String getTopBarTitle();

    /**
     * The three click hooks are empty by default and are wired only when the matching has* hook
     * returns true.
     */
    protected void onMoreClick(View v) {
    }

    protected void onDeleteClick(View v) {
    }

    protected void onRightTextClick(View v) {
    }



    @Override
    protected void onPause() {
        super.onPause();
        GlideImageUtils.clearMemoryIfVisible(this);
        // MobclickAgent onResume and onPause are called in pairs from the matching lifecycle
        // methods.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlideImageUtils.trimMemoryIfVisible(this);
        MobclickAgent.onResume(this);
    }


    @Override
    public void showDataException(String msg) {
        // The message is ignored; only the loading dialog is dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingComplete() {
        // Unlike the other callbacks, this one leaves the dialog alone while the activity is
        // finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && (!isFinishing())) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showNetworkException() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUnknownException() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
