/*
 * Shows a red packet's amount along with the app's name and logo. onCreate sets up a light,
 * transparent status bar and reads the price extra before calling initViews, which fills in the
 * views. The back button closes the screen, and the record link opens HongBaoListActivity.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.StatusBarUtils2;

/**
 * 红包详情
 */
public class HongBaoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView priceView;
    /**
     * Read from the price extra in onCreate; it defaults to 0.00 when the extra is missing.
     */
    private double price;
    private RelativeLayout statusLayout;

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tvjilu).setOnClickListener(this);
        statusLayout = (RelativeLayout) findViewById(R.id.m_zhuangtailan);
        priceView = (TextView) findViewById(R.id.tvPrice);
        // Plain concatenation shows Java's default double text, for example 12.5 as "12.5" and the
        // default 0.00 as "0.0".
        priceView.setText("" + price);

        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        // Sizes this spacer to the status bar height so the content below starts under the
        // transparent status bar; the cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);

        TextView shuomingTv = (TextView) findViewById(R.id.tv_explain);
        shuomingTv.setText(AppUtils.getAppName(this) + "天天发红包 可累计 平台任意店均可使用");

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        String appName = AppUtils.getAppName(this);
        titleTv.setText(appName);

        ImageView logoIv = (ImageView) findViewById(R.id.iv_logo);
        logoIv.setImageResource(R.mipmap.ic_launcher_nordenor);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvjilu:
                startActivity(new Intent(this,HongBaoListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao_details);
        StatusBarUtils2.setLightMode(this);//状态栏字体颜色设置为黑色
        StatusBarUtils2.setTransparent(this);
        // Read before initViews, because initViews writes the price into its text view right away.
        price = getIntent().getDoubleExtra("price", 0.00);

        initViews();

    }

}
