/*
 * Lets the user type or pick an order search term, keeps a recent-search history in user
 * preferences, and opens SearchOrderResultActivity with the term and the search type given to
 * createIntent. onCreate reads the type, sizes the status-bar spacer, builds the views and then
 * loads the stored history into historyList, which the adapter displays directly. The search key,
 * the search button and a tap on a history entry each move the term to the front of historyList,
 * save it and open the results; the delete control empties it. onResume raises the keyboard on the
 * search field.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SearchLishiAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.StatusBarUtils2;
import com.cn.nordenor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class OrederSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvSouSuo, tvShanchu;
    private EditText etSearch;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with SearchLishiAdapter, so edits here show after notifyDataSetChanged;
     * index 0 is the most recent term.
     */
    private List<String> historyList = new ArrayList<>();
    private SearchLishiAdapter adapter;

    /**
     * Read from the type extra in onCreate, 0 if absent, and passed unchanged to each results
     * screen.
     */
    private int searchType;

    private void initView() {
        tvSouSuo = (TextView) findViewById(R.id.tvSouSuo);
        findViewById(R.id.sousuo).setOnClickListener(this);
        tvShanchu = (TextView) findViewById(R.id.tvShanchu);
        tvShanchu.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchLishiAdapter(R.layout.layout_search_recy_item, historyList, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvName) {
                    // The tapped term is moved to the front: its earlier copy is removed first, so
                    // choosing it again does not add a second entry.
                    String s = historyList.get(position);
                    int i = historyList.indexOf(s);
                    if (i != -1) {
                        historyList.remove(i);
                    }
                    // With six terms left after the removal, the last is dropped before inserting,
                    // e.g. [a,b,c,d,e,f] plus g gives [g,a,b,c,d,e]; choosing an existing term
                    // such as c first shrinks the list to five, giving [c,a,b,d,e,f].
                    if (historyList.size() == 6) {
                        historyList.remove(5);
                        historyList.add(0, s);
                    } else if (historyList.size() == 0) {
                        historyList.add(s);
                    } else {

                        historyList.add(0, s);

                    }
                    adapter.notifyDataSetChanged();
                    saveHistory();
                    startActivity(SearchOrderResultActivity.createIntent(OrederSearchActivity.this,searchType,s));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(this);

        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Uses the same move-to-front rules as a tapped history entry, with the text
                    // exactly as typed.
                    String s = etSearch.getText().toString();
                    int i = historyList.indexOf(s);
                    if (i != -1) {
                        historyList.remove(i);
                    }
                    if (historyList.size() == 6) {
                        historyList.remove(5);
                        historyList.add(0, s);
                    } else if (historyList.size() == 0) {
                        historyList.add(s);
                    } else {
                        historyList.add(0, s);
                    }
                    adapter.notifyDataSetChanged();
                    saveHistory();
                    startActivity(SearchOrderResultActivity.createIntent(OrederSearchActivity.this,searchType,s));
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The type value comes back in onCreate as searchType.
     */
    public static Intent createIntent(Context context,int type){
        Intent intent = new Intent(context,OrederSearchActivity.class);
        intent.putExtra("type",type);
        return intent;
    }

    private void loadHistory() {
        // Replaces the contents in place rather than the list object, because the adapter holds
        // this same list.
        List<String> list = CommonUtils2.parseStringList(UserPrefs.getSearOrderchData());
        historyList.clear();
        historyList.addAll(list);
        adapter.notifyDataSetChanged();
        // The history label and delete control are hidden when there is no history to show.
        if (historyList.size() == 0) {
            tvSouSuo.setVisibility(View.GONE);
            tvShanchu.setVisibility(View.GONE);
        } else {
            tvSouSuo.setVisibility(View.VISIBLE);
            tvShanchu.setVisibility(View.VISIBLE);
        }
    }

    private void saveHistory() {
        // Stores the list's toString form, bracketed and comma-separated, e.g. [b, a]; loadHistory
        // reads it back through CommonUtils2.parseStringList.
        UserPrefs.setSearOrderchData(historyList.toString());
        if (historyList.size() == 0) {
            tvSouSuo.setVisibility(View.GONE);
            tvShanchu.setVisibility(View.GONE);
        } else {
            tvSouSuo.setVisibility(View.VISIBLE);
            tvShanchu.setVisibility(View.VISIBLE);
        }
    }

    public void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested 200 ms after focus is taken. The request is posted to the
        // field, so it runs on the UI thread.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                // Places the cursor after any text already in the field.
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.sousuo) {
            // Same move-to-front and six-entry rules as the search key.
            String s = etSearch.getText().toString();
            int i = historyList.indexOf(s);
            if (i != -1) {
                historyList.remove(i);
            }
            if (historyList.size() == 6) {
                historyList.remove(5);
                historyList.add(0, s);
            } else if (historyList.size() == 0) {
                historyList.add(s);
            } else {
                historyList.add(0, s);
            }
            adapter.notifyDataSetChanged();
            saveHistory();
            startActivity(SearchOrderResultActivity.createIntent(this,searchType,s));
        } else if (id == R.id.tvShanchu) {
            // Clearing and then saving writes an empty list and hides the history label and delete
            // control.
            historyList.clear();
            adapter.notifyDataSetChanged();
            saveHistory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oreder_search);
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils2.setTransparent(this);
        StatusBarUtils2.setLightMode(this);
        searchType = getIntent().getIntExtra("type",0);
        // The top spacer is set to the status-bar height, since the status bar is made transparent
        // and content would otherwise start under it; the cast requires the spacer's parent to be
        // a LinearLayout.
        int barHeight = StatusBarUtils2.getStatusBarHeight(this);
        RelativeLayout zhuangtailan = (RelativeLayout) findViewById(R.id.zhuangtailan);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zhuangtailan.getLayoutParams();
        linearParams.height = barHeight;
        zhuangtailan.setLayoutParams(linearParams);
        // initView must run before loadHistory, which uses adapter, tvSouSuo and tvShanchu.
        initView();
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the results screen raises the keyboard again.
        showKeyboard(etSearch);
    }


}
