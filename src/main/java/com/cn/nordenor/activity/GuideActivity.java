/*
 * Shows a swipeable guide in which each page is a GuideFragment configured with its position and
 * an image resource id from guideImageIds. Pages change with a depth transition, and a
 * PageIndicator follows the scroll offset. Back-key presses are not passed on while this screen is
 * shown.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.fragment.GuideFragment;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.view.DepthPageTransformer;
import com.cn.nordenor.view.PageIndicator;

public class GuideActivity extends FragmentActivity {
    private ViewPager viewPager;
    private PageIndicator pageIndicator;
    /**
     * Both the pager's page count and the indicator's dot count come from this array's length, so
     * they stay in step.
     */
    private int[] guideImageIds = new int[0];

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed on this screen
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning false without calling super means the back press is never delivered, so
            // the screen cannot be left with back.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ActivityCollector.getInstance().addVisible(this);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pageIndicator = (PageIndicator) findViewById(R.id.indicator_guide);
        // The indicator is sized before the adapter is set, using the same array length.
        pageIndicator.setNum(guideImageIds.length);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                //返回多少个页面
                return guideImageIds.length;
            }

            @Override
            public Fragment getItem(int position) {
                GuideFragment fragment = new GuideFragment();
                fragment.setPageConfig(position, guideImageIds[position]);
                return fragment;
            }
        });
    }

    /**
     * This is a field initializer, so the listener exists before onCreate registers it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // The callback gives position first and fraction second; setOffset takes them in the
            // reverse order.
            pageIndicator.setOffset(arg1, arg0);
        }

        @Override
        public void onPageSelected(int arg0) {

        }
    };
}
