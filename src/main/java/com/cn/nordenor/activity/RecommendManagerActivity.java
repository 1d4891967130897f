/*
 * Shows a screen with a single switch that displays and edits the flag stored through
 * UserPrefs.isPersonal/setPersonal. initViews sets the switch from the stored value before
 * attaching the listener, and each later toggle is written back at once. The other overrides only
 * give BaseActivity the layout, title, white top bar background and back icon.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 推荐管理
 */
public class RecommendManagerActivity extends BaseActivity {


    /**
     * 创建Intent
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RecommendManagerActivity.class);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Switch switchRecommend = findViewById(R.id.switch_recommend);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not trigger a write back to UserPrefs.
        switchRecommend.setChecked(UserPrefs.isPersonal());
        switchRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved right away and there is no confirm step, so the stored
                // value always matches the switch.
                UserPrefs.setPersonal(isChecked);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_manager;
    }

    @Override
    protected String getTopBarTitle() {
        return "推荐管理";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


}
