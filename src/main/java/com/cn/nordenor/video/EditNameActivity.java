/*
 * Provides a one-field text editor that is reused for the nickname (type 0) and the account (type
 * 1). It takes the starting text from the intent, keeps a count of trimmed characters out of 20 as
 * the user types, and on the top-bar save action returns the trimmed text with RESULT_OK under the
 * "nickName" key for both types.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ToastUtil2;

/**
 * 编辑名字
 */
public class EditNameActivity extends BaseActivity {

    private EditText editName;
    private TextView countView;

    private int type;

    /**
     * Both types pass the text under "nickName"; the caller tells the results apart by request
     * code, not by key.
     */
    public static Intent createIntent(Context context, String nickName, int type) {
        Intent intent = new Intent(context, EditNameActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected String getTopBarTitle() {
        return type==0?"修改名字":"修改茶音号";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.AppRed);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String nickName = getIntent().getStringExtra("nickName");
        // A missing type falls back to 0, the name variant.
        type = getIntent().getIntExtra("type",0);
        TextView tvTitle=findViewById(R.id.tv_title);
        tvTitle.setText(type==0?"我的名字":"我的茶音号");
        countView = findViewById(R.id.tv_count);
        editName = findViewById(R.id.edit_name);
        editName.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        // Places the cursor after the existing text, or at 0 when there is none.
        editName.setSelection(TextUtils.isEmpty(nickName) ? 0 : nickName.length());
        countView.setText((!TextUtils.isEmpty(nickName) ? nickName.length() : 0) + "/20");
        editName.requestFocus();
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts trimmed text, so " ab " shows 2/20. The "/20" is display text
                // only; nothing here limits the length.
                String nick = editable.toString().trim();
                if (!TextUtils.isEmpty(nick)) {
                    countView.setText(nick.length() + "/20");
                } else {
                    countView.setText("0/20");
                }

            }
        });

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Whitespace-only input trims to empty and is rejected with the same prompt for both
        // types.
        String trim = editName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil2.showToast("请输入名字");
            return;
        }

        Intent intent=new Intent();
        intent.putExtra("nickName",trim);
        setResult(RESULT_OK,intent);
        // The result is set before leaving, so the caller receives it in onActivityResult with
        // RESULT_OK.
        onBackPressed();
    }
}
