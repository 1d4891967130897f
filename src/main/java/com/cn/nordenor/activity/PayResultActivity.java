/*
 * Shows the result screen after a payment or a trade, and lists recommended products under it in a
 * two-column grid. The "type" intent extra picks the header state: "1" shows the success block,
 * "2" the failure block, and "3" the trade-success block with a comment button. initViews reads
 * the extras, builds the header and adds it to the adapter, then asks RecommendPresenter for
 * recommendations, which come back through showRecommendProducts. Header buttons open the main,
 * order or appraise screens. The activity registers itself through ActivityCollector.addHidden,
 * and several buttons call finishHiddenActivities after starting the next screen.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.Serializable;
import java.util.List;

public class PayResultActivity extends BaseActivity implements View.OnClickListener, OrderRecommendView {
    private TextView tvHome;
    private RecommendPresenter presenter;
    private RecommendAdapter recommendAdapter;
    private RecyclerView recyclerView;
    private LinearLayout recommendLayout;
    private FeedbackPopup feedbackPopup;
    /**
     * Holds "1", "2" or "3" from the intent and must be non-null before getTopBarTitle or
     * initHeaderView run, since both call equals on it.
     */
    private String type;
    private TextView tvPrice1,tvPrice2;
    private String price;
    /**
     * Only filled when type is "3"; onClick forwards these values to AppraiseActivity.
     */
    private String commentId, itemId, imgUrl;
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected String getTopBarTitle() {
        // Only "3" gets the trade title; "1", "2" and any other value get the payment title.
        if (type.equals("3")) {
            return "交易结果";
        } else {
            return "支付结果";
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ActivityCollector.getInstance().addHidden(this);
        // Both extras are read before the header is built, because initHeaderView branches on type
        // and shows price.
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        // The header is inflated without a parent because the adapter attaches it as the first row
        // of the grid.
        View headView = getLayoutInflater().inflate(R.layout.layout_pay_result, null);
        initHeaderView(headView);
        //推荐
        recyclerView = findViewById(R.id.rv_recommend);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(recommendAdapter);
        // The header has to be added before the decoration is built, because getHeaderLayoutCount
        // is passed into it; in the reverse order the count would be 0 and the header row would be
        // spaced like a product cell.
        recommendAdapter.addHeaderView(headView);
        // Gives 6dp spacing between grid items, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), recommendAdapter.getHeaderLayoutCount(), true,1));

        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
        presenter = new RecommendPresenter(this);
        String userid = UserPrefs.getUserId();
        // The recommendations come back through showRecommendProducts, which fills the grid.
        presenter.loadCartRecommendProducts(userid);
        // The popup is anchored on ly_parent and is shown only from onMoreClick.
        feedbackPopup = new FeedbackPopup(PayResultActivity.this, findViewById(R.id.ly_parent), 1);
    }

    private void initHeaderView(View headView) {
        headView.findViewById(R.id.tvGoOrder).setOnClickListener(this);
        headView.findViewById(R.id.tvGohome).setOnClickListener(this);
        headView.findViewById(R.id.tvGopayOrder).setOnClickListener(this);
        headView.findViewById(R.id.tv_success_home).setOnClickListener(this);
        headView.findViewById(R.id.tv_comment).setOnClickListener(this);
        tvHome = headView.findViewById(R.id.tvhome);
        tvPrice1 = headView.findViewById(R.id.tv_price_1);
        tvPrice2 = headView.findViewById(R.id.tv_price_2);
        tvHome.setOnClickListener(this);
        //对应状态
        if (type.equals("1")) {
            headView.findViewById(R.id.rel_chenggong).setVisibility(View.VISIBLE);
            headView.findViewById(R.id.rel_shibai).setVisibility(View.GONE);
            tvPrice1.setText(price);
        } else if (type.equals("2")) {
            headView.findViewById(R.id.rel_shibai).setVisibility(View.VISIBLE);
            headView.findViewById(R.id.rel_chenggong).setVisibility(View.GONE);
            tvPrice2.setText(price);
        } else if (type.equals("3")) {
            headView.findViewById(R.id.rel_shibai).setVisibility(View.GONE);
            headView.findViewById(R.id.rel_chenggong).setVisibility(View.GONE);
            headView.findViewById(R.id.ly_success).setVisibility(View.VISIBLE);
            commentId = getIntent().getStringExtra("commentid");
            itemId = getIntent().getStringExtra("itemid");
            imgUrl = getIntent().getStringExtra("imgurl");
            // This unchecked cast relies on the caller having put a serializable List of
            // OrderItemsBean under "item".
            orderItems = (List<OrderDarelisDataModel.DataBean.OrderItemsBean>) getIntent().getSerializableExtra("item");
        }
        recommendLayout = headView.findViewById(R.id.ly_recommnet);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The three home buttons in the success, failure and trade blocks share one path.
        switch (v.getId()) {
            case R.id.tvGohome:
            case R.id.tv_success_home:
            case R.id.tvhome:
                Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
                startActivity(intent);
                // After MainActivity starts, the hidden activities are closed and onBackPressed
                // finishes this screen.
                ActivityCollector.getInstance().finishHiddenActivities();
                onBackPressed();
                break;
            case R.id.tvGoOrder:
                Intent goorder = new Intent(PayResultActivity.this, OrderActivity.class);
                startActivity(goorder);
                // Unlike the home path, the order buttons leave this activity open.
                ActivityCollector.getInstance().finishHiddenActivities();
                break;
            case R.id.tvGopayOrder:
                Intent gopayorder = new Intent(PayResultActivity.this, OrderActivity.class);
                startActivity(gopayorder);
                ActivityCollector.getInstance().finishHiddenActivities();
                break;
            case R.id.tv_comment:
                Intent comment = new Intent(PayResultActivity.this, AppraiseActivity.class);
                // The "" + concatenation turns a null commentId into the text "null" instead of
                // passing a null extra.
                comment.putExtra("commentid", "" + commentId);
                comment.putExtra("imgurl", imgUrl);
                comment.putExtra("itemid", "" + itemId);
                comment.putExtra("item", (Serializable) orderItems);
                startActivity(comment);
                // The activity closes once the appraise screen starts, so going back from it skips
                // this result page.
                onBackPressed();
                break;
        }
    }

    @Override
    public void showRecommendProducts(RecommendBean bean) {
        // A null bean returns early, so recommendLayout keeps its layout-defined visibility.
        if (bean == null) {
            return;
        }
        List<RecommendBean.ListBean> list = bean.getList();
        // A non-empty list shows the section and replaces the adapter data; a null or empty list
        // hides the section.
        if (list != null && list.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(list);
            // The whole list arrives in one response, so load-more is marked finished right away
            // and no paging footer is requested.
            recommendAdapter.loadMoreEnd();
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's disposables so a pending recommendation request does not call
            // back into this destroyed screen.
            presenter.clearDisposables();
        }
    }
}
