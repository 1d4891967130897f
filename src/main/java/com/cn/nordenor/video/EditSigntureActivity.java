/*
 * Lets the user edit one piece of text passed in through the "desc" extra, and hands the trimmed
 * result back to the launching screen with RESULT_OK when the right-hand top-bar text is tapped.
 * createIntent supplies the text, initViews shows it in the field, and onRightTextClick returns it
 * and leaves.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;

public class EditSigntureActivity extends BaseActivity {

    private EditText editDesc;

    /**
     * The "desc" key used here is the one initViews reads, and it is also the key of the result
     * Intent built on save.
     */
    public static Intent createIntent(Context context, String desc) {
        Intent intent = new Intent(context, EditSigntureActivity.class);
        intent.putExtra("desc", desc);
        return intent;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.AppRed);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_signture;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String desc = getIntent().getStringExtra("desc");
        editDesc = findViewById(R.id.edit_desc);
        // A null or empty extra shows an empty field. The cursor then goes after the last
        // character: five characters put it at 5, and no text puts it at 0.
        editDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        editDesc.setSelection(TextUtils.isEmpty(desc) ? 0 : desc.length());
    }


    @Override
    protected String getTopBarTitle() {
        return "修改签名";
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Leading and trailing spaces are dropped, so input made only of spaces comes back as an
        // empty string.
        String desc = editDesc.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("desc", desc);
        // The result is set before leaving because it must already be in place when the activity
        // finishes for the caller to receive it.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

}
