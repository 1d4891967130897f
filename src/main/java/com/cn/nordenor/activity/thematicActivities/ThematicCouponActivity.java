/*
 * Declares a coupon-centre screen that only supplies its layout, the "领券中心" title and top-bar
 * settings to BaseActivity. Its initViews is empty, so it loads no data and binds no views.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.os.Bundle;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;

/**
* 专题活动 领券中心
*/
public class ThematicCouponActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thematic_coupon;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "领券中心";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
