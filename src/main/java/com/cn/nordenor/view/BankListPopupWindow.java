/*
 * Wraps a CommonPopWindow built from the shared list layout and also acts as the BankCardView2 for
 * a BankCardPresenter2. Of the presenter's callbacks, only getUserBankList does anything here. The
 * getChildView callback runs initView, which sets up the title, close button and adapter and then
 * requests the current user's cards. The list comes back through getUserBankList, which ticks the
 * chosen card and fills the adapter.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.adapter.BankCardListAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.presenter.BankCardPresenter2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.BankCardView2;
import com.nordenor.chashangcheng.R;

import java.util.List;

/**
 * Bottom popup listing the user's bank cards (loaded when it opens), with the card whose id is
 * given ticked. Tapping a card reports it to the listener and closes the popup.
 */
public class BankListPopupWindow implements BankCardView2 {
    private final Context context;
    /**
     * Id of the card to tick, compared as a string with each card's ID.
     */
    private final String bankCardId;
    private final CommonPopWindow popWindow;
    private BankCardListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public BankListPopupWindow(Context context, String bankCardId) {
        this.context = context;
        this.bankCardId = bankCardId;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_list)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // Only the list layout is set up; callbacks for any other layout id are
                        // ignored.
                        if (layoutResId == R.layout.layout_pop_list) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText("选择到账账户");
        view.findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is first assigned here, and getUserBankList writes into it, so the list must
        // arrive after initView has run.
        adapter = new BankCardListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // Position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                CardListBean bean = adapter.getData().get(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
                // Dismisses after a tap whether or not a listener is set.
                dismiss();
            }
        });
        // A new presenter is created on each initView call; this popup is its view, so the cards
        // return through getUserBankList.
        new BankCardPresenter2(this).loadBankList(UserPrefs.getUserId());
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }

    public void dismiss() {
        // Checking isShowing lets dismiss be called safely when the popup is already closed, for
        // example after an item tap.
        if (popWindow.getPopupWindow().isShowing()) {
            popWindow.getPopupWindow().dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void getUserBankList(List<CardListBean> listBeanList) {
        // A null list leaves the rows already shown unchanged.
        if (listBeanList == null) {
            return;
        }
        for (CardListBean bean : listBeanList) {
            // Every flag is rewritten: a card whose ID as a string equals bankCardId is ticked and
            // all others are cleared, so ID 12 matches "12" and a null bankCardId ticks none.
            bean.setCheck(String.valueOf(bean.getID()).equals(bankCardId));
        }
        adapter.setNewData(listBeanList);
    }

    /**
     * The remaining view callbacks are left empty, so errors, loading states and the password and
     * SMS results change nothing in this popup.
     */
    @Override
    public void getBandSMS(BaseResponse<String> response) {
    }

    @Override
    public void showCheckPayPasswordSetResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showSetPayPasswordResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showCheckPayPasswordResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showDataException(String exception) {
    }

    @Override
    public void showNetworkException() {
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showLoadingComplete() {
    }

    @Override
    public void Relogin(String msg) {
    }

    public interface OnItemClickListener {
        void onItemClick(CardListBean bean);
    }
}
