/*
 * Shows a fullscreen splash screen that either moves straight on to MainActivity or first asks for
 * consent to the privacy policy. initViews reads the stored consent flag. If it is set,
 * navigateToMainAfterDelay waits one second and then opens the main screen. Otherwise
 * showPrivacyDialog opens a consent dialog with clickable policy links. Declining stores false and
 * stacks an exit dialog on top of it. Agreeing stores true, runs SDK and application setup, and
 * then uses the same delayed navigation. The protocolDialog field is shared so the exit dialog can
 * close it.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.SdkUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.UrlSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 第一次启动：展示隐私协议，若用户同意，进入首页；否则，展示不同意弹窗
 * 已同意过则延时后直接进入首页；全屏
 */
public class SplashActivity extends BaseActivity {

    /**
     * Stays null until showPrivacyDialog runs, so both click handlers null-check it before
     * cancelling.
     */
    private CustomDialog protocolDialog;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Window window = getWindow();
        // Sets the full-screen window flag in the pre-create hook so the status bar is hidden on
        // the splash screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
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
    protected void initViews(Bundle savedInstanceState) {
        ImageView logoV =  findViewById(R.id.iv_logo);
        TextView textView =  findViewById(R.id.tv_url);
        logoV.setImageResource(R.drawable.img_logo_share);
        textView.setText("© Shopfront.example");
        // Only a stored agreement skips the dialog. Declining writes false, so the consent dialog
        // is shown again on the next launch.
        if (UserPrefs.isAgreeProtocol()) {
            //直接进入首页
            navigateToMainAfterDelay();
        } else {
            showPrivacyDialog();
        }
    }

    private void showExitDialog(){
        //提示退出
        int width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 100);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        final CustomDialog dialog = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_protocol)
                .heightpx(height)
                .widthdp(QMUIDisplayHelper.px2dp(this, width))
                .style(R.style.Dialog)
                .cancelTouchout(true)
                .build();
        dialog.show();
        // Reuses the consent dialog's layout but hides its title and logo, leaving only the
        // message and the two buttons.
        dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.iv_logo).setVisibility(View.GONE);
        TextView textView = dialog.findViewById(R.id.tv_content);
        textView.setText("很抱歉，若您不同意《隐私政策》，我们将无法正常为您服务。");
        QMUIRoundButton cancelBtn = dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setText("退出应用");
        cancelBtn.setChangeAlphaWhenPress(true);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the consent dialog underneath as well as this one before exiting the app.
                if(protocolDialog!=null){
                    protocolDialog.cancel();
                }
                dialog.cancel();
                com.cn.nordenor.utils.ActivityStackManager.getInstance().exitApp(getApplicationContext());
            }
        });
        QMUIRoundButton sureBtn = dialog.findViewById(R.id.btn_sure);
        sureBtn.setText("再次阅读");
        sureBtn.setChangeAlphaWhenPress(true);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this dialog. The consent dialog below it stays open, so the user is
                // back at the policy text.
                dialog.cancel();
            }
        });
    }

    private void navigateToMainAfterDelay() {
        // The timer emits once after one second and then completes. Navigation is done in
        // onComplete, and errors are ignored.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    Disposable disposable = null;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The timer has already finished at this point, so disposing only releases
                        // the stored subscription.
                        disposable.dispose();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
                        // Finishing removes the splash screen from the back stack, so Back from
                        // the main screen does not return here.
                        finish();
                    }
                });
    }

    private void showPrivacyDialog() {
        // Uses a 60dp margin, against 100dp for the exit dialog, so the exit dialog opened on top
        // of it is narrower.
        int width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 60);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        protocolDialog = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_protocol)
                .heightpx(height)
                .widthdp(QMUIDisplayHelper.px2dp(this, width))
                .style(R.style.Dialog)
                .cancelTouchout(false)
                .build();
        protocolDialog.show();

        TextView tv_title = protocolDialog.findViewById(R.id.tv_title);
        tv_title.setText("欢迎使用" + com.cn.nordenor.utils.AppUtils.getAppName(this));
        ImageView iv_logo = protocolDialog.findViewById(R.id.iv_logo);
        iv_logo.setImageResource(R.mipmap.ic_launcher_nordenor);
        TextView tv_content = protocolDialog.findViewById(R.id.tv_content);
        // Without a movement method, the UrlSpan links in the content text would not respond to
        // taps.
        tv_content.setMovementMethod(new LinkMovementMethod());
        // The text is assembled in reading order. Each UrlSpan is chained right after the
        // bracketed policy title it follows.
        tv_content.setText(SpanTextBuilder.of(this, "为了更好保障您的个人利益，我们依据最新监管要求更新了" + com.cn.nordenor.utils.AppUtils.getAppName(this))
                .append(" 《隐私政策》 ").setSpan(new UrlSpan(this, "https://m.shopfront.example/about.aspx?id=56&app=1"))
                .append(" ，特向您说明如下：\n" +
                        "1、为了更好地向您提供注册认证，交易相关等基本服务，我们会根据实际需要收集必要的用户信息。\n" +
                        "2、基于您的授权，我们可能会根据不同的功能获取您的不同权限，涉及位置、存储、相册等权限。您有权拒绝或取消授权。\n" +
                        "3、未经您同意，我们不会从第三方处获取或向其提供您的信息。\n" +
                        "4、您可以随时查询、更正或删除您的个人信息。我们也提供账号注销的渠道。\n" +
                        "查看完整")
                .append(" 《用户服务协议》 ").setSpan(new UrlSpan(this, "https://m.shopfront.example/about.aspx?id=57&app=1"))
                .append("和").append(" 《隐私政策》 ")
                .setSpan(new UrlSpan(this, "https://m.shopfront.example/about.aspx?id=56&app=1")).setForegroundColor(getResources().getColor(R.color.black_666666))
                .build());
        QMUIRoundButton btn_cancel = protocolDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setChangeAlphaWhenPress(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录是否同意
                UserPrefs.setAgreeProtocol(false);
                //展示不同意弹窗
                showExitDialog();
            }
        });
        QMUIRoundButton btn_sure = protocolDialog.findViewById(R.id.btn_sure);
        btn_sure.setChangeAlphaWhenPress(true);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in order: store consent, initialise the SDK with the application's
                // static id and key, run the deferred application setup, then navigate. SDK and
                // application setup therefore happen only after consent.
                if(protocolDialog!=null){
                    protocolDialog.cancel();
                }
                //记录是否同意
                UserPrefs.setAgreeProtocol(true);
                SdkUtils.init(SplashActivity.this, MyApplication.sdkAppId, MyApplication.sdkAppKey);
                //初始化
                MyApplication.getInstance().initAfterPrivacyAgreed();
                navigateToMainAfterDelay();
            }
        });
    }
}
