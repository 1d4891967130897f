/*
 * Shows an editable article as a list of blocks: text, image, product, video and divider rows. The
 * constructor maps view types 1–5 to layouts. convert hides the move-up control and line1 on the
 * first row, fills the row according to its type, and registers the delete, up and insert buttons
 * as child clicks for the host to handle. Text rows report every edit through TextChangeListener,
 * tagged with the row position captured when the row was bound. Video rows are built as GSY
 * players that are muted in the list and unmuted in fullscreen. setFocusEdit decides whether text
 * rows take focus when they are rebound.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ArticleBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EditArticleAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {

    private final Context context;
    /**
     * Width handed to the image loader for picture rows: screen width minus 24dp. For example, a
     * 1080px screen at density 3 gives 1080 − 72 = 1008px.
     */
    private final int contentWidth;
    /**
     * Read on every bind of a text row. While true, each text row that is bound requests focus. It
     * starts false.
     */
    private boolean focusEdit;

    public EditArticleAdapter(Context context) {
        // Starts with no data; BaseQuickAdapter substitutes an empty list for null.
        super(null);
        this.context = context;
        // These type numbers must match the item types the ArticleBean items report. Type 5 has no
        // branch in convert, so it only gets the shared up/line and click setup.
        addItemType(1, R.layout.item_article_text);
        addItemType(2, R.layout.item_article_pic);
        addItemType(3, R.layout.item_article_product);
        addItemType(4, R.layout.item_article_video);
        addItemType(5, R.layout.item_article_line);
        contentWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24);
    }

    public void setFocusEdit(boolean focusEdit) {
        this.focusEdit = focusEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        int type = helper.getItemViewType();
        // The layout position captured here is baked into the TextWatcher. Rows must be rebound
        // after blocks are inserted, moved or removed, or edits will be reported against old
        // positions.
        final int position = helper.getLayoutPosition();
        // setGone(id, false) hides the view. The first block has nothing above it, so its up
        // control and top line are removed.
        if (position == 0) {
            helper.setGone(R.id.tv_up, false);
            helper.setGone(R.id.line1, false);
        } else {
            helper.setGone(R.id.tv_up, true);
            helper.setGone(R.id.line1, true);
        }
        switch (type) {
            case 1:
                EditText editContent = helper.getView(R.id.edit_content);
                // Clearing first stops a recycled EditText from keeping focus it had for another
                // row. Focus is then requested again only when focusEdit is set.
                editContent.clearFocus();
                if (focusEdit) {
                    editContent.requestFocus();
                }
                final String txt = item.getContent();
                // The tag holds the watcher attached at the previous bind. Removing it before
                // setText keeps the programmatic fill from being reported to the previous row's
                // position.
                if (editContent.getTag() instanceof TextWatcher) {
                    editContent.removeTextChangedListener((TextWatcher) editContent.getTag());
                }
                if (TextUtils.isEmpty(txt)) {
                    editContent.setText("");
                } else {
                    editContent.setText(txt);
                    // Puts the cursor at the end of the existing text.
                    editContent.setSelection(txt.length());
                }
                // The watcher is attached after setText, so the initial fill is not reported as an
                // edit. It is stored in the tag so the next bind can detach it.
                TextWatcher watcher = createTextWatcher(position);
                editContent.addTextChangedListener(watcher);
                editContent.setTag(watcher);
                break;
            case 2:
                ImageView iv_img = helper.getView(R.id.iv_img);
                // Blanks the recycled view so it does not show the previous row's picture while
                // the new one loads.
                iv_img.setImageResource(R.color.transparent);
                GlideImageUtils.loadImageToFile(context, UrlUtils.toOssUrl(item.getContent()), iv_img, contentWidth);
                break;
            case 3:
                ArticleBean.ProductBean product = item.getProduct();
                // A product row with no product returns here. It keeps whatever the recycled view
                // showed and gets no child click listeners.
                if (product == null) return;
                helper.setText(R.id.tv_title, product.getName())
                        .setText(R.id.tv_price, context.getString(R.string.m) + CommonUtils2.formatPrice(product.getPrice()));
                GlideImageUtils.loadGifOrImage(context,
                        UrlUtils.buildImageUrl(product.getPicurl(), AppConstants.ossThumb200),
                        (ImageView) helper.getView(R.id.iv_good));
                break;
            case 4:
                ImageView ivThumb = helper.getView(R.id.iv_thumb);
                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), ivThumb);
                QMUIFrameLayout player = helper.getView(R.id.ly_player);
                player.setRadius(QMUIDisplayHelper.dp2px(context, 5));
                StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video_player);
                setupVideoPlayer(videoPlayer, item);
                break;
        }
        // BaseQuickAdapter routes these clicks to its item-child click listener, which handles
        // delete, move up and insert.
        helper.addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_up)
                .addOnClickListener(R.id.tv_insert);
    }

    /**
     * Only afterTextChanged acts. It forwards the Editable and the bind-time position.
     * textChangeListener is read at each change, so a listener set after binding still receives
     * edits.
     */
    private TextWatcher createTextWatcher(int pos) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s, pos);
                }
            }
        };
    }

    /**
     * Builds a new cover ImageView on every bind and loads the block's picurl into it. It then
     * applies the options to the recycled player: touch gestures off, no caching while playing, no
     * auto rotation or fullscreen lock, and a play tag shared by all rows of every
     * BaseQuickAdapter.
     */
    private void setupVideoPlayer(StandardGSYVideoPlayer player, ArticleBean item) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), imageView);
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)//设置封面图
                .setUrl(UrlUtils.toOssUrl(item.getContent()))
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(BaseQuickAdapter.TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen goes back to the muted in-list state.
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // onPrepared fires for both list and fullscreen playback, so sound is only
                        // turned off when not in fullscreen.
                        if (!player.isIfCurrentIsFullscreen()) {
                            //静音
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                        // The first callback argument is cast to String and shown as the title of
                        // the fullscreen player.
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(player);
        // The inline player hides its title and back button; these only appear in fullscreen.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the default fullscreen handler. Both boolean flags are passed as true.
                player.startWindowFullscreen(context, true, true);
            }
        });
    }

    /**
     * May stay null; the watcher checks it before each call.
     */
    private TextChangeListener textChangeListener;

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public interface TextChangeListener {
        void onTextChange(Editable text, int position);
    }
}
