/*
 * Lets the user edit a nickname. The field is pre-filled from the "name" extra. On save the text
 * is trimmed, rejected if nothing is left, and otherwise posted with the user id to the update
 * endpoint. When the server answers with code 0 the nickname is stored in UserPrefs and the screen
 * closes; any other code shows the server's errmsg. The delete icon only clears the field.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDateUserNikeNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_date_user_nike_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "修改昵称";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    private void initViews() {
        // Dark status-bar icons, so they stay visible over the white top bar set in
        // getTopBarBackground.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        nameEditText = (EditText) findViewById(R.id.tvName);

        nameEditText = (EditText) findViewById(R.id.tvName);
        String nameString = getIntent().getStringExtra("name");
        // A missing extra becomes an empty string so that setText and setSelection below get a
        // valid value; the cursor is placed after the last character.
        if (nameString == null) {
            nameString = "";
        }
        nameEditText.setText(nameString);
        nameEditText.setSelection(nameString.length());
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.img_delete).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_explain);
        // The app name is inserted twice into the warning text.
        tv.setText("注意：与" + AppUtils.getAppName(this) + "业务或卖家品牌冲突的昵称，" + AppUtils.getAppName(this) + "有权收回");
    }

    /**
     * String.trim() already strips every leading and trailing character up to U+0020, spaces
     * included, and the loops repeat the removal of plain spaces. For "  Tom " the result is
     * "Tom". A full-width space (U+3000) is above U+0020 and is kept.
     */
    public String trimSpaces(String text) { // 去除掉首尾的空格
        text = text.trim();
        while (text.startsWith(" ")) {
            text = text.substring(1, text.length()).trim();
        }
        while (text.endsWith(" ")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                String nickName = nameEditText.getText().toString();
                nickName = trimSpaces(nickName);//字符串去空格
                // Checked after trimming, so text made only of spaces counts as empty and nothing
                // is sent.
                if (nickName.length() == 0) {
                    ContextToast.showToast(this, "请输入用户名");
                    return;
                }
                String msg = "trim:" + nickName;
                updateNickname(nickName);
                break;
            case R.id.img_delete://删除
                nameEditText.setText("");
                break;
        }
    }

    private void updateNickname(final String nickName) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // LinkedHashMap keeps the parameters in insertion order, with the user id first.
        params.put("userid", UserPrefs.getUserId());
        params.put("nickname", nickName);
        OkHttpUtils.post()
                .url(ApiEndpoints.updateUserInfoUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.print(e.toString());
                        // On a network failure the error is only logged and the progress dialog
                        // dismissed; the screen stays open with the typed text, so saving can be
                        // tried again.
                        ProgressDialogUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.print(response);
                        ProgressDialogUtils.dismissProgress();
                        try {
                            final JSONObject json = new JSONObject(response);
                            // Code 0 means success, and only then is the local nickname updated,
                            // so it matches what the server accepted. Any other code leaves the
                            // screen open and shows errmsg; a reply that is not valid JSON is only
                            // printed.
                            if (json.getInt("code") == 0) {
                                UserPrefs.setNickName(nickName);
                                finish();
                            } else {
                                ContextToast.showToast(UpDateUserNikeNameActivity.this, json.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
