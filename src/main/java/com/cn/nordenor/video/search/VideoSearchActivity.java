/*
 * Runs a video search screen with three panels: a landing panel with recent history and hot
 * keywords, a suggestion list that follows typing, and a tabbed result pager for a chosen keyword.
 * Typed text goes through afterTextChanged to the presenter, and the suggestions come back through
 * showSearchLikes. Choosing a keyword goes through performSearch, which moves it to the front of
 * the history stored as JSON in UserPrefs and rebuilds the tabs, giving each tab's fragment that
 * keyword. Each path sets the visibility of all three panels together. A scan button asks for
 * camera permission and starts a QR scanner; the result either opens a web page or starts a web
 * login.
 */
package com.cn.nordenor.video.search;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.panel.util.KeyboardUtils;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.view2.SearchView;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ConfirmLoginActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.SearchGuessAdapter;
import com.cn.nordenor.adapter.SearchHistoryAdapter;
import com.cn.nordenor.adapter.SearchLikeAdapter2;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.ClearEditText;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSearchActivity extends BaseActivity implements View.OnClickListener, SearchView {

    /**
     * Landing-panel section for history; it is hidden whenever the stored history is empty or has
     * just been cleared.
     */
    private View historyLayout;
    /**
     * Toggle below the history list. It is shown only when more than two entries are stored, and
     * its label switches between showing all entries and clearing them.
     */
    private TextView allHistoryText;
    private SearchHistoryAdapter historyAdapter;
    private View guessLayout;
    private SearchGuessAdapter guessAdapter;
    private View searchLayout;
    private LinearLayout searchResultLayout;
    private RecyclerView searchResultList;
    private SearchLikeAdapter2 likeAdapter;
    private ClearEditText searchEditText;
    /**
     * Latest trimmed text of the search box, written on every edit. showSearchLikes reads it to
     * drop suggestion replies that arrive after the box was emptied.
     */
    private String searchKeyword;
    private SearchPresenter searchPresenter;

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The length of this array sets the tab count, the pager page count and the offscreen page
     * limit, so these stay in step with getItem's five cases.
     */
    private String[] tabTitles = {"综合", "视频", "用户", "商品", "直播"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Created on the first scan click and then reused.
     */
    private RxPermissions rxPermissions;
    private ImageView scanImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_video;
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
        // Registration is paired with the unregister in onDestroy; it lets getMessage receive
        // tab-switch events from the result fragments.
        EventBus.getDefault().register(this);//注册
        searchPresenter = new SearchPresenter(this);
        String searchKey = getIntent().getStringExtra("searchKey");
        searchLayout = findViewById(R.id.ly_search);
        searchEditText = findViewById(R.id.edit_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); other editor
                // actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = searchEditText.getText().toString().trim();
                    //说明跳转搜索
                    performSearch(s);
                    KeyboardUtils.hideKeyboard(searchEditText);
                    return true;
                }
                return false;
            }
        });
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        historyLayout = findViewById(R.id.ly_history);
        RecyclerView historyList = findViewById(R.id.rv_search_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions match the stored history positions, because the adapter holds
                // either the first two stored entries or the whole list, always in stored order.
                String keyword = historyAdapter.getData().get(position);
                //说明跳转搜索
                performSearch(keyword);
                KeyboardUtils.hideKeyboard(searchEditText);
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletion removes the entry at the same index from the adapter data and from the
                // freshly loaded full list, then saves the list. updateHistoryView then redraws
                // from storage, which collapses an expanded list back to two entries.
                if (view.getId() == R.id.iv_close) {
                    historyAdapter.getData().remove(position);
                    historyAdapter.notifyDataSetChanged();
                    ArrayList<String> data = loadSearchHistory();
                    data.remove(position);
                    UserPrefs.setSearchHistory(data);
                    updateHistoryView(loadSearchHistory());
                }
            }
        });
        guessLayout = findViewById(R.id.ly_guess);
        RecyclerView guessList = findViewById(R.id.rv_guess);
        // Hot keywords are laid out in two columns.
        guessList.setLayoutManager(new GridLayoutManager(this, 2));
        guessAdapter = new SearchGuessAdapter(this);
        guessList.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = guessAdapter.getData().get(position).getSearchname();
                //说明跳转搜索
                performSearch(keyword);
            }
        });
        searchResultLayout = findViewById(R.id.ly_search_result);
        searchResultList = findViewById(R.id.rv_search);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        likeAdapter = new SearchLikeAdapter2(this);
        searchResultList.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = likeAdapter.getData().get(position).getKeywords();
                //说明跳转搜索
                performSearch(keyword);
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
                // Trimmed, so text made only of spaces counts as empty and returns to the landing
                // panel instead of asking for suggestions.
                searchKeyword = s.toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);
                    searchResultLayout.setVisibility(View.GONE);
                    // scanImage is assigned later in initViews, so this listener must not fire
                    // before that; the intent-driven setText further down runs after the
                    // assignment.
                    scanImage.setVisibility(View.VISIBLE);
                    // Clearing the adapter here means no old suggestions show if the user types
                    // again before a new reply arrives.
                    likeAdapter.setNewData(null);
                } else {
                    scanImage.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    searchResultLayout.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.VISIBLE);
                    // Every non-empty edit sends one suggestion request; the reply comes back
                    // through showSearchLikes. performSearch's own setText also reaches this
                    // branch.
                    searchPresenter.loadSearchLike(searchKeyword);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        allHistoryText = findViewById(R.id.tv_all_history);
        allHistoryText.setOnClickListener(this);
        // History is drawn from local storage straight away, while hot keywords load
        // asynchronously and come back through showHotSearchKeys.
        updateHistoryView(loadSearchHistory());
        searchPresenter.loadHotSearchKeys();
        scanImage = findViewById(R.id.iv_scan);
        scanImage.setOnClickListener(this);
        // When the screen opens with a keyword from newIntent, it skips the landing panel and goes
        // straight to results.
        if (!TextUtils.isEmpty(searchKey)) {
            searchEditText.setText(searchKey);
            performSearch(searchKey);
            KeyboardUtils.hideKeyboard(searchEditText);
        }
    }

    /**
     * Builds the launch intent; its "searchKey" extra is read in initViews to run a search
     * straight away.
     */
    public static Intent newIntent(Context context, String keyword) {
        Intent intent = new Intent(context, VideoSearchActivity.class);
        intent.putExtra("searchKey", keyword);
        return intent;
    }

    /**
     * Draws at most two entries. For example, with stored entries [a, b, c] the adapter gets [a,
     * b] and the "all" toggle is shown; with [a] it gets [a] and the toggle is hidden.
     */
    private void updateHistoryView(List<String> newData) {
        if (newData == null || newData.size() <= 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            List<String> subList = newData;
            if (newData.size() > 2) {
                allHistoryText.setVisibility(View.VISIBLE);
                subList = newData.subList(0, 2);
            } else {
                allHistoryText.setVisibility(View.GONE);
            }
            historyAdapter.setNewData(subList);
        }
    }

    /**
     * 加载本地搜索历史数据
     */
    private ArrayList<String> loadSearchHistory() {
        String searchHistory = UserPrefs.getSearchHistory();
        if (TextUtils.isEmpty(searchHistory)) {
            return new ArrayList<>();
        } else {
            // The stored JSON string is parsed into a list of keywords, most recent first. An
            // empty or missing preference gives a new empty list instead of a parse.
            return (ArrayList<String>) GsonUtils.fromJson2(searchHistory, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    @Override
    public void showHotSearchKeys(BaseResponse<List<HotSearchKeyBean>> data) {
        // Only a response code of 0 fills the grid; any other code leaves the hot-keyword section
        // as it was.
        if (data.getCode() == 0) {
            guessLayout.setVisibility(View.VISIBLE);
            List<HotSearchKeyBean> hotSearchKeyList = data.getData();
            guessAdapter.setNewData(hotSearchKeyList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent messageEvent) {
        // The event type string selects the action; only the tab-selection event is handled, and
        // it moves both the tab strip and the pager so they stay in step.
        switch (messageEvent.getType()) {
            case "even_search_sel_tab":
                int curPosition = messageEvent.getPosition();
                tabLayout.setCurrentTab(curPosition);
                viewPager.setCurrentItem(curPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSearchList(BaseResponse<SearchListBean> data) {
    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> data) {
    }

    @Override
    public void showSearchLikes(List<SearchLikeBean> likes) {
        // The adapter gets the keyword at the time the reply arrives, not the keyword sent in the
        // request.
        likeAdapter.setKeyword(searchKeyword);
        if (TextUtils.isEmpty(searchKeyword)) {
            likeAdapter.setNewData(null);
        } else {
            likeAdapter.setNewData(likes);
        }
    }

    /**
     * Commits a keyword. It updates history first, then sets the box text, then shows the result
     * panel. The order matters: setText fires afterTextChanged, which shows the suggestion list,
     * and the visibility calls after it replace that with the result panel.
     */
    private void performSearch(String keyword) {
        // Empty input shows a toast asking for a search term and stops before history or tabs
        // change.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.showToast("请在搜索框输入查询词后在进行搜索");
            return;
        }
        ArrayList<String> historyList = loadSearchHistory();
        // Both variables point to the same list, so edits through searchHistory change historyList
        // too until subList replaces searchHistory.
        List<String> searchHistory = historyList;
        if (searchHistory != null) {
            historyLayout.setVisibility(View.VISIBLE);
            // Duplicates are moved, not repeated. For example, [b, a, c] plus "a" becomes [a, b,
            // c], and the adapter then shows [a, b] with the "all" toggle.
            if (searchHistory.contains(keyword)) {//说明包含相同的
                int indexOf = searchHistory.indexOf(keyword);
                searchHistory.remove(indexOf);
            }
            searchHistory.add(0, keyword);
            // The full list is saved before it is cut down to two entries for display, so the
            // stored history keeps every keyword.
            UserPrefs.setSearchHistory(historyList);
            if (searchHistory.size() > 2) {
                allHistoryText.setVisibility(View.VISIBLE);
                searchHistory = searchHistory.subList(0, 2);
            } else {
                allHistoryText.setVisibility(View.GONE);
            }
            historyAdapter.setNewData(searchHistory);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // Besides the local history, the keyword is also passed to the presenter's
        // addSearchHistory.
        searchPresenter.addSearchHistory(keyword);
        searchEditText.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        // Puts the cursor after the last character of the committed keyword.
        searchEditText.setSelection(TextUtils.isEmpty(keyword) ? 0 : keyword.length());
        searchLayout.setVisibility(View.GONE);
        searchResultList.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        // The result tabs are built again on each search so their fragments get the new keyword.
        setupTabs(keyword);
        KeyboardUtils.hideKeyboard(searchEditText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //扫描结果回调
            case 111:
                if (resultCode == RESULT_OK && data != null) {
                    //处理扫描出的信息
                    String scannerResult = data.getStringExtra("codedContent");
                    handleScanResult(scannerResult);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Web links open in the web-view screen. Any other non-empty text is treated as a login guid,
     * which needs a stored user id; without one, the login screen opens instead.
     */
    private void handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        LogUtil.printLongLog("扫一扫", "result：" + result);
        if (UrlUtils.isHttpUrl(result)) {
            if (UrlUtils.isHttpUrl(result)) {
                startActivity(new Intent(VideoSearchActivity.this, AboutUsWebViewActivity.class).putExtra("url", result));
            }
        } else {
            if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                requestWebLogin(result);
            }
        }
    }

    /**
     * Sends the scanned guid as a GET parameter. The loading dialog opened here is closed in both
     * the error and the response callbacks.
     */
    public void requestWebLogin(final String guid) {
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url("https://api.shop.example/" + ApiEndpoints.appLoginScanUrl)
                .addParams("guid", guid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            LogUtil.printLongLog("登陆web", "response:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Code 0 opens the confirmation page with a URL carrying the guid and
                            // the current user id; any other code shows the server's errmsg text.
                            // Text that is not valid JSON is only logged by printStackTrace.
                            if (code == 0) {
                                String url = "https://api.shop.example/" + ApiEndpoints.appLoginScanByIdUrl + "&guid=" + guid + "&uid=" + UserPrefs.getUserId();
                                VideoSearchActivity.this.startActivity(new Intent(VideoSearchActivity.this, ConfirmLoginActivity.class).putExtra("url", url));
                            } else {
                                ToastUtil2.showToast(jsonObject.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setupTabs(String keyword) {
        tabLayout = findViewById(R.id.tabs);
        // The entity list is cleared first because it is a field; otherwise each search would add
        // five more tabs.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        VideoSearchPagerAdapter adapter = new VideoSearchPagerAdapter(getSupportFragmentManager(), keyword);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all five result fragments stay loaded while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // The tab listener and the page listener below update each other, so tapping a tab and
        // swiping a page both keep the two views on the same index.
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
        // After 200 ms both views are reset to the first tab, so each new search opens on that
        // tab.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            }
        }, 200);
    }

    /**
     * Gives each pager position its own result fragment, built with the position index and the
     * committed keyword. Positions outside 0 to 4 fall back to the same fragment type as tab 0.
     */
    private class VideoSearchPagerAdapter extends FragmentStatePagerAdapter {
        private final String keyword;

        public VideoSearchPagerAdapter(FragmentManager fm, String keyword) {
            super(fm);
            this.keyword = keyword;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return SearchResultSynthesizeFragment.newInstance(0, keyword);
                case 1:
                    return SearchResultVideoFragment.newInstance(1, keyword);
                case 2:
                    return SearchResultUserFragment.newInstance(2, keyword);
                case 3:
                    return SearchResultProductsFragment.newInstance(3, keyword);
                case 4:
                    return SearchResultLiveFragment.newInstance(4, keyword);
            }
            return SearchResultSynthesizeFragment.newInstance(pos, keyword);
        }
    }

    @Override
    public void onBackPressed() {
        // While results are showing, back returns to the landing panel and releases every video
        // player through GSYVideoManager instead of leaving the screen.
        if (searchResultLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.GONE);
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        } else {
            //正常返回
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_scan:
                // 创建一个Rxpermissions
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(this);
                }
                // 用Rxpermissions申请相机权限
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    // 已经获取权限
                                    //打开扫描界面
                                    Intent intent = new Intent(VideoSearchActivity.this, CaptureActivity.class);
                                    startActivityForResult(intent, 111);
                                } else {
                                    // 未获取权限
                                    ToastUtil2.showToast("没有权限，无法扫描");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil2.showToast("没有权限，无法扫描");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            case R.id.tv_search:
                String keyword = searchEditText.getText().toString().trim();
                performSearch(keyword);
                break;
            case R.id.tv_refresh:
                // Asks the presenter for hot keywords again; the reply goes through
                // showHotSearchKeys.
                searchPresenter.loadHotSearchKeys();
                break;
            case R.id.tv_all_history://全部搜索记录/清除全部搜索记录
                // Equal sizes mean the full history is already showing, so this click asks to
                // clear it. For example, with 5 stored and 2 shown, the first click lists all 5
                // and relabels the toggle, and the second click (5 == 5) opens the dialog.
                if (historyAdapter.getData().size() == loadSearchHistory().size()) {
                    //说明当前是清除全部搜索记录
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("是否清空历史记录？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing writes an empty list to storage and resets the toggle
                            // label. The section is hidden without emptying the adapter, and it
                            // reappears on the next committed search.
                            UserPrefs.setSearchHistory(new ArrayList<>());
                            allHistoryText.setText("全部搜索记录");
                            historyLayout.setVisibility(View.GONE);
                        }
                    });
                    //取消清除
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    allHistoryText.setText("清除全部搜索记录");
                    ArrayList<String> strings = loadSearchHistory();
                    historyAdapter.setNewData(strings);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so EventBus keeps no reference to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);//取消注册
    }
}
