/*
 * Displays a red packet passed in the launching Intent under the key "data". The screen has a
 * header with the sender's nickname, avatar, current amount and a share button, and below it a
 * list of entries shown through RedPackListAdapter. initViews checks the extra and fills the
 * header, then attaches the header to the adapter before any data is set, so the header stays
 * visible even when the list is empty. The more button opens a FeedbackPopup built in initViews.
 * The share button opens RedPacketShareActivity and leaves this screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.RedPackListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class RedPacketShare2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews only after the "data" extra has been read. It stays null when the
     * screen closes early for missing data, which is why onMoreClick checks it.
     */
    private FeedbackPopup feedbackPopup;

    /**
     * 创建Intent
     * @param context 上下文
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RedPacketShare2Activity.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //获取传递的参数
        RedPackZuLiBean redPackZuLiBean = (RedPackZuLiBean) getIntent().getSerializableExtra("data");
        // A missing extra closes the screen before any view is filled. The return is needed
        // because onBackPressed does not end this method, and the code below would otherwise
        // dereference the null bean.
        if (null == redPackZuLiBean) {
            ToastUtil2.showToast("获取数据失败！");
            onBackPressed();
            return;
        }
        LogUtil.printLongLog("RedPackZuLiBean", "data:" + redPackZuLiBean);
        RedPackZuLiBean.HbBean hb = redPackZuLiBean.getHb();
        List<RedPackZuLiBean.ListBean> list = redPackZuLiBean.getList();

        feedbackPopup = new FeedbackPopup(RedPacketShare2Activity.this, findViewById(R.id.ly_parent), 1);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        View head = getLayoutInflater().inflate(R.layout.item_redpacket_share_head, null);
        TextView tv_count = head.findViewById(R.id.tv_count);
        TextView tv_money = head.findViewById(R.id.tv_money);
        TextView tv_title = head.findViewById(R.id.tv_title);
        ImageView iv_avatar = head.findViewById(R.id.iv_avatar);
        // Concatenating with an empty string makes setText receive a CharSequence, so a numeric
        // amount is never treated as a string resource id.
        tv_money.setText("" + hb.getCur_amount());
        tv_title.setText(hb.getNickname() + "的红包");
        GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(hb.getHeadurl()), iv_avatar);
        QMUIRoundButton btnShare = head.findViewById(R.id.btn_share);
        btnShare.setChangeAlphaWhenPress(true);
        CommonUtils2.startBounceAnimation(btnShare, 1000);
        btnShare.setOnClickListener(this);


        RecyclerView rvList = this.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        BaseQuickAdapter<RedPackZuLiBean.ListBean, BaseViewHolder> adapter = new RedPackListAdapter(this);

        // The header goes in before data is set. With setHeaderAndEmpty(true), BaseQuickAdapter
        // shows the header together with the empty view instead of letting the empty view replace
        // it.
        adapter.addHeaderView(head);
        adapter.setHeaderAndEmpty(true);
        rvList.setAdapter(adapter);
        // A null or empty list gets the empty view and the text 己领取0个. Otherwise the count is the
        // list size; for example, three entries give 己领取3个.
        if (null != list && list.size() > 0) {
            adapter.setNewData(list);
            tv_count.setText("己领取" + list.size() + "个");
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            tv_count.setText("己领取0个");
        }

    }

    @Override
    protected void onMoreClick(View v) {
        // The popup is null when initViews returned early because the data was missing.
        if (null != feedbackPopup) {
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the share button is handled here; clicks on any other view are ignored.
            case R.id.btn_share:
                //跳转红包分享页面
                startActivity(RedPacketShareActivity.newIntent(this));
                // This screen is closed after the share screen starts, so pressing back on the
                // share screen does not return here.
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_share2;
    }

    @Override
    protected String getTopBarTitle() {
        return "天天领现金 打款秒到帐";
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
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
