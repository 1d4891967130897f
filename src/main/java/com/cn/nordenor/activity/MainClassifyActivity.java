/*
 * Hosts the category screen as a single ClassifyFragment2, built with the flag true and the
 * category id passed through newIntent. Callers should use newIntent so the "cid" extra is set.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ClassifyFragment2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MainClassifyActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.ly_content) == null) {
            ClassifyFragment2 classifyFragment2 = ClassifyFragment2.newInstance(true, getIntent().getIntExtra("cid", 0));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ly_content, classifyFragment2)
                    .commit();
        }
    }


    /**
     * The "cid" extra is read back in initViews, where 0 is used if it is missing.
     */
    public static Intent newIntent(Context context, int cid) {
        Intent intent = new Intent(context, MainClassifyActivity.class);
        intent.putExtra("cid", cid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_classify;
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
    protected int getRootViewId() {
        return 0;
    }
}
