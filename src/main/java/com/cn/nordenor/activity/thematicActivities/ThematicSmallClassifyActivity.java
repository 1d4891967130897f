/*
 * Hosts a single ThematicSmallClassifyFragment for one column of a thematic activity and fills it
 * from the launching intent. newIntent writes the activity id, cid, position and title. initViews
 * also reads a background color and a serializable column list. Only when that list is present
 * does it place the fragment into the parent container.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.fragment.ThematicSmallClassifyFragment;

import java.util.ArrayList;

public class ThematicSmallClassifyActivity extends BaseActivity {
    private int activityId, cid, position;
    private ArrayList<ThematicHomeBean.ColumnBean> columns;
    private String bgColor, title;

    public static Intent newIntent(Context context, int activityId, int cid, int position, String title) {
        Intent intent = new Intent(context, ThematicSmallClassifyActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("cid", cid);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thematic_small_classify;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        // Falls back to an empty title when none was passed.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("activityId", 0);
        cid = getIntent().getIntExtra("cid", 0);
        position = getIntent().getIntExtra("position", 0);
        bgColor = getIntent().getStringExtra("bgcolor");
        title = getIntent().getStringExtra("title");
        columns = (ArrayList<ThematicHomeBean.ColumnBean>) getIntent().getSerializableExtra("column");
        // Without a column list the container stays empty and no fragment is added.
        if (columns == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ThematicSmallClassifyFragment fragment = ThematicSmallClassifyFragment.newInstance(activityId, cid, position, title, columns, bgColor);
        // Uses replace rather than add, so running initViews again still leaves one fragment in
        // the container.
        transaction.replace(R.id.ly_parent, fragment);
        transaction.commit();
    }
}
