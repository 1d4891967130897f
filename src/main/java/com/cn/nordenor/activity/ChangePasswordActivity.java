/*
 * Lets the user set a new password by typing it twice. Both fields reject CJK ideographs as they
 * are typed, and a checkbox beside each field toggles whether it is masked. submitPassword
 * requires a non-empty, matching pair and posts it with the user id. On code 0 it stores the
 * password in UserPrefs and closes this screen together with the activities ActivityCollector
 * marks as temporary. Leaving with back posts a "skip_2_home" event and closes the same
 * activities.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText firstPassword;  //第一次输入
    private EditText confirmPassword;
    private CheckBox firstToggle;
    private CheckBox confirmToggle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected int getRootViewId() {
        return 0;

    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTopBarTitle() {
        return "修改密码";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handled on key down: posts "skip_2_home", closes the activities ActivityCollector tracks
        // as temporary, then finishes; super is not called, so this key-down gets no default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new MessageEvent("skip_2_home"));
            ActivityCollector.getInstance().finishTempActivities();
            finish();
            return false;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onBackPressed() {
        // Runs the same steps for a back press that arrives through onBackPressed.
        EventBus.getDefault().post(new MessageEvent("skip_2_home"));
        ActivityCollector.getInstance().finishTempActivities();
        super.onBackPressed();
    }
    private void initView() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        firstPassword = (EditText) findViewById(R.id.ed_1);
        confirmPassword = (EditText) findViewById(R.id.ed_2);
        firstToggle = (CheckBox) findViewById(R.id.img_1);
        confirmToggle = (CheckBox) findViewById(R.id.img_2);
        forbidChineseInput(firstPassword);
        forbidChineseInput(confirmPassword);
        firstToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Checked shows the text in clear, and unchecked restores the masked
                    // text-password type; the second checkbox does the same for the confirm field.
                    firstPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    firstPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        confirmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    confirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    confirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }


    /**
     * Attaches a watcher that rejects characters in the range U+4E00 to U+9FA5. When such a
     * character appears anywhere in the text, the last character is cut off, and because setText
     * fires the watcher again, cutting repeats until no such character is left. Example: typing 中
     * after "ab" leaves "ab".
     */
    public static void forbidChineseInput(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                char[] chars=s.toString().toCharArray();
                for(int i=0;i<chars.length;i++){
                    String s1=new String(String.valueOf(chars[i]));
                    Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
                    Matcher matcher = pattern.matcher(s1);
                    if(matcher.matches()){
                        editText.setText(editText.getText().toString().substring(0,editText.getText().toString().length()-1));
                        // Puts the cursor back at the end of the shortened text.
                        editText.setSelection(editText.getText().toString().length());//游标定位到最后一位
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_next:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        final String firstStr=firstPassword.getText().toString();
        String secondStr=confirmPassword.getText().toString();
        // Only the first field is checked for empty; if it has text, the equality check below also
        // rejects an empty confirmation.
        if(firstStr.equals("")){
            ContextToast.showToast(ChangePasswordActivity.this,"请输入密码");
            return;
        }
        if(!firstStr.equals(secondStr)){
            ContextToast.showToast(ChangePasswordActivity.this,"两次输入密码不一致");
            return;
        }
        /**
         * 提交密码
         */
        OkHttpUtils.post().url(ApiEndpoints.setPasswordUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("password",secondStr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object=new JSONObject(response);
                    // On code 0 the new password is saved locally and both the temporary
                    // activities and this one are closed; any other code shows nothing.
                    if(object.getInt("code")==0){
                        ContextToast.showToast(ChangePasswordActivity.this,"修改成功");
                        UserPrefs.setUserPassword(firstStr);
                        ActivityCollector.getInstance().finishTempActivities();
                        finish();
                    }
                } catch (JSONException exception) {
                    // A reply that is not valid JSON is only logged, and the screen stays open.
                    exception.printStackTrace();
                }
            }
        });
    }
}
