/*
 * Lists the accounts saved on the device with the signed-in one first, and lets the user switch to
 * another, delete a saved entry, or go add a new one. Switching copies the chosen entry's user and
 * shop fields into UserPrefs, opens or reconfigures the chat socket for that user, and posts two
 * events. After a one-second pause it opens MainActivity and finishes. On start the screen also
 * asks UnreadPresenter for unread counts of every listed user; showUnreadUsers writes them into
 * the same entries in accounts and rebinds the adapter.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UnreadView;
import com.cn.nordenor.presenter.UnreadPresenter;
import com.cn.nordenor.adapter.AccountAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.bean.UsersUnreadBean;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.ChatConfig;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:切换账号
 */

public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener, UnreadView {
    private AccountAdapter adapter;
    /**
     * Entries shown in the list, with the current account at index 0; filled once in initViews and
     * updated in place by showUnreadUsers.
     */
    private ArrayList<UserDataModel.DataBean> accounts = new ArrayList<>();
    private UnreadPresenter unreadCountPresenter;

    /**
     * Plain explicit intent for this screen; it carries no extras because everything comes from
     * UserPrefs.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SwitchAccountActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    /**
     * The nonce is kept in UserPrefs, so every later switch reuses it and only the user part of
     * the URL changes.
     */
    private void connectChatSocket(String userid) {
        String localNonce = UserPrefs.getRandom();
        // 本地没有随机数时生成一个并保存，作为连接参数
        if (TextUtils.isEmpty(localNonce)) {
            int nonce = CommonUtils2.randomFourDigit();
            UserPrefs.setRandom(nonce + "");
            localNonce = nonce + "";
        }
        // The id and nonce go in the query twice; for example user 15 with nonce 4821 gives
        // user=15_4821 and noncestr=4821.
        String url = "wss://chat.service.example/ChatHub.ashx?user=" + userid + "_" + localNonce + "&noncestr=" + localNonce;
        openWebSocket(url);
    }

    /**
     * Order matters here: the prefs must hold the new user id before connectChatSocket reads it,
     * and openWebSocket does nothing while that id is empty. If the entry has no user, the
     * previous account's user fields stay in place, but the shop fields below are still replaced.
     */
    private void switchToAccount(UserDataModel.DataBean accountData) {
        loadingDialog.show();
        UserDataModel.DataBean.UserBean selectedUser = accountData.getUser();
        if (selectedUser != null) {
            UserPrefs.setUserId(selectedUser.getUser_id() + "");
            UserPrefs.setCanUpdateUsername(selectedUser.isIscanupdateusername());
            MobclickAgent.onProfileSignIn(selectedUser.getUser_id() + "");
            UserPrefs.setUserPassword(selectedUser.getPassword());
            UserPrefs.setUserName(selectedUser.getUser_name());
            UserPrefs.setNickName(selectedUser.getNickname());
            UserPrefs.setMobilePhone(selectedUser.getMobile_phone());
            UserPrefs.setUserRank(selectedUser.getUser_rank() + "");
            UserPrefs.setUserHeadUrl(selectedUser.getHead_Url() + "");
            UserPrefs.setToken(selectedUser.getAndroid_token());
        }

        // Unlike the user, the shop is read without a null check, so each saved entry needs one.
        UserPrefs.setShopId(accountData.getShop().getShopId());
        UserPrefs.setShopNo(accountData.getShop().getShopNo());

        connectChatSocket(UserPrefs.getUserId());
        // Both tagged events go out before the delayed navigation, so subscribers get them while
        // this screen is still showing.
        EventBus.getDefault().post(new MessageEvent("refresh_msg_list"));
        EventBus.getDefault().post(new MessageEvent("skip_2_me"));
        // The one-second delay keeps the loading dialog up before MainActivity opens with type 4;
        // finish() then drops this screen from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                Intent intent = new Intent(SwitchAccountActivity.this, MainActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Skipped entirely when no user id is stored.
     */
    private void openWebSocket(String webSocketUrl) {
        if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
            ChatConfig config = new ChatConfig();
            config.setUrl(webSocketUrl);
            // The timeout is 5000 * 3 = 15000 in whatever unit ChatConfig uses.
            config.setConnectTimeout(5000 * 3);
            config.setReconnectMaxRequestInterval(60);
            config.setReconnectInterval(60);
            // The manager is built and connected only once; later switches hand the new URL to the
            // existing instance through updateConfig.
            if (WebSocketManager.getInstance() == null) {
                WebSocketManager.create(config).connect();
            } else {
                WebSocketManager.getInstance().updateConfig(config);
            }
        }
    }

    /**
     * The saved accounts are a map keyed by user id; the entry is removed and the whole map is
     * written back as JSON. An id that is not present leaves the map as it was, but it is still
     * rewritten.
     */
    private void removeAccount(int userId) {
        HashMap<Integer, UserDataModel.DataBean> locals = UserPrefs.getUserInfo();
        if (locals == null)
            return;
        locals.remove((Integer) userId);
        Gson gson = new Gson();
        String jsonString = gson.toJson(locals);
        UserPrefs.setUserInfo(jsonString);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers this screen with ActivityStackManager, the same manager onClick calls when
        // adding an account.
        ActivityStackManager.getInstance().addToStack(this);
        unreadCountPresenter = new UnreadPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The current user goes to index 0 and the others are appended in HashMap iteration order,
        // which has no fixed order. Each entry's current-user flag is reset, so the flag matches
        // the signed-in user.
        HashMap<Integer, UserDataModel.DataBean> locals = UserPrefs.getUserInfo();
        accounts.clear();
        if (locals != null) {
            for (Integer userId : locals.keySet()) {
                UserDataModel.DataBean dataBean = locals.get(userId);
                if (UserPrefs.getUserId().equals(userId + "")) {
                    dataBean.setCurrentUser(true);
                    accounts.add(0, dataBean);
                } else {
                    dataBean.setCurrentUser(false);
                    accounts.add(dataBean);
                }
            }
        }
        RecyclerView rvContent = findViewById(R.id.rv_list);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(this);
        rvContent.setAdapter(adapter);
        adapter.setNewData(accounts);
        // A row tap switches accounts, and fast repeated taps are dropped so only one switch
        // starts. Delete refuses the signed-in account; otherwise the row is removed from the
        // adapter and then from the stored map.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            UserDataModel.DataBean accountData = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.rl_item:
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    switchToAccount(accountData);
                    break;
                case R.id.tv_delete:
                    int userid = accountData.getUser().getUser_id();
                    if (UserPrefs.getUserId().equals(userid + "")) {
                        ToastUtil2.showToast("当前登录账号不可清空");
                        return;
                    }
                    adapter.remove(position);
                    removeAccount(userid);
                    break;
                default:
                    break;
            }
        });
        // A long press on the signed-in account does nothing. On any other account it asks for
        // confirmation, and the position captured at the press is the one removed when the user
        // confirms.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UserDataModel.DataBean accountData = adapter.getData().get(position);
                if (UserPrefs.getUserId().equals(accountData.getUser().getUser_id() + "")) {
                    return false;
                }
                new AlertDialog.Builder(SwitchAccountActivity.this)
                        .setTitle("确定清空该账号记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                removeAccount(accountData.getUser().getUser_id());
                                adapter.remove(position);
                            }
                        }).setNegativeButton("取消", null)
                        .show();
                return false;
            }
        });

        findViewById(R.id.rl_add_account).setOnClickListener(this);

        // Builds a comma-joined id list from entries that have a user; for example ids 3, 7 and 9
        // give "3,7,9".
        String userIds = "";
        for (int i = 0; i < accounts.size(); i++) {
            UserDataModel.DataBean accountData = accounts.get(i);
            UserDataModel.DataBean.UserBean selectedUser = accountData.getUser();
            if (selectedUser != null) {
                int userId = selectedUser.getUser_id();
                if (i != accounts.size() - 1) {
                    userIds += userId + ",";
                } else {
                    userIds += userId;
                }
            }
        }
        // The reply arrives in showUnreadUsers.
        unreadCountPresenter.loadUnreadMessageCounts(userIds);
    }

    @Override
    protected String getTopBarTitle() {
        return "切换账号";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add_account) {
            // Opens login with the arguments 3 and false as given, then hands off to the stack
            // manager.
            Intent intent = LoginActivity.createIntent(SwitchAccountActivity.this, 3, false);
            startActivity(intent);
            ActivityStackManager.getInstance().finishFinishingActivities();
        }
    }

    /**
     * Acts only on code 0 with a non-empty list. Each returned user id is matched against every
     * account; for example userid 7 with msgcount 2 sets 2 on the entry whose user id is 7.
     * Accounts missing from the reply keep their previous count, and the list is rebound once
     * after all matches.
     */
    @Override
    public void showUnreadUsers(BaseResponse<List<UsersUnreadBean>> result) {
        if(result.getCode()==0){
            List<UsersUnreadBean> data = result.getData();
            if(data!=null && data.size()>0){
                for(int i=0;i<data.size();i++){
                    UsersUnreadBean unreadBean = data.get(i);
                    int userid = unreadBean.getUserid();
                    for(int j=0;j<accounts.size();j++){
                        UserDataModel.DataBean accountData = accounts.get(j);
                        UserDataModel.DataBean.UserBean selectedUser = accountData.getUser();
                        if (selectedUser != null) {
                            if(selectedUser.getUser_id()==userid){
                                accountData.setUnReadCount(unreadBean.getMsgcount());
                            }
                        }
                    }
                }
                adapter.setNewData(accounts);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work when the screen goes away.
        if (unreadCountPresenter != null) {
            unreadCountPresenter.clearDisposables();
        }
    }
}
