/*
 * Runs a search screen that offers typed-keyword suggestions, local search history,
 * server-provided hot keywords and a hot-product list. initViews wires every widget, initData
 * fetches the hot keywords over HTTP, and SearchPresenter2 loads products and suggestions, which
 * come back through showTopSearchProducts and showSearchLike. Search history lives in historyList,
 * is written to UserPrefs as text by saveHistory and is read back by loadHistory on every
 * onResume. Each way of starting a search moves a non-empty keyword to the front of the history
 * and opens SearchResultMyActivity with the keyword in the "str" extra, using a shared-element
 * transition from the search bar.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SearchHotAdapter;
import com.cn.nordenor.adapter.SearchLikeAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.RsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.view2.SearchLikeView;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.flowlayout.FlowLayout;
import com.cn.nordenor.view.flowlayout.TagAdapter;
import com.cn.nordenor.view.flowlayout.TagFlowLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Acts as the SearchLikeView for SearchPresenter2 and as the single click listener for the page
 * buttons and the clear-history dialog buttons.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchLikeView {
    private LinearLayout searchLayout, searchContainer;


    private TagAdapter historyAdapter;
    private TagFlowLayout historyFlowLayout;
    private LinearLayout historyLayout;
    private FrameLayout moreLayout;


    private EditText searchEditText;

    /**
     * Called from onResume, so the keyboard is requested again each time the screen returns to the
     * foreground.
     */
    public void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is requested at once, but showSoftInput runs 200 ms later on the UI thread.
        // The cursor is then moved to the end of any existing text.
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter is created first because loadTopSearchProducts below and the text watcher
        // set up in initViews both call it.
        searchPresenter = new SearchPresenter2(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initViews must run before initData, because the hot-keyword callback adds its flow
        // layout to tagLayout, which initViews looks up.
        initViews();
        initData();

        // The keyboard is closed here; onResume, which runs after this, schedules showing it again
        // after 200 ms.
        CommonUtils2.closeKeyboard(this);

        // The product list arrives in showTopSearchProducts.
        searchPresenter.loadTopSearchProducts();
    }


    /**
     * Replaced wholesale by the server list; hot-tag selections index into it by position.
     */
    private List<RsModel.DataBean> searchTags = new ArrayList<>();

    private void initData() {
        //搜索关键字接口
        OkHttpUtils.get()
                .url(ApiEndpoints.hotSearchKeyUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // A code of 0 is the only case handled; any other code or a network error
                        // leaves searchTags empty and adds no hot-tag layout.
                        RsModel mData = JSON.parseObject(response, RsModel.class);
                        if (mData.getCode() == 0) {
                            searchTags = mData.getData();

                            showHotTags();
                        }
                    }
                });
    }


    private LinearLayout tagLayout;

    //搜索历史
    private void saveSearchKeyword(String userId, String keywords) {
        // Results and errors are ignored, so recording the keyword never blocks or changes the
        // navigation that follows.
        OkHttpUtils.post()
                .url(ApiEndpoints.addKeywordsUrl)
                .addParams("userid", userId)
                .addParams("keywords", keywords)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {

                    }
                });
    }

    //本地历史记录
    private List<String> historyList = new ArrayList<>();
    private RecyclerView searchRecyclerView;
    private SearchPresenter2 searchPresenter;
    private SearchLikeAdapter searchLikeAdapter;
    /**
     * The trimmed editor text, kept so showSearchLike can drop suggestions that arrive after the
     * field was emptied.
     */
    private String currentKeyword;

    private QMUILinearLayout hotRecommendLayout;
    private RecyclerView hotRecyclerView;
    private SearchHotAdapter hotAdapter;


    private void initViews() {
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.ly_scroll);

        searchRecyclerView = (RecyclerView) findViewById(R.id.rv_search);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setHasFixedSize(true);
        searchLikeAdapter = new SearchLikeAdapter(this);
        searchRecyclerView.setAdapter(searchLikeAdapter);
        // Tapping a suggestion runs the same search path as the keyboard search action, using the
        // suggestion's keyword.
        searchLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SearchLikeModel bean = searchLikeAdapter.getData().get(i);
                String keywords = bean.getKeywords();
                doSearch(keywords);
            }
        });

        //历史记录
        searchContainer = (LinearLayout) findViewById(R.id.ll_search);
        historyLayout = (LinearLayout) findViewById(R.id.ly_history);
        historyFlowLayout = (TagFlowLayout) findViewById(R.id.tag_history);
        // The history starts collapsed; the "more" layout switches this off to show every tag.
        historyFlowLayout.setLimit(true);
        // The adapter holds historyList itself, so loadHistory refills that same list in place and
        // then calls notifyDataChanged instead of creating a new adapter.
        historyAdapter = new TagAdapter<String>(historyList) {

            @Override
            public View getView(FlowLayout parent, int position, String string) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).
                        inflate(R.layout.layout_search_tag_text, historyFlowLayout, false);
                tv.setText(string);
                return tv;
            }
        };
        historyFlowLayout.setAdapter(historyAdapter);
        historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Moves the tapped keyword to the front, e.g. ["tea", "cup"] with "cup" tapped
                // becomes ["cup", "tea"]; the tags are not redrawn here, and the new order shows
                // when loadHistory runs in onResume.
                String keyword = historyList.get(position);
                int index = historyList.indexOf(keyword);
                if (index != -1) {
                    historyList.remove(index);
                }
                historyList.add(0, keyword);

                Intent intent = new Intent(SearchActivity.this, SearchResultMyActivity.class).
                        putExtra("str", keyword);
                // The search bar is passed as the shared element under the transition name
                // "share_search", as on every other search path.
                CommonUtils2.startActivityWithTransition(SearchActivity.this, intent, new Pair<View, String>(searchLayout, "share_search"));
                saveHistory();
                return true;
            }
        });

        moreLayout = (FrameLayout) findViewById(R.id.ly_more);
        // Runs after every layout pass, so the "more" button appears only while the history is
        // collapsed and its tags do not fit.
        historyFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isOverFlow = historyFlowLayout.isOverFlow();
                if (historyFlowLayout.isLimit() && isOverFlow) {
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            }
        });

        tagLayout = (LinearLayout) findViewById(R.id.tag_ll);

        moreLayout.setOnClickListener(this);

        findViewById(R.id.iv_del_history).setOnClickListener(this);

        hotRecommendLayout = (QMUILinearLayout) findViewById(R.id.ly_hot_recommend);
        hotRecommendLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10));
        hotRecyclerView = (RecyclerView) findViewById(R.id.rv_hot);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotRecyclerView.setHasFixedSize(true);
        hotAdapter = new SearchHotAdapter(this);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                HomeProductsModel.ListBean bean = hotAdapter.getData().get(i);

                Intent intent = new Intent(SearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                SearchActivity.this.startActivity(intent);
            }
        });
        searchLayout = (LinearLayout) findViewById(R.id.ly_search);
        findViewById(R.id.sousuo).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String searchkey = searchEditText.getText().toString();

                    doSearch(searchkey);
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
                // Trimmed, so input of only spaces counts as empty and brings back the history and
                // hot sections rather than asking for suggestions.
                currentKeyword = s.toString().trim();
                if (TextUtils.isEmpty(currentKeyword)) {
                    scrollView.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                    // Clearing the suggestions here keeps old results from showing the next time
                    // the list becomes visible.
                    searchLikeAdapter.setNewData(null);

                } else {
                    scrollView.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    searchPresenter.loadSearchKeywordSuggestions(currentKeyword);
                }

            }
        });
        hotLayout = (LinearLayout) findViewById(R.id.ly_hot);
        hotLayout.setOnClickListener(this);

        QMUIRoundButton btn_more = (QMUIRoundButton) findViewById(R.id.btn_hot_more);
        btn_more.setChangeAlphaWhenPress(true);
        btn_more.setOnClickListener(this);
    }


    /**
     * Reads the stored history text back into historyList and shows or hides the history section
     * depending on whether anything was stored.
     */
    private void loadHistory() {
        List<String> stringList = CommonUtils2.parseStringList(UserPrefs.getSearchData());
        historyList.clear();
        historyList.addAll(stringList);
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyFlowLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataChanged();
    }

    private void saveHistory() {
        // Stores the list's toString form, e.g. "[cup, tea]", which loadHistory later parses with
        // CommonUtils2.parseStringList; this method only toggles visibility and does not refresh
        // the tag adapter.
        UserPrefs.setSearchData(historyList.toString());
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty keyword is kept out of the history but is still sent to the server and opened as a
     * search; a repeated keyword is moved to the front rather than added twice.
     */
    private void doSearch(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            int index = historyList.indexOf(keywords);
            if (index != -1) {
                historyList.remove(index);
            }
            historyList.add(0, keywords);
        }
        // A user id of "0" is sent when no user id is stored.
        saveSearchKeyword(TextUtils.isEmpty(UserPrefs.getUserId()) ? "0" : UserPrefs.getUserId(), keywords);
        Intent intent = new Intent(SearchActivity.this, SearchResultMyActivity.class).
                putExtra("str", keywords);
        CommonUtils2.startActivityWithTransition(this, intent, new Pair<View, String>(searchLayout, "share_search"));
        saveHistory();
    }

    /**
     * 显示热门搜索TagLayout
     */
    private void showHotTags() {
        // A new flow layout is built and appended to tagLayout on each successful hot-keyword
        // response.
        final TagFlowLayout hotTagLayout = new TagFlowLayout(this);
        // Only one tag can be selected at a time, which the string parsing in the select listener
        // relies on.
        hotTagLayout.setMaxSelectCount(1);
        hotTagLayout.setAdapter(new TagAdapter<RsModel.DataBean>(searchTags) {

            @Override
            public View getView(FlowLayout parent, int position, RsModel.DataBean category) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).
                        inflate(R.layout.layout_search_tag_text, hotTagLayout, false);
                tv.setText(category.getSearchname());
                return tv;
            }
        });
        hotTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        hotTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The selection set prints as e.g. "[2]", which becomes "2" and selects
                // searchTags.get(2); deselecting gives "[]", which becomes an empty string and
                // returns without searching.
                String select = selectPosSet.toString();
                select = select.replace("[", "");
                select = select.replace("]", "");
                if (select == null || select.equals("")) {
                    return;
                }
                RsModel.DataBean category = searchTags.get(Integer.parseInt(select));
                String searchKey = category.getSearchname();
                doSearch(searchKey);
            }
        });

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts a 5 dp top margin to pixels, e.g. a density of 3.0 gives 15 px.
        params.topMargin = (int) (5 * density);
        hotTagLayout.setLayoutParams(params);


        tagLayout.addView(hotTagLayout);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity finishes with its exit transition.
        ClipboardKeyboardUtils.hideKeyboard(this, searchEditText);
        CommonUtils2.finishWithTransition(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hot_more:
            case R.id.ly_hot:
                // The hot section and its "more" button both open HotListActivity.
                Intent intent = HotListActivity.createIntent(this);
                startActivity(intent);
                break;
            case R.id.ly_more:
                // Expands the history; on the next layout pass the listener hides the "more"
                // layout because isLimit is now false.
                historyFlowLayout.setLimit(false);
                historyAdapter.notifyDataChanged();
                break;
            case R.id.iv_del_history:
                showClearDialog();
                break;
            // btn_sure and btn_cancel belong to the dialog layout; showClearDialog registers this
            // activity as their listener.
            case R.id.btn_sure:
                historyList.clear();
                saveHistory();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.sousuo:
                // The untrimmed editor text is used here; the history is saved before the keyword
                // is sent, which is the reverse of the order in doSearch.
                String search = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    int index = historyList.indexOf(search);
                    if (index != -1) {
                        historyList.remove(index);
                    }
                    historyList.add(0, search);
                }
                saveHistory();

                saveSearchKeyword(TextUtils.isEmpty(UserPrefs.getUserId()) ? "0" : UserPrefs.getUserId(), search);
                Intent intent1 = new Intent(SearchActivity.this, SearchResultMyActivity.class).
                        putExtra("str", search);
                CommonUtils2.startActivityWithTransition(this, intent1, new Pair<View, String>(searchLayout, "share_search"));
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Kept so onClick can dismiss whichever dialog was shown last.
     */
    CustomDialog dialog;

    private void showClearDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(SearchActivity.this).view(R.layout.dialog_notify)
                .heightpx(RelativeLayout.LayoutParams.WRAP_CONTENT).widthdp(260).cancelTouchout(true);

        // Each tap on the delete icon builds a new dialog and overwrites this field.
        dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        title.setText("确认删除全部历史记录？");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work when the screen is destroyed.
        if (searchPresenter != null) {
            searchPresenter.clearDisposables();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showKeyboard(searchEditText);
        // Reloading here picks up reorders and saves made by searches before the user came back
        // from the results screen.
        loadHistory();

    }


    private LinearLayout hotLayout;

    //热门商品
    @Override
    public void showTopSearchProducts(List<HomeProductsModel.ListBean> mData) {
        // A null or empty list leaves the hot sections as they were; otherwise they are shown with
        // at most 10 items, e.g. 25 products become the first 10 via a subList view.
        if (mData != null && mData.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            hotRecommendLayout.setVisibility(View.VISIBLE);
            if (mData.size() > 10) {
                mData = mData.subList(0, 10);
            }
            hotAdapter.setNewData(mData);
        }

    }


    //相关推荐
    @Override
    public void showSearchLike(List<SearchLikeModel> mData) {
        // The adapter is given the current keyword before the data, and results are discarded if
        // the field was emptied while the request was pending.
        searchLikeAdapter.setKeyword(currentKeyword);
        if (TextUtils.isEmpty(currentKeyword)) {
            searchLikeAdapter.setNewData(null);
        } else {
            searchLikeAdapter.setNewData(mData);
        }

    }
}
