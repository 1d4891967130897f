/*
 * Search results screen with four result pages in a ViewPager, a sliding tab strip, and a search
 * box that switches between results and keyword suggestions. initViews(Bundle) reads the keyword,
 * brand, category and starting tab from the intent, then the private initViews() builds the pages
 * and listeners. Typing while the box has focus calls onKeywordChanged, which hides the results
 * and asks SearchPresenter2 for suggestions; they come back through showSearchLike. Picking a
 * suggestion or pressing the keyboard search key runs search(), which sends the query to every
 * page and shows the results again. currentKeyword is shared by the text listeners and
 * showSearchLike.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SearchLikeView;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.adapter.SearchLikeAdapter;
import com.cn.nordenor.adapter.TabFragmentPagerAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.fragment.SearchResultFragment2;
import com.cn.nordenor.fragment.SearchResultShopFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.ClearEditText;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultMyActivity extends BaseActivity implements View.OnClickListener, SearchLikeView {

    private LinearLayout rootLayout;
    private CoordinatorLayout coordinatorLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TabFragmentPagerAdapter pagerAdapter;
    private FeedbackPopup feedbackPopup;
    private String keyword;
    private int brandId;
    private int categoryId;
    private int screenWidthDp;
    private ClearEditText searchEditText;
    /**
     * The order must match the fragments built in initViews(); search() treats index 3 as the shop
     * page.
     */
    private String[] tabTitles = new String[]{"全部", "V店", "便宜好货", "店铺"};
    private List<Fragment> fragments = new ArrayList<>();
    private SearchLikeAdapter searchLikeAdapter;
    private RecyclerView searchRecycler;
    private SearchPresenter2 searchPresenter;
    /**
     * Last trimmed text of the search box, kept current by the text and focus listeners and by
     * suggestion clicks; showSearchLike reads it to decide whether replies are shown.
     */
    private String currentKeyword;
    private int initialPosition;//初始化内容栏的位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result_my;
    }

    @Override
    protected int getRootViewId() {
        return 0;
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
    protected void initViews(Bundle savedInstanceState) {

        searchPresenter = new SearchPresenter2(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        keyword = getIntent().getStringExtra("str");
        // Defaults when the extra is absent: brandId -1, categoryId 0, starting tab 0.
        brandId = getIntent().getIntExtra("brandid", -1);
        categoryId = getIntent().getIntExtra("cid", 0);
        initialPosition = getIntent().getIntExtra("position", 0);
        screenWidthDp = CommonUtils2.getActivityScreenWidthDp(this);
        // Must run after the extras are read, because the pages are created with keyword, brandId
        // and categoryId.
        initViews();
        CommonUtils2.startPostponedEnterTransition(this);
    }

    /**
     * Pages 0–2 are SearchResultFragment2 and page 3 is SearchResultShopFragment, so the casts
     * depend on the order in which initViews() adds them.
     */
    private void search(String query) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i != 3) {
                ((SearchResultFragment2) fragments.get(i)).searchByKeyword(query);
            } else {
                ((SearchResultShopFragment) fragments.get(i)).searchShop(query);
            }
        }
        // This setText fires afterTextChanged; if the box still has focus, that calls
        // onKeywordChanged, so the visibility lines below set the results view back afterwards.
        searchEditText.setText(query);
        // Dropping focusability clears focus, and re-enabling touch focus lets a later tap focus
        // the box again, which reopens suggestions through the focus listener.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(true);
        coordinatorLayout.setVisibility(View.VISIBLE);
        searchRecycler.setVisibility(View.GONE);
    }

    private void initViews() {
        searchRecycler = findViewById(R.id.rv_search);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setHasFixedSize(true);
        searchLikeAdapter = new SearchLikeAdapter(this);
        searchRecycler.setAdapter(searchLikeAdapter);
        // A suggestion tap runs a full search with that suggestion's keywords, the same as the
        // search key.
        searchLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentKeyword = searchLikeAdapter.getData().get(position).getKeywords();
                search(currentKeyword);
            }
        });
        coordinatorLayout = findViewById(R.id.coordinator);
        findViewById(R.id.iv_header_left).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        rootLayout = findViewById(R.id.ll);
        feedbackPopup = new FeedbackPopup(this, rootLayout, 1);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        // This listener and the page listener below keep tab strip and pager in step in both
        // directions.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first argument runs 0, 2, 1 across pages 0–2, so list position, not that argument,
        // matches each page to tabTitles.
        fragments.add(SearchResultFragment2.newInstance(0, keyword, brandId, categoryId, "", ""));
        fragments.add(SearchResultFragment2.newInstance(2, keyword, brandId, categoryId, "", ""));
        fragments.add(SearchResultFragment2.newInstance(1, keyword, brandId, categoryId, "", ""));
        fragments.add(SearchResultShopFragment.newInstance(0, keyword));
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles), fragments);
        // A limit of 4 keeps every page attached, so switching tabs does not recreate a page.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // initialPosition comes from the intent without a range check here.
        tabLayout.setCurrentTab(initialPosition);
        searchEditText = findViewById(R.id.etSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated even without focus, so setText calls in code still refresh
                // currentKeyword.
                currentKeyword = s.toString().trim();
                // Text changed while the box is unfocused only updates currentKeyword and opens no
                // suggestions.
                if (!searchEditText.hasFocus()) {
                    return;
                }
                onKeywordChanged(currentKeyword);

            }
        });
        // Gaining focus reopens suggestions for the text already present; losing focus only
        // refreshes currentKeyword.
        searchEditText.setOnFocusChangeListener(new ClearEditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentKeyword = searchEditText.getText().toString().trim();
                if (hasFocus) {
                    onKeywordChanged(currentKeyword);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; any other action returns false and is
                // left to default handling. The query here is not trimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEditText.getText().toString();
                    search(key);
                    return true;
                }
                return false;

            }
        });
        // Prefills the box with the intent keyword, which also sets currentKeyword through
        // afterTextChanged.
        searchEditText.setText(keyword);

    }

    /**
     * Empty text shows the results and clears the suggestion list; other text hides the results
     * and starts a suggestion request that is answered through showSearchLike.
     */
    private void onKeywordChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            searchRecycler.setVisibility(View.GONE);
            searchLikeAdapter.setNewData(null);
        } else {
            coordinatorLayout.setVisibility(View.GONE);
            searchRecycler.setVisibility(View.VISIBLE);
            searchPresenter.loadSearchKeywordSuggestions(s);
        }
    }


    @Override
    public void onBackPressed() {
        // Both the system back key and the header back button finish through
        // CommonUtils2.finishWithTransition.
        CommonUtils2.finishWithTransition(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                onBackPressed();
                break;
            case R.id.iv_more:
                feedbackPopup.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchPresenter != null) {
            searchPresenter.clearDisposables();
        }
    }

    @Override
    public void showSearchLike(List<SearchLikeModel> hotList) {
        searchLikeAdapter.setKeyword(currentKeyword);
        if (TextUtils.isEmpty(currentKeyword)) {
            searchLikeAdapter.setNewData(null);
        } else {
            searchLikeAdapter.setNewData(hotList);
        }
    }

    @Override
    public void showTopSearchProducts(List<HomeProductsModel.ListBean> list) {

    }
}
