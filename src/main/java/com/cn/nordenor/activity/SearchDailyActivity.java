/*
 * Keeps a most-recent-first list of search keywords for the daily shop search and opens
 * SearchDailyResultActivity with the chosen keyword. initViews builds the adapter over
 * historyList, and loadHistory then fills that list from UserPrefs. Three entry points each move
 * the keyword to the front of historyList, trimming a full list of six, then redraw, persist
 * through saveHistory and start the result screen with the keyword in the "str" extra: the
 * keyboard search action, the search button and a tap on a history row. The label and clear button
 * are visible only while the history is non-empty.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SearchLishiAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.RsModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

//每日好店搜索
public class SearchDailyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built over historyList. Its child-click listener runs the same front-insert, save and launch
     * sequence as the search box.
     */
    private SearchLishiAdapter adapter;//搜索历史适配器
    private List<RsModel.DataBean> beanList = new ArrayList<>();

    private RecyclerView recyclerView;

    private EditText searchEditText;
    private TextView searchLabel;
    private QMUIRoundButton clearButton;
    /**
     * Index 0 is the newest keyword. Every change is followed by notifyDataSetChanged and
     * saveHistory so the screen and the stored copy match.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * Replaces the in-memory history with the stored one. Clearing and refilling keeps historyList
     * the same object that was handed to the adapter, so a notify is enough to redraw.
     */
    private void loadHistory() {
        List<String> savedHistory = CommonUtils2.parseStringList(UserPrefs.getSearchDailyData());
        historyList.clear();
        historyList.addAll(savedHistory);

        adapter.notifyDataSetChanged();

        // Uses the same visibility rule as saveHistory: the label and clear button are hidden when
        // nothing is stored.
        if (historyList.size() == 0){
            searchLabel.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }else {
            searchLabel.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before loadHistory, which uses adapter, searchLabel and clearButton.
     */
    private void initView() {


        searchLabel = findViewById(R.id.tvSouSuo);
        findViewById(R.id.sousuo).setOnClickListener(this);

        clearButton = findViewById(R.id.tvShanchu);
        clearButton.setChangeAlphaWhenPress(true);//按压时改变透明度
        clearButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchLishiAdapter(R.layout.layout_search_recy_item, historyList, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName://item点击


                        // The tapped keyword is always present, so it is first removed. The list
                        // then holds at most five entries and it is reinserted at index 0. For
                        // example, tapping "c" in [a, b, c] gives [c, a, b].
                        String keyword = historyList.get(position);
                        int i = historyList.indexOf(keyword);
                        if (i != -1) {
                            historyList.remove(i);
                        }
                        if (historyList.size() == 6) {
                            historyList.remove(5);
                            historyList.add(0, keyword);

                        } else if (historyList.size() == 0) {
                            historyList.add(keyword);

                        } else {
                            historyList.add(0, keyword);

                        }

                        SearchDailyActivity.this.adapter.notifyDataSetChanged();
                        saveHistory();

                        startActivity(new Intent(SearchDailyActivity.this, SearchDailyResultActivity.class).putExtra("str",keyword));

                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(this);

        searchEditText = findViewById(R.id.etSearch);
        // Only IME_ACTION_SEARCH is handled. Returning false for other actions leaves them to the
        // default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()//软键盘回车搜索监听事件
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString();
                    // Removing an existing copy first keeps keywords unique and turns a repeat
                    // search into a move to the front.
                    int i = historyList.indexOf(keyword);
                    if (i != -1) {
                        historyList.remove(i);//同去掉

                    }
                    // A new keyword on a full list drops the oldest entry. For example, [a, b, c,
                    // d, e, f] plus "g" gives [g, a, b, c, d, e]. Searching "c" instead removes it
                    // first, leaving five entries, so the else branch gives [c, a, b, d, e, f].
                    if (historyList.size() == 6) {
                        historyList.remove(5);//把最后一个移除

                        historyList.add(0, keyword);

                    } else if (historyList.size() == 0) {
                        historyList.add(keyword);
                    } else {
                        historyList.add(0, keyword);
                    }
                    adapter.notifyDataSetChanged();
                    saveHistory();

                    startActivity(new Intent(SearchDailyActivity.this, SearchDailyResultActivity.class).putExtra("str",keyword));

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores historyList.toString(), such as "[c, a, b]", which loadHistory later passes to
     * CommonUtils2.parseStringList. It also refreshes the label and clear button, because the list
     * may just have become empty or non-empty.
     */
    private void saveHistory() {
       UserPrefs.setSearchDailyData(historyList.toString());
        if (historyList.size() == 0) {
            searchLabel.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            searchLabel.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_daily;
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
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Pans the window instead of resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        loadHistory();

    }


    /**
     * Focus is requested at once, but the input method is shown 200 ms later, posted to the
     * field so that it runs on the UI thread.
     */
    public  void showKeyboard(final EditText editText)//打开软键盘
    {
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the application context to look up the input method service.
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                // Places the cursor after any existing text.
                editText.setSelection(editText.getText().length());

            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            // Repeats the keyboard-search flow for the on-screen search button, including the trim
            // to six entries and the launch.
            case R.id.sousuo://搜索
                String keyword = searchEditText.getText().toString();
                int i = historyList.indexOf(keyword);
                if (i != -1) {
                    historyList.remove(i);//同去掉

                }
                if (historyList.size() == 6) {
                    historyList.remove(5);//把最后一个移除
                    historyList.add(0, keyword);

                } else if (historyList.size() == 0) {
                    historyList.add(keyword);

                } else {
                    historyList.add(0, keyword);

                }
                adapter.notifyDataSetChanged();
                saveHistory();
                startActivity(new Intent(SearchDailyActivity.this, SearchDailyResultActivity.class).putExtra("str",keyword));
                break;
            case R.id.tvShanchu://清除搜索记录
                // Persisting the empty list means the next loadHistory also starts with the label
                // and clear button hidden.
                historyList.clear();//删除所有历史纪录
                adapter.notifyDataSetChanged();
                saveHistory();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the result screen, so the field regains
        // focus and the keyboard reopens each time.
        showKeyboard(searchEditText);
    }
}
