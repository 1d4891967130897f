/*
 * Lets the user change their member name. The field is pre-filled from the "name" extra, and the
 * save button posts the user id and the untrimmed text to the username endpoint. On code 0 the
 * name is saved in UserPrefs and the screen closes; otherwise the server's errmsg is shown as a
 * toast.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataUserNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEditText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_user_name;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected String getTopBarTitle() {
        return "修改会员名";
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
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        nameEditText = (EditText) findViewById(R.id.tvName);
        // A missing extra becomes an empty string so the cursor can be placed at the end of the
        // text.
        String nameString = getIntent().getStringExtra("name");
        if (nameString == null) {
            nameString = "";
        }
        nameEditText.setText(nameString);
        nameEditText.setSelection(nameString.length());
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.img_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                final String name = nameEditText.getText().toString();

                // length() counts UTF-16 units of the raw text: 24 units are sent, while 25 or
                // more only show the toast. The text is not trimmed, and an empty field passes
                // this check.
                if (name.length() < 25) {

                    updateUserName(name);
                }else{
                    ContextToast.showToast(this,"最多25字符会员名");
                }
                break;
            case R.id.img_delete:
                nameEditText.setText("");
                break;
            default:
                break;
        }
    }

    private void updateUserName(final String name) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUsernameUrl)
                .addParams("userid", "" + UserPrefs.getUserId())
                .addParams("username", name)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final JSONObject json = new JSONObject(response);
                            // Code 0 means success: the stored user name is updated only then, and
                            // the screen closes. Other codes show errmsg; unparsable JSON is only
                            // printed and the screen stays open.
                            if (json.getInt("code") == 0) {
                                UserPrefs.setUserName(name);
                                finish();
                            } else {
                                ContextToast.showToast(UpdataUserNameActivity.this, json.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
