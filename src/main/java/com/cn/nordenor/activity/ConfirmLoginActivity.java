/*
 * Asks the signed-in user to confirm a login request. It shows their stored nickname, avatar and
 * the current time, and POSTs to the URL passed in the "url" extra when they confirm. The screen
 * closes after a code-0 response, a network error or an unparseable response; other codes leave it
 * open. Cancel goes back without contacting the server.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认登录页
 *
 */

public class ConfirmLoginActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView contentText;
    /**
     * The confirmation endpoint, taken from the launching Intent. It is posted to as-is, with no
     * parameters.
     */
    private String url = "";

    private void initViews() {
        avatarImage = (CircleImageView) findViewById(R.id.img);
        nameText = (TextView) findViewById(R.id.name);
        contentText = (TextView) findViewById(R.id.tv_context);
        nameText.setText(UserPrefs.getNickName());

        // Loads the stored avatar path against the image base at size 100, falling back to the
        // default head image.
        ImageLoader.loadImageWithFallback(this, avatarImage, "https://images.shop.example/", UserPrefs.getUserHeadUrl(), ImageLoader.SIZE_100, R.drawable.img_head_moren);


        // The request time shown to the user is the moment this screen opens, formatted by
        // DateUtils.
        String timeStr = DateUtils.formatDateTime(new Date().getTime());
        contentText.setText("你的帐号于" + timeStr + "申请用于在" + AppUtils.getAppName(this) + "作为帐号登录");

        findViewById(R.id.tvQueRen).setOnClickListener(this);
        findViewById(R.id.tvQuXiao).setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The URL is read before the views are set up and is used later only by confirmLogin.
        url = getIntent().getStringExtra("url");
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_login;
    }

    @Override
    protected String getTopBarTitle() {
        return "登录";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvQueRen:
                confirmLogin();
                break;
            case R.id.tvQuXiao:
                // Cancel uses the normal back behaviour, so no request is sent.
                onBackPressed();
                break;
        }
    }

    public void confirmLogin() {
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ContextToast.showToast(ConfirmLoginActivity.this, "服务器异常");
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Throws JSONException when "errmsg" is missing, which sends a
                            // successful code into the catch path with its toast and close.
                            object.getString("errmsg");
                            if (code == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ContextToast.showToast(ConfirmLoginActivity.this, "服务器异常");
                            finish();
                        }
                    }
                });
    }
}
