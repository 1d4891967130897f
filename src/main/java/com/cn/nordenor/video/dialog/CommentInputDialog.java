/*
 * Lets the user write a comment on a video, or a reply, using a bottom-sheet input with an emoji
 * panel and @mentions. Typing "@" removes that character and opens AitFriendDialog. The friend
 * picked there is inserted by insertMention as colored text and recorded in
 * inputEditText.mentions, and the text watcher keeps those records aligned as the text changes.
 * Submitting formats the text and the mentioned user ids through AitTextUtils and sends them with
 * VideoPresenter.addVideoComment. showAddCommentResult then notifies the listener and closes the
 * sheet. Whether the emoji panel or the keyboard is showing is tracked in emojiPanelShown, which
 * the keyboard listener, the toggle button and the delayed openMode step all update.
 */
package com.cn.nordenor.video.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.VideoView;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.keyboard.widget.KPSwitchPanelLinearLayout;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.ait.AitEditText;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.video.ait.Mention;
import com.cn.nordenor.video.ait.MentionStyle;
import com.cn.nordenor.video.ait.TextRange;
import com.cn.nordenor.panel.util.KeyboardPanelUtils;
import com.cn.nordenor.panel.util.KeyboardUtils;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.Iterator;
import java.util.List;

/**
 * 评论输入框，包括表情键盘
 */
@SuppressLint("ValidFragment")
public class CommentInputDialog extends BottomSheetDialogFragment implements View.OnClickListener, VideoView, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, AitFriendDialog.OnFriendSelectedListener {

    private View rootView;
    /**
     * videoId, replyId and sourceType are fixed when the dialog is built and are sent as strings
     * with each comment.
     */
    private final int videoId;
    private final String hintText;
    private BottomSheetDialog dialog;
    private final int replyId;
    /**
     * 1 starts with the emoji panel, 2 opens the friend picker, and any other value leaves only
     * the keyboard. Applied 200 ms after setup.
     */
    private final int openMode;
    private View submitButton;
    private BottomSheetBehavior behavior;
    private final int sourceType;
    private AitEditText inputEditText;
    private FrameLayout emojiContainer;
    private LinearLayout inputLayout;
    private final VideoPresenter presenter;
    /**
     * True while the emoji panel is shown in place of the keyboard. The constructor sets its first
     * value, but the keyboard listener, the toggle and updateEmojiPanel overwrite it.
     */
    private boolean emojiPanelShown;
    private OnCommentAddedListener commentAddedListener;
    private ImageButton emojiToggle;
    private KPSwitchPanelLinearLayout panelLayout;

    /**
     * 发表回复回调
     */
    public interface OnCommentAddedListener {
        void onCommentAdded(VideoAddCommentBean result);
    }

    public CommentInputDialog(boolean emojiPanelShown, int videoId, int replyId, int sourceType, String hintText, int openMode) {
        this.emojiPanelShown = emojiPanelShown;
        this.videoId = videoId;
        this.replyId = replyId;
        this.sourceType = sourceType;
        this.hintText = hintText;
        this.openMode = openMode;
        presenter = new VideoPresenter(this);
    }

    private void showAitDialog() {
        // The listener is set just after show(). show() commits its transaction asynchronously, so
        // the listener is in place before a row can be tapped.
        AitFriendDialog dialog = new AitFriendDialog();
        dialog.show(getChildFragmentManager(), "aitdialog");
        dialog.setOnFriendSelectedListener(this);
    }

