/*
 * Shows a user's products waiting for a first review and those waiting for a follow-up review, as
 * two rounded sections. Each section is shown only when its list is non-null and non-empty.
 * CommentPresenter's result arrives through showWaitComments, which fills both adapters. Tapping a
 * row's comment button packs that row into a one-element list of order-item beans and opens
 * AppraiseActivity, then leaves this screen. The follow-up path also carries the earlier
 * content_sec and sends a "type" extra of 1. The two buttons open the home screen or the user's
 * own reviews, and each also leaves this screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CommentView;
import com.cn.nordenor.presenter.CommentPresenter;
import com.cn.nordenor.adapter.WaitCommentAdapter;
import com.cn.nordenor.adapter.WaitMoreCommentAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.utils.UserPrefs;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 待评价
 */
public class Wait2CommentActivity extends BaseActivity implements View.OnClickListener, CommentView {
    /**
     * Rounded card around the first-review list. Its radius is set in initViews.
     */
    private QMUILinearLayout waitCommentLayout;
    /**
     * Section container for the first-review list, hidden when there are no items to review.
     */
    private LinearLayout waitLayout;
    private WaitCommentAdapter waitCommentAdapter;
    /**
     * Rounded card around the follow-up list.
     */
    private QMUILinearLayout addToCommentLayout;
    /**
     * Section container for the follow-up list, hidden when there are no items.
     */
    private LinearLayout addToLayout;
    private WaitMoreCommentAdapter waitMoreCommentAdapter;
    private CommentPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, Wait2CommentActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait2_comment;
    }

    @Override
    protected String getTopBarTitle() {
        return "";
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
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void showWaitComments(WaitCommnetBean waitComments) {
        // A null response returns early and leaves both sections as they were.
        if (waitComments == null) {
            return;
        }

        List<WaitCommnetBean.WaitcommentsBean> waitcomments = waitComments.getWaitcomments();
        if (waitcomments != null && waitcomments.size() > 0) {
            // The first-review section is shown and filled only when its list has items.
            waitLayout.setVisibility(View.VISIBLE);
            waitCommentAdapter.setNewData(waitcomments);
        } else {
            waitLayout.setVisibility(View.GONE);
        }

        List<WaitCommnetBean.WaitmorecommentsBean> waitmorecomments = waitComments.getWaitmorecomments();
        // The follow-up section is handled the same way, independently of the first-review
        // section.
        if (waitmorecomments != null && waitmorecomments.size() > 0) {
            addToLayout.setVisibility(View.VISIBLE);
            waitMoreCommentAdapter.setNewData(waitmorecomments);
        } else {
            addToLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new CommentPresenter(this);
        // The request is sent before the views and adapters are set up. Its result is handled in
        // showWaitComments.
        presenter.loadWaitComments(UserPrefs.getUserId() + "");

        QMUIRoundButton btnHome = findViewById(R.id.btn_home);
        btnHome.setChangeAlphaWhenPress(true);

        QMUIRoundButton btnLookComment = findViewById(R.id.btn_look_comment);
        btnLookComment.setChangeAlphaWhenPress(true);

        btnHome.setOnClickListener(this);
        btnLookComment.setOnClickListener(this);

        waitCommentLayout = findViewById(R.id.ly_waitcomment);
        waitLayout = findViewById(R.id.ly_ly_wait);

        // Converts 10 dp to pixels for the card's corner radius.
        waitCommentLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10));
        RecyclerView waitRV = findViewById(R.id.rv_wait_comment);
        waitRV.setLayoutManager(new LinearLayoutManager(this));
        waitRV.setHasFixedSize(true);
        waitRV.setAdapter(waitCommentAdapter = new WaitCommentAdapter(this));
        waitCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.btn_comment) {
                    // The row is read from the adapter's current data at the clicked position.
                    WaitCommnetBean.WaitcommentsBean currentItem = waitCommentAdapter.getData().get(position);
                    int commentid = currentItem.getCommentid();
                    int itemId = currentItem.getItem_id();

                    /*------------ 这些数据要构造进去 ------------*/

                    List<OrderDarelisDataModel.DataBean.OrderItemsBean> item = new ArrayList<>();
                        // Builds an order-item bean in the same shape used for order details, so
                        // AppraiseActivity receives the data it already expects. The list holds
                        // exactly one element.
                        OrderDarelisDataModel.DataBean.OrderItemsBean itemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                        String img = currentItem.getProduct_img();
                        String content = currentItem.getProductname();

                        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                        OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                        itemBean.setProduct_img(img);
                        itemBean.setCommentid(commentid);
                        itemBean.setItem_id(itemId);
                        itemBean.setProductname(content);
                        // All comment fields are blank because this product has not been reviewed
                        // yet.
                        comment.setContent_sec("");
                        comment.setContent_goods("");
                        comment.setContent_sec_pic("");
                        comment.setPic("");
                        itemsBean.setComment(comment);
                        itemsBean.setItem(itemBean);
                        item.add(itemsBean);

                    // The IDs are sent as strings. Appending "" turns a null image into the text
                    // "null", while shopname is passed as-is and may be null.
                    Intent intent = new Intent(Wait2CommentActivity.this, AppraiseActivity.class);
                    intent.putExtra("commentid", commentid + "");
                    intent.putExtra("imgurl", currentItem.getProduct_img() + "");
                    intent.putExtra("itemid", itemId + "");
                    intent.putExtra("shopname", currentItem.getShopname());
                    // The cast selects the Serializable overload of putExtra for the item list.
                    intent.putExtra("item", (Serializable) item);
                    startActivity(intent);
                    // Leaves this screen once AppraiseActivity has been started.
                    onBackPressed();
                }
            }
        });

        addToCommentLayout = findViewById(R.id.ly_addtocomment);
        addToLayout = findViewById(R.id.ly_ly_addto);
        addToCommentLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10));
        RecyclerView addToRV = findViewById(R.id.rv_addto_comment);
        addToRV.setLayoutManager(new LinearLayoutManager(this));
        addToRV.setHasFixedSize(true);
        addToRV.setAdapter(waitMoreCommentAdapter = new WaitMoreCommentAdapter(this));
        waitMoreCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.btn_comment) {
                    // Same flow as the first-review list, but reads from the follow-up adapter's
                    // data.
                    WaitCommnetBean.WaitmorecommentsBean currentItem = waitMoreCommentAdapter.getData().get(position);
                    int commentid = currentItem.getCommentid();
                    int itemId = currentItem.getItem_id();

                    /*------------ 这些数据要构造进去 ------------*/

                    List<OrderDarelisDataModel.DataBean.OrderItemsBean> item = new ArrayList<>();
                        OrderDarelisDataModel.DataBean.OrderItemsBean itemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                        String img = currentItem.getProduct_img();
                        String content = currentItem.getProductname();
                        // The earlier review text is copied into content_sec so it reaches
                        // AppraiseActivity. The other comment fields stay blank.
                        String content2 = currentItem.getContent_sec();

                        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                        OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                        itemBean.setProduct_img(img);
                        itemBean.setCommentid(commentid);
                        itemBean.setItem_id(itemId);
                        itemBean.setProductname(content);
                        comment.setContent_sec(content2);
                        comment.setContent_goods("");
                        comment.setContent_sec_pic("");
                        comment.setPic("");
                        itemsBean.setComment(comment);
                        itemsBean.setItem(itemBean);
                        item.add(itemsBean);
                    Intent intent = new Intent(Wait2CommentActivity.this, AppraiseActivity.class);
                    intent.putExtra("commentid", commentid + "");
                    intent.putExtra("imgurl", currentItem.getProduct_img() + "");
                    intent.putExtra("itemid", itemId + "");
                    intent.putExtra("shopname", currentItem.getShopname());
                    intent.putExtra("item", (Serializable) item);
                    // The "type" extra of 1 marks this as a follow-up review. The first-review
                    // path sends no "type" extra.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                Intent mainIntent = new Intent(this, MainActivity.class);
                // Opens MainActivity with a "type" extra of 1, then leaves this screen.
                mainIntent.putExtra("type", 1);
                startActivity(mainIntent);
                onBackPressed();
                break;
            case R.id.btn_look_comment:
                // Opens the user's own reviews screen, then leaves this screen.
                startActivity(new Intent(this, MyCommodotyActivity.class));
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's pending subscriptions when the screen is destroyed.
            presenter.clearDisposables();
        }
    }

    /**
     * This screen only uses showWaitComments. The remaining CommentView callbacks here are left
     * empty.
     */
    @Override
    public void showGoodsComments(CommodityModel commodity) {

    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> commentDetails) {

    }

    @Override
    public void showCommentReplyUnliked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showProductCommentUnliked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentReplyAdded(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentReplyDeleted(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showProductCommentLiked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentReplyLiked(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentReplies(CommitItemBean commitItem) {

    }
}
