/*
 * Shows one product review with its goods summary, pictures, video, shop replies and a paged list
 * of user replies, and lets the user like the review, like or delete a reply, and post a reply.
 * initViews wires the views and fires two presenter requests: the review details and page one of
 * the replies. The presenter calls back through the CommentView methods here, and each callback
 * updates local state and views when the response code is 0 and shows a toast otherwise. Several
 * fields carry state between a click and its callback: clickedPosition, replyToName, pageIndex,
 * myLikeCount, allLikeCount and totalComments. The emoji panel and soft keyboard take turns in the
 * same space, coordinated through emojiconsShown, keyboardOpen and the window's soft input mode.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CommentView;
import com.cn.nordenor.presenter.CommentPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.adapter.CommentDetailAdapter;
import com.cn.nordenor.adapter.CommentDetailsPicAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommentItem;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.PraiseBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.KeyboardHeightWatcher;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommentView so the presenter can deliver results to the show methods below, and the
 * two emojicon listeners so the emoji panel fragment can type into commentInput.
 */
public class CommentDetailsActivity extends BaseActivity implements View.OnClickListener,
        CommentView, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * The intent carries no extras. initViews reads "commentId" with a default of 0 and
     * "isComment" with a default of false, so callers must add both to load a real review and to
     * open the input at once.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CommentDetailsActivity.class);
    }

    private CommentPresenter presenter;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView commentTimeView;
    private TextView hitsView;
    private TextView praiseCountView;
    private TextView contentView;
    private RecyclerView picList;
    private LinearLayout replyLayout;
    private TextView replyView;
    private TextView praiseButton;
    private RecyclerView listView;
    private View emptyFooterView;
    /**
     * Review id read from the launch intent and sent as a string in every detail, reply, like and
     * add request.
     */
    private int commentId;
    /**
     * One-based reply page number. It is raised before each load-more request and reset to 1 after
     * a reply is posted.
     */
    private int pageIndex = 1;
    /**
     * Page size sent as a string to loadCommentReplies.
     */
    private String pageSize = "10";
    private CommentDetailAdapter adapter;
    private LinearLayout commentLayout;
    private LinearLayout inputLayout;
    private EmojiconEditText commentInput;
    private TextView commentCountView;
    private FrameLayout emojiconsContainer;
    private boolean emojiconsShown;
    private ImageView faceButton;
    /**
     * Empty means the reply goes to the review itself. A list item tap sets it to that reply's
     * nickname, and it is cleared after a successful send or when the list is touched.
     */
    private String replyToName = "";
    private SmartRefreshLayout refreshLayout;
    /**
     * Index into adapter.getData() of the reply whose like or delete view was tapped.
     * showCommentReplyLiked, showCommentReplyUnliked and showCommentReplyDeleted act on this
     * index, so a second tap before the callback arrives retargets them.
     */
    private int clickedPosition;
    private int goodsId;
    private LinearLayout secondReplyLayout;
    private LinearLayout addToLayout;
    private RecyclerView addToPicList;
    private ImageView goodsImage;
    private TextView goodsTitle;
    private TextView goodsPriceView;
    private TextView attrView;
    private TextView commentMarkView;
    private TextView secondReplyView;
    private TextView addToView;
    /**
     * Set to false by onKeyboardShown and to true by onKeyboardHidden. The face button hides the
     * keyboard only while it is true and shows it only while it is false.
     */
    private boolean keyboardOpen;
    /**
     * Last raw screen coordinates of any touch, written in dispatchTouchEvent before the event
     * reaches any view.
     */
    private int touchRawX;
    private int touchRawY;
    /**
     * 0 or 1 for the current user's like on the review. It decides both the header button style
     * and whether the next tap likes or unlikes.
     */
    private int myLikeCount;
    private int allLikeCount;
    /**
     * Reply total taken from the details response and then adjusted by one locally on each
     * successful add or delete.
     */
    private int totalComments;
    /**
     * When true, the reply input and keyboard open as soon as the screen is set up.
     */
    private boolean isComment;
    private FeedbackPopup feedbackPopup;
    /**
     * Parsed from the review's content_serv JSON. It is assigned only when that JSON is non-empty,
     * so a refresh with empty JSON keeps the previous value.
     */
    private MyAppraiseModel.AllVideoBean videoBean;

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "评价详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Dark status bar icons, to match the white top bar background.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        commentId = getIntent().getIntExtra("commentId", 0);
        isComment = getIntent().getBooleanExtra("isComment", false);
        presenter = new CommentPresenter(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh reloads only the review details, not the reply list. The spinner is
        // stopped in showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadCommentDetails(UserPrefs.getUserId(), commentId + "");
            }
        });
        // Inflated once and reused, so removeFooterView can find the same instance that
        // addFooterView added earlier.
        emptyFooterView = getLayoutInflater().inflate(R.layout.empty_view_commnet, null);
        // The header scrolls with the replies because it is added to the adapter, not the activity
        // layout, so its views are found on headerView in initHeaderViews.
        View headerView = getLayoutInflater().inflate(R.layout.item_head_comment_detail, null);
        initHeaderViews(headerView);
        listView = findViewById(R.id.rv_list);
        WrapContentLinearLayoutManager layoutManager =
                new WrapContentLinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        // Change animations are turned off so the notifyDataSetChanged calls after a reply like or
        // unlike rebind rows without a crossfade.
        listView.setHasFixedSize(true);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) listView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new CommentDetailAdapter(this);
        adapter.addHeaderView(headerView);
        // Keeps the review header and footer visible while the reply list is empty.
        adapter.setHeaderFooterEmpty(true, true);
        listView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request, and showCommentReplies appends rather
                // than replaces whenever pageIndex is above 1.
                pageIndex++;
                presenter.loadCommentReplies(UserPrefs.getUserId(), commentId + "",
                        pageIndex + "", pageSize);
            }
        }, listView);
        // Tapping a reply row opens the input addressed to that reply's author. The nickname is
        // kept in replyToName and also shown in the hint.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommitItemBean.ListBean listBean =
                        CommentDetailsActivity.this.adapter.getData().get(position);
                showReplyInput();
                replyToName = listBean.getNickname();
                commentInput.setHint("回复" + replyToName + "：");
            }
        });
        // Child views inside a reply row: the like text and the delete text. Position indexes
        // getData(), and it is stored before the switch so the async callbacks know which row to
        // update.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommitItemBean.ListBean listBean =
                        CommentDetailsActivity.this.adapter.getData().get(position);
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_praise:
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        PraiseBean data = new PraiseBean(UserPrefs.getUserId(),
                                listBean.getId() + "");
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(data);
                        loadingDialog.show();
                        // The presenter call depends on whether this user has already liked the
                        // reply; showCommentReplyLiked and showCommentReplyUnliked apply the
                        // matching local change.
                        if (listBean.getLikecount() == 0) {
                            presenter.likeCommentReply(jsonStr);
                        } else {
                            presenter.unlikeCommentReply(jsonStr);
                        }
                        break;
                    case R.id.tv_delete:
                        // This local shadows the field and holds the tapped reply's id, so the
                        // delete targets the reply and not the review.
                        int commentId = listBean.getId();
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        confirmDeleteComment(commentId);
                        break;
                    default:
                        break;
                }
            }
        });
        // On each finger down on the list, any open input or emoji panel collapses back to the
        // bottom bar and the keyboard is hidden. Returning false leaves the event to the list, so
        // scrolling and row clicks still work.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputLayout.getVisibility() == View.VISIBLE) {
                        inputLayout.setVisibility(View.GONE);
                        commentLayout.setVisibility(View.VISIBLE);
                        replyToName = "";
                        commentInput.setHint("点击输入回复");
                    }
                    if (emojiconsContainer.getVisibility() == View.VISIBLE) {
                        emojiconsContainer.setVisibility(View.GONE);
                        emojiconsShown = false;
                        faceButton.setImageResource(R.drawable.img_chat_em);
                    }
                    ClipboardKeyboardUtils.hideKeyboard(CommentDetailsActivity.this, commentInput);
                    // The face button may have switched the window to ADJUST_NOTHING. This puts
                    // back resize mode for the next time the keyboard appears.
                    CommentDetailsActivity.this.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                return false;
            }
        });

        // These fields are read by the touch listener and item listeners registered above.
        // Assigning them here is enough, because those listeners can only run after initViews
        // returns.
        praiseButton = findViewById(R.id.tv_praise);
        commentLayout = findViewById(R.id.ly_comment);
        inputLayout = findViewById(R.id.ln_input);
        commentInput = findViewById(R.id.editEmojicon);
        emojiconsContainer = findViewById(R.id.emojicons);
        TextView sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        findViewById(R.id.ly_praise).setOnClickListener(this);
        findViewById(R.id.ly_to_comment).setOnClickListener(this);
        faceButton = findViewById(R.id.iv_face_normal);
        faceButton.setOnClickListener(this);

        // Both requests are sent together and may answer in either order. showCommentReplies
        // treats this first answer as a fresh page because pageIndex is still 1.
        loadingDialog.show();
        presenter.loadCommentDetails(UserPrefs.getUserId(), commentId + "");
        presenter.loadCommentReplies(UserPrefs.getUserId(), commentId + "",
                pageIndex + "", pageSize);

        // Passing false means the emoji fragment does not use the system default emoji set. The
        // fragment is placed in the emojicons container, which starts out not shown.
        initEmojiconPanel(false);
        // Keyboard show and hide drive the emoji panel. On show, the panel's visibility follows
        // emojiconsShown. On hide, the panel is resized to the reported height so it can take the
        // keyboard's place, and it is closed if it was open.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardOpen = false;
                if (emojiconsShown) {
                    emojiconsContainer.setVisibility(View.VISIBLE);
                    faceButton.setImageResource(R.drawable.img_jianpan);
                } else {
                    emojiconsContainer.setVisibility(View.GONE);
                    faceButton.setImageResource(R.drawable.img_chat_em);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                keyboardOpen = true;
                setViewHeight(emojiconsContainer, height);
                if (emojiconsContainer.getVisibility() == View.VISIBLE) {
                    emojiconsContainer.setVisibility(View.GONE);
                    emojiconsShown = false;
                }
                faceButton.setImageResource(R.drawable.img_chat_em);
            }
        });

        // Lets a caller open the screen straight into reply mode.
        if (isComment) {
            showReplyInput();
        }
        // Feedback popup anchored to the root layout, shown from the top bar's more button.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    /**
     * Posts the focus and keyboard request 200 ms later on a Handler bound to the calling thread's
     * looper. It makes the field focusable, requests focus, asks the input method to show, and
     * moves the cursor to the end of any existing text.
     */
    public void showKeyboard(final EditText editText) {  //显示键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) MyApplication.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }

    /**
     * Resolves the header's views from the inflated header view, since it is not yet part of the
     * activity hierarchy. It also makes the goods section open the product page through onClick.
     */
    private void initHeaderViews(View headerView) {
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        commentTimeView = headerView.findViewById(R.id.tv_commnet_time);
        hitsView = headerView.findViewById(R.id.tv_look);
        praiseCountView = headerView.findViewById(R.id.tv_praise_count);
        contentView = headerView.findViewById(R.id.tv_commnet_content);
        picList = headerView.findViewById(R.id.rv_pic);
        replyLayout = headerView.findViewById(R.id.ly_reply);
        replyView = headerView.findViewById(R.id.tvReturnContext);
        secondReplyLayout = headerView.findViewById(R.id.ly_reply_sec);
        secondReplyView = headerView.findViewById(R.id.tvReturnContext_sec);
        addToLayout = headerView.findViewById(R.id.ly_addto);
        addToView = headerView.findViewById(R.id.tv_addto_content);
        addToPicList = headerView.findViewById(R.id.rv_add_to);
        goodsImage = headerView.findViewById(R.id.iv_goods);
        goodsTitle = headerView.findViewById(R.id.tv_good_title);
        goodsPriceView = headerView.findViewById(R.id.tv_goods_price);
        attrView = headerView.findViewById(R.id.tv_attr);
        commentMarkView = headerView.findViewById(R.id.tv_comment_mark);
        commentCountView = headerView.findViewById(R.id.tv_comment_count);
        View goodsSection = headerView.findViewById(R.id.ly_goods);
        goodsSection.setOnClickListener(this);
    }

    /**
     * Replaces only the height of the view's existing layout params and reapplies them so the new
     * height takes effect. The width is left as it was.
     */
    private void setViewHeight(ViewGroup viewGroup, int height) {  //动态设置控件高度
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.height = height;
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Builds a fresh vertical list and adapter for the given media on every call. A tap opens the
     * preview screen with the whole list and the tapped index. The Serializable cast holds because
     * every caller here passes an ArrayList.
     */
    private void setupPicList(List<LocalMedia> picItems, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter adapter = new CommentDetailsPicAdapter(this, picItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(CommentDetailsActivity.this,
                            PicturePreviewActivity.class);
                    // The list passes by reference into the click listener, so the preview gets
                    // the same items the adapter shows.
                    intent.putExtra("previewSelectList", (Serializable) picItems);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * replace, rather than add, keeps the container to a single emoji fragment.
     */
    private void initEmojiconPanel(boolean useSystemDefault) {  //装入表情面板
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, emojiconsFragment)
                .commit();
    }

    /**
     * Swaps the bottom bar for the input row, asks for the keyboard after the 200 ms delay, and
     * closes the emoji panel so the keyboard and panel are not both up.
     */
    private void showReplyInput() {  //显示回复框
        inputLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        showKeyboard(commentInput);
        if (emojiconsContainer.getVisibility() == View.VISIBLE) {
            emojiconsContainer.setVisibility(View.GONE);
            emojiconsShown = false;
        }
    }

    /**
     * Asks for confirmation first. Only the positive button shows the loading dialog and sends
     * deleteCommentReply with the reply id and the user id.
     */
    private void confirmDeleteComment(int commentId) {
        new AlertDialog.Builder(CommentDetailsActivity.this)
                .setMessage("亲，确认删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadingDialog.show();
                        presenter.deleteCommentReply(commentId + "", UserPrefs.getUserId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showGoodsComments(CommodityModel result) {

    }

    /**
     * On success the header total drops by one, for example 8 becomes 7. The user's flag clears
     * and the button returns to the unliked icon and grey text.
     */
    @Override
    public void showProductCommentUnliked(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            allLikeCount--;
            myLikeCount = 0;
            praiseCountView.setText(allLikeCount + "人觉得很赞");
            Drawable drawable = getResources().getDrawable(R.drawable.comment_praise_big);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            praiseButton.setCompoundDrawables(drawable, null, null, null);
            praiseButton.setTextColor(getResources().getColor(R.color.black_333333));
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    /**
     * On success the input is cleared and closed, the reply target reset, and replies reloaded
     * from page 1 so the new reply appears through setNewData. The count rises locally, for
     * example 3 becomes "全部评论(4)".
     */
    @Override
    public void showCommentReplyAdded(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            commentInput.setText("");
            ClipboardKeyboardUtils.hideKeyboard(this, commentInput);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (emojiconsContainer.getVisibility() == View.VISIBLE) {
                emojiconsContainer.setVisibility(View.GONE);
                emojiconsShown = false;
                faceButton.setImageResource(R.drawable.img_chat_em);
            }
            replyToName = "";
            commentInput.setHint("点击输入回复");
            pageIndex = 1;
            presenter.loadCommentReplies(UserPrefs.getUserId(), commentId + "",
                    pageIndex + "", pageSize);
            totalComments = totalComments + 1;
            if (totalComments == 0) {
                commentCountView.setText("全部评论");
            } else {
                commentCountView.setText("全部评论(" + totalComments + ")");
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    public void showCommentReplyDeleted(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            // The data index is converted to an adapter position by adding the header count. With
            // one header, data index 2 is notified as position 3.
            adapter.getData().remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition + adapter.getHeaderLayoutCount());
            // When the last reply is removed, the empty footer is shown. It is detached first if a
            // footer is present, so it is never added twice.
            if (adapter.getData().size() == 0) {
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeFooterView(emptyFooterView);
                }
                adapter.addFooterView(emptyFooterView);
            }
            totalComments = totalComments - 1;
            if (totalComments == 0) {
                commentCountView.setText("全部评论");
            } else {
                commentCountView.setText("全部评论(" + totalComments + ")");
            }
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> list) {
        // A null list is ignored and an empty list changes nothing. Only the first element is used
        // as the review.
        if (list == null) return;
        if (list.size() > 0) {
            CommentDetailsBean listBean = list.get(0);
            // Kept for the goods section tap, which sends it as the product id. It stays 0 until
            // details arrive.
            goodsId = listBean.getGoods_id();
            totalComments = listBean.getAllcommentscount();
            if (totalComments == 0) {
                commentCountView.setText("全部评论");
            } else {
                commentCountView.setText("全部评论(" + totalComments + ")");
            }

            String picString = listBean.getPic();
            String supPicString = listBean.getContent_sec_pic();
            String avatarUrl = listBean.getHead_url();
            String nickname = listBean.getNickname();
            String createTime = listBean.getAddtime();
            String content = listBean.getContent_goods();
            String reply = listBean.getReply();
            String replySecond = listBean.getReply_sec();
            String secondContent = listBean.getContent_sec();
            String goodsTitle = listBean.getProductname();
            double price = listBean.getShop_price();
            String attr = listBean.getProduct_attr();
            String goodsAvatar = listBean.getProduct_img();
            this.goodsTitle.setText(TextUtils.isEmpty(goodsTitle) ? "" : goodsTitle);
            // The double is concatenated as Java prints it, so 12.5 shows as "￥12.5" and 12 as
            // "￥12.0".
            goodsPriceView.setText("￥" + price);
            // The product image path is turned into a full OSS URL, and the 200-pixel thumbnail
            // suffix is appended before loading.
            GlideImageUtils.loadGifOrImage(this,
                    UrlUtils.toOssUrl(goodsAvatar) + AppConstants.ossThumb200,
                    this.goodsImage);

            if (TextUtils.isEmpty(attr)) {
                attrView.setVisibility(View.GONE);
            } else {
                attrView.setVisibility(View.VISIBLE);
                attrView.setText("规格：" + attr);
            }

            avatarUrl = UrlUtils.toOssUrl(TextUtils.isEmpty(avatarUrl) ? "" : avatarUrl);
            GlideImageUtils.loadImage(this, avatarUrl, avatarView, R.drawable.img_head_moren);
            // Masks the nickname to its first and last character around four stars. For example
            // "abcd" shows as "a****d", a single "a" as "a****a", and an empty name as "****".
            if (!TextUtils.isEmpty(nickname)) {
                String firstLetter = nickname.substring(0, 1);
                String lastLetter = nickname.substring(nickname.length() - 1,
                        nickname.length());
                nicknameView.setText(firstLetter + "****" + lastLetter);
            } else {
                nicknameView.setText("****");
            }
            // The server time text is parsed with the full date-time pattern and shown as month
            // and day only. Empty text shows nothing.
            commentTimeView.setText(TextUtils.isEmpty(createTime) ? "" : DateUtil.formatMillis("MM-dd",
                    DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", createTime)));
            contentView.setText(TextUtils.isEmpty(content) ? "" : content);
            // Each optional block (shop reply, second reply, follow-up text) is shown only when
            // its text is non-empty and hidden otherwise, so a reload hides blocks that have since
            // gone empty.
            if (!TextUtils.isEmpty(reply)) {
                replyLayout.setVisibility(View.VISIBLE);
                replyView.setText(reply);
            } else {
                replyLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(replySecond)) {
                secondReplyLayout.setVisibility(View.VISIBLE);
                secondReplyView.setText(replySecond);
            } else {
                secondReplyLayout.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(secondContent)) {
                addToLayout.setVisibility(View.GONE);
            } else {
                addToLayout.setVisibility(View.VISIBLE);
                addToView.setText(secondContent);
            }

            String videoJson = listBean.getContent_serv();
            if (!TextUtils.isEmpty(videoJson)) {
                videoBean = GsonUtils.fromJson3(videoJson, MyAppraiseModel.AllVideoBean.class);
            }

            // Picture paths arrive as one comma-separated string, and each becomes a LocalMedia
            // with an OSS URL. If the review has a video, its entry is built with mime type 2,
            // cover path in cutPath, and inserted at index 0. So "a.jpg,b.jpg" plus a video gives
            // [video, a, b].
            List<LocalMedia> picItems = new ArrayList<>();
            if (!TextUtils.isEmpty(picString)) {
                String[] picStringArray;
                if (picString.contains(",")) {
                    picStringArray = picString.split(",");
                } else {
                    picStringArray = new String[]{picString};
                }
                for (int i = 0; i < picStringArray.length; i++) {
                    LocalMedia item = new LocalMedia();
                    item.setPath(UrlUtils.toOssUrl(picStringArray[i]));
                    picItems.add(item);
                }
                if (videoBean != null && videoBean.getVideourl() != null) {
                    LocalMedia item = new LocalMedia();
                    item.setMimeType(2);
                    item.setCutPath(videoBean.getPicurl());
                    item.setPath(UrlUtils.toOssUrl(videoBean.getVideourl()));
                    picItems.add(0, item);
                }
                picList.setVisibility(View.VISIBLE);
                setupPicList(picItems, picList);
            } else {
                // With no pictures but a video, the list still shows and holds only the video
                // entry. With neither, the list is hidden.
                if (videoBean != null && videoBean.getVideourl() != null) {
                    picList.setVisibility(View.VISIBLE);
                    LocalMedia item = new LocalMedia();
                    item.setMimeType(2);
                    item.setCutPath(videoBean.getPicurl());
                    item.setPath(UrlUtils.toOssUrl(videoBean.getVideourl()));
                    picItems.add(0, item);
                    setupPicList(picItems, picList);
                } else {
                    picList.setVisibility(View.GONE);
                }
            }

            // Same assembly for the follow-up section, using the content_sec_pic string and the
            // zj_ video fields of the same videoBean.
            List<LocalMedia> supPicItems = new ArrayList<>();
            if (!TextUtils.isEmpty(supPicString)) {
                String[] supPicStringArray;
                if (supPicString.contains(",")) {
                    supPicStringArray = supPicString.split(",");
                } else {
                    supPicStringArray = new String[]{supPicString};
                }
                for (int i = 0; i < supPicStringArray.length; i++) {
                    LocalMedia item = new LocalMedia();
                    item.setPath(UrlUtils.toOssUrl(supPicStringArray[i]));
                    supPicItems.add(item);
                }
                if (videoBean != null && videoBean.getZj_videourl() != null) {
                    LocalMedia item = new LocalMedia();
                    item.setMimeType(2);
                    item.setCutPath(videoBean.getZj_picurl());
                    item.setPath(UrlUtils.toOssUrl(videoBean.getZj_videourl()));
                    supPicItems.add(0, item);
                }
                addToPicList.setVisibility(View.VISIBLE);
                setupPicList(supPicItems, addToPicList);
            } else {
                if (videoBean != null && videoBean.getZj_videourl() != null) {
                    LocalMedia item = new LocalMedia();
                    item.setMimeType(2);
                    item.setCutPath(videoBean.getZj_picurl());
                    item.setPath(UrlUtils.toOssUrl(videoBean.getZj_videourl()));
                    supPicItems.add(0, item);
                    setupPicList(supPicItems, addToPicList);
                } else {
                    addToPicList.setVisibility(View.GONE);
                }
            }

            String hits = listBean.getHits();
            // The header's like state and total are reset from the server on every details load,
            // which undoes any local drift from earlier taps.
            allLikeCount = listBean.getAlllikecount();
            myLikeCount = listBean.getLikecount();
            if (myLikeCount == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_praise_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                praiseButton.setCompoundDrawables(drawable, null, null, null);
                praiseButton.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_praise_big_sel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                praiseButton.setCompoundDrawables(drawable, null, null, null);
                praiseButton.setTextColor(getResources().getColor(R.color.AppRed));
            }
            praiseCountView.setText(allLikeCount + "人觉得很赞");
            hitsView.setText(hits);
            // Empty hits text shows as zero views. Otherwise the count is followed by the views
            // suffix.
            hitsView.setText(TextUtils.isEmpty(hits) ? "0人浏览" : hits + "人浏览");

            // Star rating to label: 3 is a middle review, above 3 is good, and anything below 3,
            // including 0, is bad. For example 5 shows "已好评" and 1 shows "已差评".
            int commentMark = listBean.getStar_intro();
            if (commentMark == 3) {
                commentMarkView.setText("已中评");
            } else if (commentMark > 3) {
                commentMarkView.setText("已好评");
            } else {
                commentMarkView.setText("已差评");
            }
        }
    }

    @Override
    public void showWaitComments(WaitCommnetBean bean) {

    }

    /**
     * A null response is ignored. A non-empty page 1 replaces the data and turns load-more off
     * when the rows do not fill the RecyclerView. A non-empty later page is appended. Both cases
     * end the load-more spinner and drop the empty footer.
     */
    @Override
    public void showCommentReplies(CommitItemBean bean) {
        if (bean == null) return;
        List<CommitItemBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(listView);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            if (adapter.getFooterLayoutCount() > 0) {
                adapter.removeFooterView(emptyFooterView);
            }
        } else {
            // An empty page 1 shows the single empty footer. An empty later page ends load-more
            // with the end view hidden, and pageIndex stays at the page that came back empty.
            if (pageIndex == 1) {
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeFooterView(emptyFooterView);
                }
                adapter.addFooterView(emptyFooterView);
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void showProductCommentLiked(BaseResponse<BaseBean> bean) {
        // On success the header shows the selected icon and red text. Setting myLikeCount to 1
        // makes the next header tap send unlikeComment.
        if (bean.getCode() == 0) {
            // Local counter only, matched by the decrement in showProductCommentUnliked.
            allLikeCount = allLikeCount + 1;
            myLikeCount = 1;
            praiseCountView.setText(allLikeCount + "人觉得很赞");
            Drawable drawable = getResources().getDrawable(R.drawable.comment_praise_big_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            praiseButton.setCompoundDrawables(drawable, null, null, null);
            praiseButton.setTextColor(getResources().getColor(R.color.AppRed));
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    public void showCommentReplyLiked(BaseResponse<BaseBean> bean) {
        // Updates the stored reply in place, for example a total of 4 becomes 5 with the user flag
        // set. A full rebind then shows the new state, and the next tap on that row chooses
        // unlikeCommentReply.
        if (bean.getCode() == 0) {
            CommitItemBean.ListBean listBean =
                    adapter.getData().get(clickedPosition);
            int allCount = listBean.getAlllike() + 1;
            listBean.setLikecount(1);
            listBean.setAlllike(allCount);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    /**
     * Handles the bottom bar, the goods section, the send button, the face button and the header
     * like button.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ly_to_comment:
                showReplyInput();
                break;
            case R.id.ly_goods:
                Intent intent = new Intent(CommentDetailsActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", goodsId);
                startActivity(intent);
                break;
            case R.id.btn_send:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The trimmed text, review id, user id and replyToName are wrapped in a
                // CommentItem and sent as Gson JSON. The result arrives in showCommentReplyAdded.
                String commentContent = commentInput.getText().toString().trim();
                CommentItem data = new CommentItem(UserPrefs.getUserId(),
                        commentId, commentContent, replyToName);
                Gson gson = new Gson();
                String jsonStr = gson.toJson(data);
                LogUtil.printLongLog("评论内容", "comment:" + jsonStr);
                loadingDialog.show();
                presenter.addCommentReply(jsonStr);
                break;
            case R.id.iv_face_normal:
                // Opening the panel switches the window to ADJUST_NOTHING so the layout does not
                // resize while the panel takes the keyboard's place. Closing it restores resize
                // mode and brings the keyboard back, depending on keyboardOpen.
                if (!emojiconsShown) {
                    emojiconsContainer.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    emojiconsShown = true;
                    if (keyboardOpen) {
                        ClipboardKeyboardUtils.hideKeyboard(this, commentInput);
                    }
                    faceButton.setImageResource(R.drawable.img_jianpan);
                } else {
                    emojiconsContainer.setVisibility(View.GONE);
                    getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojiconsShown = false;
                    if (!keyboardOpen) {
                        ClipboardKeyboardUtils.showKeyboard(this, commentInput);
                    }
                    faceButton.setImageResource(R.drawable.img_chat_em);
                }
                break;
            case R.id.ly_praise:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The header like sends the review id, while row likes send the reply id. No
                // loading dialog is shown for this request.
                PraiseBean praiseData = new PraiseBean(UserPrefs.getUserId(),
                        commentId + "");
                Gson gson2 = new Gson();
                String jsonStr2 = gson2.toJson(praiseData);
                // The header button chooses its request by myLikeCount, which
                // showProductCommentLiked sets to 1 and showProductCommentUnliked sets back to 0.
                if (myLikeCount == 0) {
                    presenter.likeComment(jsonStr2);
                } else {
                    presenter.unlikeComment(jsonStr2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The shared video player manager follows the activity lifecycle: playback pauses and resumes
     * with the screen, and all players are released on destroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If a video is in window full-screen, back leaves full-screen first and the activity
        // stays open.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    /**
     * Emoji panel taps insert at commentInput's cursor, and the panel's backspace deletes from it,
     * through the fragment's static helpers.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(commentInput);
    }

    /**
     * Records the raw coordinates of every touch before normal dispatch. The return value is
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchRawX = (int) ev.getRawX();
        touchRawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Same row update as showCommentReplyLiked, in reverse, on the row at clickedPosition.
     */
    @Override
    public void showCommentReplyUnliked(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            CommitItemBean.ListBean listBean =
                    adapter.getData().get(clickedPosition);
            // Mirror of showCommentReplyLiked: the total drops by one, e.g. 5 becomes 4, and the
            // user flag is cleared.
            int allCount = listBean.getAlllike() - 1;
            listBean.setLikecount(0);
            listBean.setAlllike(allCount);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil2.showToast(bean.getMsg());
        }
    }

    /**
     * Besides the base handling, ends the pull-to-refresh animation whenever the presenter reports
     * that loading is done.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
