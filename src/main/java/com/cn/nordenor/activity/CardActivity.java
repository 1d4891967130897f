/*
 * Lists the user's bank cards through BankCardPresenter and, depending on the "type" extra, either
 * returns a picked card to the caller or starts unbinding it. initViews registers with EventBus,
 * asks the presenter for the list and builds the list with an add-card footer. The presenter hands
 * the cards back through getUserBankList. In manage mode a card tap slides up a prompt and
 * remembers the card, and the prompt's confirm button passes it to RelieveCardActivity. A
 * "refresh_shop_bandcard" event reloads the list, and onDestroy unregisters and clears the
 * presenter's disposables.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.CardRecyAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.BankCardView;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardActivity extends BaseActivity implements View.OnClickListener, BankCardView {

    private CardRecyAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout popLayout;
    private View popTopView;
    private BankCardPresenter presenter;
    /**
     * Mode read from the launching intent: 1 makes a card tap return that card to the caller, and
     * any other value, 0 by default, opens the unbind prompt.
     */
    private int type=0;

    @Override
    public void addUserbank(BaseResponse<BaseBean> resultBase) {

    }

    @Override
    public void showBankList(BaseResponse<List<BankInfoBean>> listBaseResponse) {

    }

    @Override
    public void deluserBank(BaseResponse<BaseBean> responseBaseResponse) {

    }

    @Override
    public void getBandSMS(BaseResponse<String> stringBaseResponse) {

    }

    /**
     * This is the only BankCardView callback this screen acts on. It replaces the adapter's data
     * as a whole, so a reload after an event does not duplicate rows.
     */
    @Override
    public void getUserBankList(List<CardListBean> cardListBeans) {
        adapter.setNewData(cardListBeans);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cardactivity;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        type=getIntent().getIntExtra("type",0);
        // Registered here and unregistered in onDestroy, so refresh events reach renfreshData
        // while the screen exists.
        EventBus.getDefault().register(this);
        presenter=new BankCardPresenter(this);
        // Requests the list before initView creates the adapter; getUserBankList writes to that
        // adapter, so the reply has to come after initView returns.
        presenter.loadUserBankList(UserPrefs.getUserId());
        initView();
    }

    private void initView() {

        popTopView=findViewById(R.id.popTopView);
        popTopView.setOnClickListener(this);
        findViewById(R.id.tvJieChu).setOnClickListener(this);
        findViewById(R.id.tvQuXiao).setOnClickListener(this);
        popLayout=(LinearLayout)findViewById(R.id.linPop);

        recyclerView=findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CardRecyAdapter(this);
        LayoutInflater inflater=LayoutInflater.from(this);
        //创建底部布局
        View footerView=inflater.inflate(R.layout.layout_carda_recy_item_foot,null);
        footerView.findViewById(R.id.tvAddCarda).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_bg:
                        if(type==1){
                            //选银行卡
                            String cardID=((CardListBean)adapter.getData().get(position)).getAccountNumber()+"";
                            int ID=((CardListBean)adapter.getData().get(position)).getID();
                            Intent intent=new Intent();
                            intent.putExtra("data",cardID);
                            intent.putExtra("id",ID+"");
                            setResult(2,intent);//提交结果
                            finish();//关闭Activity
                        }else {
                            // Manage mode: slides the prompt in over 200 ms and stores the tapped
                            // card's fields, which the confirm button later forwards.
                            popLayout.setVisibility(View.VISIBLE);//显示解除账号提示框
                            Animation animation = AnimationUtils.loadAnimation(CardActivity.this, R.anim.pickerview_slide_in_bottom);
                            animation.setDuration(200);
                            popLayout.startAnimation(animation);
                            accountName=((CardListBean)(adapter.getData().get(position))).getAccountName();
                            cardAddress=((CardListBean)(adapter.getData().get(position))).getAddress();
                            accountNumber=((CardListBean)(adapter.getData().get(position))).getAccountNumber();
                            bankId=((CardListBean)(adapter.getData().get(position))).getID();

                        }

                        break;
                }
            }
        });
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvJieChu:
                popLayout.setVisibility(View.GONE);
                // These fields stay null until a card has been tapped in manage mode, so
                // confirming with no card chosen only shows a toast.
                if(accountNumber==null||accountName==null){
                    ContextToast.showToast(CardActivity.this,"服务器异常");
                    return;
                }
                startActivity(new Intent(CardActivity.this,RelieveCardActivity.class)
                        .putExtra("accountName",accountName)
                        .putExtra("accountNumber",accountNumber)
                        .putExtra("bankId",bankId)
                        .putExtra("cardAddress",cardAddress)
                );
                break;
            case R.id.tvQuXiao:
                popLayout.setVisibility(View.GONE);
                break;
            case R.id.popTopView:

                // Ignores a second tap in quick succession, so the slide-out animation is not
                // restarted.
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_out_bottom);
                animation.setDuration(200);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden only when the 200 ms slide-out ends, so the panel stays in view
                        // while it animates.
                        popLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popLayout.startAnimation(animation);
                break;
            case R.id.tvAddCarda:
                startActivity(new Intent(CardActivity.this,AddCardActivity.class));
                break;
        }
    }

    /**
     * Card chosen by the last manage-mode tap; bankId stays 0 until then.
     */
    public String accountName;
    private String accountNumber ;
    private String cardAddress;
    private int    bankId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // The null check covers a destroy that comes before initViews has created the
            // presenter.
            presenter.clearDisposables();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only this event type reloads the list; any other MessageEvent is ignored here.
        if (event.getType().equals("refresh_shop_bandcard")) {
            presenter.loadUserBankList(UserPrefs.getUserId());
        }
    }


    @Override
    protected String getTopBarTitle() {
        return "账户管理";
    }

}
