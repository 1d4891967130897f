/*
 * Shows one notification's title, time and content, read from the launching intent's string extras
 * "title", "time" and "content" and written into three text views.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;

/**
 * 通知信息详情
 */
public class SystemMsgDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg_details;
    }

    private String title;
    private String time;
    private String content;

    /**
     * A missing extra arrives as null, which TextView displays as empty text.
     */
    private void setTextView(int id, String str) {
        TextView tv = findViewById(id);
        tv.setText(str);
    }

    private void fillViews() {
        setTextView(R.id.tvTitle, title);
        setTextView(R.id.tvTime, time);
        setTextView(R.id.tvContent, content);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read before fillViews runs, because it only copies these fields.
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        fillViews();
    }

    @Override
    protected String getTopBarTitle() {
        return "消息";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


}
