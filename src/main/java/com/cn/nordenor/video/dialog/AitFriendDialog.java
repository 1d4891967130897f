/*
 * Shows a bottom sheet that lists friends who can be mentioned, loaded one page at a time through
 * AitFriendPresenter and filtered by the search box. Typing and the search key both call
 * refreshList, which starts again at page 1. Scrolling to the end raises the shared page field and
 * asks for the next page. showAitFriends reads that same field to decide whether a reply replaces
 * the list, adds to it, shows the empty view or ends paging. Tapping a row passes its
 * AitFriendBean to the listener and closes the sheet. onCreateDialog builds the view and the
 * behavior once, and onStart depends on that behavior already being set.
 */
package com.cn.nordenor.video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AitFriendView;
import com.cn.nordenor.presenter.AitFriendPresenter;
import com.cn.nordenor.adapter.AitFriendAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class AitFriendDialog extends BottomSheetDialogFragment implements AitFriendView {

    /**
     * Number of the page asked for most recently, starting at 1. showAitFriends reads it to treat
     * a reply, so it must still match the request that reply answers.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Starts empty, so the first load asks for page 1 with no filter text.
     */
    private String keyword = "";

    private BottomSheetDialog dialog;
    private View emptyView;
    private AitFriendAdapter adapter;
    private BottomSheetBehavior behavior;
    /**
     * Created with the field, so it already exists when initView makes the first request.
     */
    private final AitFriendPresenter presenter = new AitFriendPresenter(this);
    private OnFriendSelectedListener friendSelectedListener;

    /**
     * 添加@好友
     */
    public interface OnFriendSelectedListener {
        void onFriendSelected(AitFriendBean friend);
    }
    private void initView(View root) {
        EditText editText = root.findViewById(R.id.edit_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads, so typing "ab" sends a page-1 request for "a" and then one
                // for "ab".
                keyword = s.toString().trim();
                refreshList();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the watcher, this takes the text without trimming. Returning true
                    // consumes the search action.
                    keyword = editText.getText().toString();
                    refreshList();
                    return true;
                }
                return false;
            }
        });
        // Inflated once and reused each time page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        RecyclerView recyclerView = root.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        adapter = new AitFriendAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (friendSelectedListener != null) {
                    // The item is read from this dialog's adapter field at the tapped position,
                    // not from the callback's parameter.
                    AitFriendBean aitFriendBean = AitFriendDialog.this.adapter.getData().get(position);
                    friendSelectedListener.onFriendSelected(aitFriendBean);
                }
                // Closes even when no listener is set, so a tap always ends the sheet.
                dismiss();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent, so its reply is appended. For
                // example, after page 1 the next request is for "2" and its rows are added below.
                page++;
                presenter.loadAitFriends(keyword, "" + page, pageSize);
            }
        }, recyclerView);
        // The first load runs here, during the one-time setup in onCreateDialog.
        refreshList();
    }

    private void refreshList() {
        // Going back to page 1 makes the next response replace the list instead of appending to
        // it. Replies still pending for an earlier search or page are dropped first, as they would
        // be read against page 1.
        presenter.clearDisposables();
        page = 1;
        presenter.loadAitFriends(keyword, "" + page, pageSize);
    }

    @Override
    public void showAitFriends(BaseResponse<List<AitFriendBean>> result) {
        // A non-zero code only shows the message. The list and the load-more state are left
        // unchanged.
        if (result.getCode() == 0) {
            List<AitFriendBean> list = result.getData();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // A null or empty list on page 1 clears the rows and shows emptyView. On a later
                // page it marks the end, so no more load requests fire.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }


    public void setOnFriendSelectedListener(OnFriendSelectedListener listener) {
        this.friendSelectedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Later calls return the same dialog, so initView and the first request run once per
        // instance.
        if (dialog == null) {
            setStyle(STYLE_NORMAL, R.style.commentList);
            // 70% of the screen height, e.g. 2000 px gives 1400 px. It is used for both the
            // content height and the peek height.
            final int height = (int) (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.7);
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View root = View.inflate(getContext(), R.layout.dialog_ait_friend, null);
            initView(root);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            dialog.setContentView(root, layoutParams);
            setCancelable(true);
            // root's parent is the sheet container that setContentView has just placed it in.
            // onStart needs this behavior.
            behavior = BottomSheetBehavior.from((View) root.getParent());
            behavior.setPeekHeight(height);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet opens fully on every start. Skipping the collapsed state means a drag down
        // goes straight past it.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    /**
     * These presenter callbacks do nothing here, so login, network, data and unknown failures give
     * no feedback in this sheet.
     */
    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }
}