    private void initView(View root) {
        panelLayout = root.findViewById(R.id.emoji_list_layout);
        emojiContainer = root.findViewById(R.id.emojicons);
        inputLayout = root.findViewById(R.id.ly_input);
        inputEditText = root.findViewById(R.id.comment_input);
        inputEditText.setHint(hintText);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the change, while the mention offsets still describe the old text.
                // The text from start to start+count is about to become after characters, so the
                // shift is after - count. An edit starting at the very end cannot come before any
                // mention, so it is skipped.
                if (start < inputEditText.getText().length()) {
                    adjustMentionSpans(start, start + count, after - count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single inserted character is checked. The cursor is then just past it, so
                // deleting selectionStart-1 to selectionStart removes the typed "@". That deletion
                // reruns this watcher with count 0, so it does not loop.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    int selectionStart = inputEditText.getSelectionStart();
                    if (c == '@') {
                        AitFriendDialog dialog = new AitFriendDialog();
                        dialog.show(getChildFragmentManager(), "aitdialog");
                        dialog.setOnFriendSelectedListener(CommentInputDialog.this);
                        KeyboardUtils.hideKeyboard(inputEditText);
                        inputEditText.getText().delete(selectionStart -1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text hides the submit button: the input widens by 40 dp while
                // the button shrinks to 0 and is then set to GONE. The visibility checks stop the
                // animation from restarting on each keystroke.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (submitButton.getVisibility() == View.VISIBLE) {
                        CommonUtils.animateWidth(inputLayout, 300, inputLayout.getWidth(), inputLayout.getWidth() + com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 40), null);
                        CommonUtils.animateWidth(submitButton, 300, submitButton.getWidth(), 0, new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                submitButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                } else {
                    // Non-blank text reverses this: the button is made visible, grows from 0 to 40
                    // dp, and the input narrows by the same amount.
                    if (submitButton.getVisibility() != View.VISIBLE) {
                        CommonUtils.animateWidth(inputLayout, 300, inputLayout.getWidth(), inputLayout.getWidth() - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 40), null);
                        CommonUtils.animateWidth(submitButton, 300, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 40), new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                submitButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }
            }
        });
        emojiToggle = root.findViewById(R.id.emoji_keyboard_toggle);
        submitButton = root.findViewById(R.id.comment_submit);
        submitButton.setOnClickListener(this);
        root.findViewById(R.id.btn_ait).setOnClickListener(this);
        // When the keyboard shows, the sheet switches to keyboard mode. When the keyboard hides,
        // the emoji container is shown.
        KeyboardUtils.attach(getActivity(), panelLayout, new KeyboardUtils.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean shown) {
                updateEmojiPanel(shown);
            }
        });
        emojiToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP and returns false, so the touch is not consumed. The flag
                // is flipped here directly, and the keyboard listener then sets the same state
                // when the keyboard appears or hides.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiPanelShown) {
                        KeyboardUtils.showKeyboard(inputEditText);
                    } else {
                        KeyboardUtils.hideKeyboard(inputEditText);
                    }
                    // 直接切换状态
                    emojiPanelShown = !emojiPanelShown;
                    emojiToggle.setImageResource(emojiPanelShown ? R.mipmap.cqb : R.mipmap.bxy);
                    emojiContainer.setVisibility(emojiPanelShown ? View.VISIBLE : View.GONE);
                }
                return false;
            }
        });
        // Loads the emoji grid into the emojicons container during setup, without using system
        // default emoji.
        setupEmojiFragment(false);
        KeyboardUtils.showKeyboard(inputEditText);
        // Focus and the openMode step wait 200 ms after the keyboard request, so that they act on
        // a sheet that has been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                switch (openMode) {
                    case 1:
                        updateEmojiPanel(false);
                        KeyboardUtils.hideKeyboard(inputEditText);
                        break;
                    case 2:
                        showAitDialog();
                        break;
                }
            }
        }, 200);

    }

    /**
     * 插入@提醒的人
     */
    private void insertMention(MentionStyle mention) {
        // Inserts at the cursor. For example, with the cursor at 4 and showText of length 6, the
        // text and span cover 4 to 10. The insert first runs the watcher, which shifts older
        // mentions at 4 or later by 6. The new Mention is added after that, so it is not shifted
        // itself. Because the span is exclusive-exclusive, text typed at either edge stays
        // uncolored. uploadFormatText is the form kept for submission.
        if (mention == null) return;
        String showText = mention.showText();
        String name = mention.uploadFormatText();
        int color = mention.color();
        Editable editable = inputEditText.getText();
        //插入的开始位置
        int start = inputEditText.getSelectionStart();
        //插入的结束位置
        int end = start + showText.length();
        editable.insert(start, showText);
        //需要记录插入的位置
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        Mention mentionSpan = new Mention(start, end);
        //实际的存储，可以根据具体业务定
        mentionSpan.setName(name);
        inputEditText.mentions.add(mentionSpan);
    }

    /**
     * 表情键盘
     */
    private void setupEmojiFragment(boolean isUseSystemDefault) {
        // replace, not add, so calling this again swaps the grid instead of stacking a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(isUseSystemDefault)).commit();
    }

    /**
     * 更新表情状态
     *
     * @param shouldShowKeyboard 是否需要处理成键盘面板
     */
    private void updateEmojiPanel(boolean shouldShowKeyboard) {
        // true means keyboard mode: the emoji container is hidden and the flag is cleared. false
        // shows the emoji container and sets the flag.
        if (shouldShowKeyboard) {
            emojiToggle.setImageResource(R.mipmap.bxy);
            emojiPanelShown = false;
        } else {
            emojiToggle.setImageResource(R.mipmap.cqb);
            emojiPanelShown = true;
        }
        emojiContainer.setVisibility(shouldShowKeyboard ? View.GONE : View.VISIBLE);
    }

    /**
     * Mentions that isWithin reports for the edited range are dropped, and those starting at or
     * after end move by deltaLength. Mentions before the edit are left alone. For example, typing
     * two characters at 3 moves a mention at 10–15 to 12–17. The iterator's remove allows deleting
     * while looping.
     */
    private void adjustMentionSpans(int start, int end, int deltaLength) {
        // 如果删除的位置是一个@标记，需要将其移除
        Iterator<Mention> iterator = inputEditText.mentions.iterator();
        while (iterator.hasNext()) {
            TextRange textRange = iterator.next();
            if (textRange.isWithin(start, end)) {
                iterator.remove();
            } else if (textRange.getStart() >= end) {
                textRange.shift(deltaLength);
            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The emoji is put into the input field at its cursor. onEmojiconBackspaceClicked deletes
        // from the same field.
        EmojiconsFragment.input(inputEditText, emojicon);
    }

    @Override
    public void onFriendSelected(AitFriendBean friend) {
        // Each AitFriendBean is used as a MentionStyle here, so the friend's showText and color
        // decide what is inserted.
        insertMention(friend);
    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> result) {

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

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showCommentLikeCount(BaseResponse<Integer> result) {

    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> result) {

    }

    @Override
    public void showFollowUserResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showVideoCollected(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showAddVideo(BaseResponse<AddVideoBean> result) {

    }

    @Override
    public void showVideoLikeCount(BaseResponse<Integer> result) {

    }

    @Override
    public void showDeleteCommentResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showDeleteVideoResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showVideoUncollected(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showAddCommentResult(BaseResponse<VideoAddCommentBean> result) {
        // On success with null data it returns without closing. A non-zero code only shows the
        // message, and the sheet stays open for another try.
        if (result.getCode() == 0) {
            VideoAddCommentBean bean = result.getData();
            if (bean == null) return;
            if (commentAddedListener != null) {
                commentAddedListener.onCommentAdded(bean);
            }
            dismiss();
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> result) {

    }

    /**
     * 添加评论回调
     */
    public void setOnCommentAddedListener(OnCommentAddedListener listener) {
        this.commentAddedListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_submit:
                // The formatted text is checked, not the raw field, so an empty result shows a
                // prompt and sends nothing. The dialog stays open until showAddCommentResult.
                String text = AitTextUtils.getFormattedText(inputEditText);
                if (TextUtils.isEmpty(text)) {
                    ToastUtil2.showToast("留下你的精彩评论吧");
                } else {
                    // Sends the user's nickname, the text, the ids as strings, the avatar URL and
                    // the mentioned users' ids as JSON.
                    presenter.addVideoComment(UserPrefs.getNickName(), text, "" + videoId, "" + replyId, "" + sourceType, UserPrefs.getUserHeadUrl(),AitTextUtils.getUserIdsJson(inputEditText));
                }
                break;
            case R.id.btn_ait:
                showAitDialog();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built once and reused, so the cancel listener below is registered only once.
        if (dialog == null) {
            setStyle(STYLE_NORMAL, R.style.commentInput);
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // On cancel, the cursor moves to the end of the text (0 when the text is
                    // empty) and the panel and keyboard are closed.
                    Editable appendText = inputEditText.getText();
                    int length = TextUtils.isEmpty(appendText) ? 0 : appendText.length();
                    inputEditText.setSelection(length);
                    KeyboardPanelUtils.hidePanelAndKeyboard(panelLayout);
                }
            });
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built here rather than in onCreateDialog. initView uses getActivity and the
        // child fragment manager.
        rootView = View.inflate(getContext(), R.layout.dialog_comment_input, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView has a parent only after the dialog has taken it as content, which happens after
        // onCreateView. That is why the behavior is fetched here.
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //状态变化时一律强制回到折叠状态
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputEditText);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Passes multi-window changes on so that the panel handling can adjust.
        KeyboardPanelUtils.onMultiWindowModeChanged(isInMultiWindowMode);
    }

}
