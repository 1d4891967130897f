/*
 * Builds a bottom sheet of actions on another user from the MeBean given to the constructor.
 * onCreateDialog inflates the layout once. initView then fills in the nickname, the id, a shield
 * switch and a four-column grid with chat, report and block items, and onStart opens the sheet
 * fully expanded. Shield and block requests go through SettingsPresenter, which calls back into
 * this class as its CommentResultView. On a zero result code, the shield and block handlers post
 * an EventBus MessageEvent.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CommentResultView;
import com.cn.nordenor.presenter.SettingsPresenter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.MenuAdapter2;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.report.VideoLiveReportActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The only constructor takes a MeBean, which is what the ValidFragment lint check flags.
 */
@SuppressLint("ValidFragment")
public class MenuDialog extends BottomSheetDialogFragment implements CommentResultView {

    /**
     * May be null; initView then returns before filling the view or attaching any listener.
     */
    private final MeBean bean;
    /**
     * Created in the constructor with this sheet as its result view, so the presenter's replies
     * land in the show*Result methods below.
     */
    private final SettingsPresenter presenter;
    /**
     * Cached so that onCreateDialog builds the dialog and its view only on the first call and
     * returns the same instance afterwards.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Taken from the sheet container in onCreateDialog and used in onStart, which the fragment
     * lifecycle always runs after onCreateDialog.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private MenuAdapter2 adapter;
    /**
     * Position of the last tapped menu item; showBlockUserResult retitles the item at this index.
     */
    private int selectedIndex;

    /**
     * Backing list for the grid; it is handed to the adapter, and showBlockUserResult edits an
     * entry in place before notifying the adapter.
     */
    List<DialogShareBean> shareItems = new ArrayList<>();

    public MenuDialog(MeBean bean) {
        this.bean = bean;
        presenter = new SettingsPresenter(this);

    }

    private void initView(View view) {
        if (bean == null) return;
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(bean.getNickName());
        ((TextView) view.findViewById(R.id.tv_id)).setText("茶音号:" + bean.getUserName());
        SwitchCompat seSwitch = view.findViewById(R.id.sw_switch);
        // Any non-zero isShieldUser shows as on; the state is set before the listener is attached,
        // so this does not send a request.
        seSwitch.setChecked(bean.getIsShieldUser() != 0);
        seSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends "0" when switched on and "1" when switched off; the reply arrives in
                // showShieldUserResult.
                presenter.setUserShielded(bean.getUserId() + "", isChecked ? "0" : "1");
            }
        });
        // Cleared first so that building the view again does not append duplicate items.
        shareItems.clear();
        shareItems.add(new DialogShareBean(R.mipmap.img_menu_chat,"发私信"));
        shareItems.add(new DialogShareBean(R.mipmap.img_menu_report,"举报"));
        // isBlockUser of 1 gives the unblock title and any other value the block title; the click
        // handler matches these exact strings.
        shareItems.add(new DialogShareBean(R.mipmap.img_menu_black, bean.getIsBlockUser() == 1? "解除拉黑" : "拉黑"));

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        // Four columns, so the three items fit on a single row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MenuAdapter2(getContext());
        rvList.setAdapter(adapter);
        adapter.setNewData(shareItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before any request is sent so that the block result handler knows which
                // item to retitle.
                selectedIndex = position;
                // Dispatch is by title text, so the case labels must match the strings added to
                // shareItems above.
                switch (((List<DialogShareBean>)adapter.getData()).get(position).getTitle()) {
                    case "分享主页":
                        ToastUtil2.showToast("分享主页");
                        break;
                    case "发私信":
                        startChat(bean);
                        break;
                    case "拉黑":
                    case "解除拉黑":
                        // An already blocked user is unblocked at once with "1"; otherwise a
                        // confirmation dialog opens and "0" is sent only when the user confirms.
                        if (bean.getIsBlockUser() == 1) {
                            presenter.setUserBlocked(bean.getUserId() + "", "1");
                        } else {
                            DeleteVideoDialog deleteDialog = new DeleteVideoDialog("拉黑后，对方将无法搜索到你，也不能再给你发私信", "确认拉黑");
                            deleteDialog.show(getActivity().getSupportFragmentManager(), "blackDialog");
                            deleteDialog.setOnSureListener(new DeleteVideoDialog.OnSureListener() {
                                @Override
                                public void onSure() {
                                    presenter.setUserBlocked(bean.getUserId() + "", "0");
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case "举报":
                        startActivity(VideoLiveReportActivity.createIntent(getContext(), 0, 1, bean.getUserId() + ""));
                        break;
                }
                // Runs for every tapped item; the confirmation dialog is its own fragment on the
                // activity's manager, so it stays open after this sheet closes.
                dismiss();
            }
        });


        view.findViewById(R.id.iv_menu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Opens ChatActivity with the user's numeric ids converted to strings; a null or empty shop
     * name is sent as "".
     */
    private void startChat(MeBean bean) {
        if (bean == null) return;
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("shopid", bean.getShopId() + "");
        intent.putExtra("toUserId", bean.getUserId() + "");

        intent.putExtra("type", "1");
        intent.putExtra("name", bean.getNickName());//对方昵称
        intent.putExtra("head_img", bean.getHeadPicurl());//对方头像
        intent.putExtra("shopNo", bean.getShopNo());
        intent.putExtra("shopName", !TextUtils.isEmpty(bean.getShopName()) ? bean.getShopName() : "");

        startActivity(intent);
    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showBlockUserResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            shareItems.get(selectedIndex).setTitle(bean.getIsBlockUser() == 1 ? "拉黑" : "解除拉黑");
            adapter.notifyDataSetChanged();
            // For example, an isBlockUser of 0 gives the event position 1, and any other value
            // gives 0.
            MessageEvent event = new MessageEvent("even_black_user");
            event.setPosition(bean.getIsBlockUser() == 0 ? 1 : 0);
            EventBus.getDefault().post(event);
        }
        // Shown after both success and failure, with whatever message the server returned.
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void showShieldUserResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            // Flips the local flag so the event carries the new state: 0 becomes 1, and any
            // non-zero value becomes 0.
            bean.setIsShieldUser(bean.getIsShieldUser() == 0? 1 : 0);
            MessageEvent event = new MessageEvent("even_shiel_user");
            event.setPosition(bean.getIsShieldUser());
            EventBus.getDefault().post(event);
        } else {
            // Only failures show a toast, and the switch stays where the user moved it.
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheetDialog == null) {
            // The style must be set before super.onCreateDialog, which builds the
            // BottomSheetDialog with the fragment's theme.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.dialog_dimenable);
            com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext());
            bottomSheetDialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.dialog_menu, null);
            initView(view);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomSheetDialog.setContentView(view, viewParams);
            // Makes the framework's sheet container transparent so only the inflated layout draws
            // a background.
            bottomSheetDialog.getDelegate().findViewById(
                    com.mobile.auth.R.id.design_bottom_sheet).setBackgroundColor(
                            getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The parent of the content view is the sheet container that setContentView placed it
            // in, and it carries the behavior.
            bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expanded with collapse skipped, so a downward swipe hides the sheet rather than stopping
        // at a peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setSkipCollapsed(true);
    }
}
