/*
 * Shows a shop's orders split by status: eight tabs, each backed by an OrderShopFragment built
 * from that tab's status code, inside a ViewPager kept in step with a SlidingTabLayout. Searching
 * does not filter locally. The activity jumps to the first tab and posts a MessageEvent tagged
 * "even_refresh_shop_order", carrying the keyword, on the default EventBus. Clearing the box posts
 * the same event with an empty keyword. initViews must read the "position" extra before
 * initContent runs, because setupViewPager, called at the end of initContent, selects that tab.
 * orderTabs must also be filled before setupViewPager, whose adapter and offscreen limit read its
 * size.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderTabBean;
import com.cn.nordenor.fragment.OrderShopFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView searchButton;
    private EditText searchEditText;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private FeedbackPopup feedbackPopup;
    /**
     * Pairs each tab index with a status code. The adapter's page count, titles and fragment
     * arguments all read from this list, so its order is the on-screen order.
     */
    private List<OrderTabBean> orderTabs = new ArrayList<>(); // 动态Tab数据容器
    /**
     * Read from the "position" intent extra and defaults to 0, the first tab. It indexes
     * orderTabs, so only values 0 to 7 have a tab.
     */
    private int initialPosition; // 初始选中的Tab位置
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "交易列表";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    private void initContent() {
        searchButton = (ImageView) findViewById(R.id.img_sousuo);
        searchButton.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.ed_sousuo);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // default handling still runs. A blank or whitespace-only query is swallowed
                // without posting anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchText)) {
                        // 切换到“全部”Tab
                        viewPager.setCurrentItem(0);
                        // 发送事件通知订单列表页面刷新
                        MessageEvent event = new MessageEvent("even_refresh_shop_order");
                        event.setKeyWord(searchText);
                        EventBus.getDefault().post(event);
                    }
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString().trim();
                // Fires on every edit but acts only once the trimmed text is empty, for example
                // after the last character is deleted. It then resets both the tab strip and the
                // pager to the first tab before broadcasting the empty keyword.
                if (inputText.length() == 0) {
                    tabLayout.setCurrentTab(0);
                    viewPager.setCurrentItem(0);
                    // 通知当前激活的 fragment 清空搜索结果并刷新
                    MessageEvent event = new MessageEvent("even_refresh_shop_order");
                    event.setKeyWord(inputText);
                    EventBus.getDefault().post(event);
                }
            }
        });

        // 初始化Tab数据
        orderTabs.add(new OrderTabBean("全部", 0));
        // Status codes are not the tab indexes. Position 2 sends code 7 and position 6 sends 4, so
        // lookups must go through getCid rather than the position.
        orderTabs.add(new OrderTabBean("待付款", 1));
        orderTabs.add(new OrderTabBean("拼团中", 7));
        orderTabs.add(new OrderTabBean("待发货", 2));
        orderTabs.add(new OrderTabBean("已发货", 3));
        orderTabs.add(new OrderTabBean("待评价", 5));
        orderTabs.add(new OrderTabBean("已成功", 4));
        orderTabs.add(new OrderTabBean("已关闭", 6));

        // The popup is anchored to the search button and later shown from onMoreClick.
        feedbackPopup = new FeedbackPopup(this, searchButton, 1);
        // 初始化ViewPager和Tab
        setupViewPager();
    }
    /**
     * Assigns tabLayout and viewPager. The search listeners in initContent dereference them only
     * when they fire, after this has run.
     */
    private void setupViewPager() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);

        // 预先加载所有Fragment
        viewPager.setOffscreenPageLimit(orderTabs.size());

        //滑动切换 ViewPager实现方法
        tabLayout.setCurrentTab(initialPosition);
        // Attached after the initial setCurrentTab, so that first selection does not reach this
        // listener. Afterwards a tapped tab moves the pager, and the page listener below moves the
        // tab back on swipes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // 重复点击的回调（可选）
            }

            @Override
            public void onTabDouble(int position) {
                // 双击Tab的回调（可选）
            }
        });

        // 监听ViewPager滑动，同步Tab状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the strip so the tab and the page stay in agreement.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orderTabs.size();
        }

        /**
         * Creates a fresh fragment per position from its status code. FragmentStatePagerAdapter
         * may call this again for a page whose fragment was destroyed.
         */
        @Override
        public Fragment getItem(int position) {
            return OrderShopFragment.newInstance(
                    orderTabs.get(position).getCid()
            );
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return orderTabs.get(position).getTitle();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must precede initContent, since the tab selection made in setupViewPager reads this
        // field.
        initialPosition = getIntent().getIntExtra("position", 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initContent();

    }


    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The base class handling runs first, then the feedback popup built in initContent is
        // shown.
        feedbackPopup.show();

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_sousuo) {
            // Unlike the keyboard action, the button posts even when the trimmed text is empty, so
            // an empty box sends the same empty keyword the clearing path sends.
            String searchText = searchEditText.getText().toString().trim();
            viewPager.setCurrentItem(0);
            MessageEvent event = new MessageEvent("even_refresh_shop_order");
            event.setKeyWord(searchText);
            EventBus.getDefault().post(event);
        }
    }




}
