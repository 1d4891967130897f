/*
 * Common base for the app's activities. onCreate starts the push agent only after the user has
 * agreed to the protocol, locks portrait orientation and registers the activity with
 * ActivityCollector; onDestroy unregisters it. onResume and onPause report page time to Umeng
 * analytics. Every setContentView(int) first applies an ImmersionBar status bar setup, and the
 * BaseView callbacks are empty by default.
 */
package com.cn.nordenor.application;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.StatusBarUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends PermissionActivity implements BaseView {

    /**
     * Sets dark status bar text through ImmersionBar. It is separate from the ImmersionBar setup
     * applied in setContentView.
     */
    public void initImmersionBar() {


        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();


    }

    /**
     * The current layout must contain a TextView with id tv_title, otherwise findViewById returns
     * null and this call throws.
     */
    public void setToolbarTitle(String titlestr) {
        ((TextView) findViewById(R.id.tv_title)).setText(titlestr);
    }

    /**
     * Makes the status bar transparent in light mode, then sets the layout's zhuangtailan view to
     * the status bar height. The layout must contain that RelativeLayout.
     */
    public void adjustStatusBarHeight() {
        StatusBarUtils2.setTransparent(this);
        StatusBarUtils2.setLightMode(this);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);

        RelativeLayout zhuangtailan = findViewById(R.id.zhuangtailan);
        ViewGroup.LayoutParams layoutParams = zhuangtailan.getLayoutParams();
        layoutParams.height=statusBarHeight;

        zhuangtailan.setLayoutParams(layoutParams);



    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        //Umeng 统计友盟活跃度
        if (UserPrefs.isAgreeProtocol()) {
            // Push start runs only once the user has agreed to the privacy protocol.
            PushAgent.getInstance(getApplicationContext()).onAppStart();
        }

        //禁止屏幕旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with removeActivity in onDestroy, so the collector drops this activity when it is
        // destroyed.
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up button closes the activity, and the event is still passed on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //非活动页面开启对应的页面统计
    @Override
    protected void onPause() {
        super.onPause();
        // Matches the MobclickAgent.onResume call in onResume, so page time is measured between
        // the two callbacks.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Applies the AppBg status bar colour with fitsSystemWindows before the layout is set, on
        // every setContentView(int) call.
        ImmersionBar.with(this)
                .statusBarColor(R.color.AppBg)
                .fitsSystemWindows(true)
                .init();
        super.setContentView(layoutResID);
    }

    /**
     * The BaseView loading and error callbacks do nothing here; a subclass must override them to
     * react.
     */
    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showDataException(String servererror) {

    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

}
