/*
 * Binds VideoListBean2 items to full-screen video rows whose layout changes with the isMine flag
 * and, within that, with whether the current user posted the video. convert fills the counters and
 * icons, sets up an expandable title, chooses between a product tag and a location label, and
 * toggles owner-only controls. It also loads the avatars and cover and keeps a rotating avatar
 * animation stored in the view's tag.
 */
package com.cn.nordenor.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.view.MultiSampleVideo;
import com.cn.nordenor.view.expand.ExpandTextView;
import com.cn.nordenor.view.like.ShineButton;

public class VideoListAdapter2 extends BaseQuickAdapter<VideoListBean2, BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction and used on every bind to choose which time, input, share, delete and
     * view-count controls are shown.
     */
    private final boolean isMine;

    public VideoListAdapter2(Context context, boolean isMine) {
        super(R.layout.item_video_list2);
        this.context = context;
        this.isMine = isMine;
    }

    /**
     * The animator lives in the avatar view's tag, so a recycled view resumes its existing
     * rotation instead of getting a second animator. Otherwise a linear full turn every 7000 ms,
     * repeated forever, is started and stored in the tag.
     */
    private void startAvatarRotation(View avatar) {
        if (avatar.getTag() instanceof ObjectAnimator && (ObjectAnimator) avatar.getTag() != null) {
            ObjectAnimator animator = (ObjectAnimator) avatar.getTag();
            animator.resume();
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(avatar, "rotation", new float[]{0f, 360f});
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(7000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        avatar.setTag(animator);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean2 item) {
        // Zero counts are replaced by a fixed word, as in VideoListAdapter, and the collection
        // icon follows isCollection.
        helper.setText(R.id.tv_like_count, item.getLikes() == 0 ? "赞" : item.getLikes() + "")
                .setText(R.id.tv_recomment_count, item.getComments() == 0 ? "写评论" : item.getComments() + "")
                .setText(R.id.tv_share_count, item.getSharesCount() == 0 ? "分享" : item.getSharesCount() + "")
                .setText(R.id.tv_user_name, "@" + item.getNickname())
                .setText(R.id.tv_collection_count, item.getCollectcount() == 0 ? "收藏" : item.getCollectcount() + "")
                .setImageResource(R.id.iv_collection, item.isCollection() ? R.drawable.img_video_collection_sel : R.drawable.img_video_collection_nol);

        ExpandTextView tvProductName = helper.getView(R.id.tv_product_name);
        // The title's width is the screen width minus 124 dp; an empty title is set as an empty
        // string instead of being parsed.
        tvProductName.initWidth(com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 124));
        tvProductName.setMaxLines(4);
        tvProductName.setHasAnimation(true);
        tvProductName.setCloseInNewLine(true);
        tvProductName.setOpenSuffixColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
        tvProductName.setCloseSuffixColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
        tvProductName.setOriginalText(TextUtils.isEmpty(item.getTitle()) ? "" : AitTextUtils.parseToSpannable(item.getTitle(), context));

        TextView tvProduct = helper.getView(R.id.tv_product);
        // The product tag shows only when productId is nonzero. The location label is filled only
        // on rows without a product and hidden on rows with one.
        tvProduct.setVisibility(item.getProductId() == 0 ? View.GONE : View.VISIBLE);
        tvProduct.setText("购物" + "    " + item.getColtitle());
        if (item.getProductId() == 0) {//位置标签
            TextView tvLoc = helper.getView(R.id.tv_loc);
            tvLoc.setVisibility(TextUtils.isEmpty(item.getAddress()) ? View.GONE : View.VISIBLE);
            tvLoc.setText(item.getAddress());
        } else {
            helper.setGone(R.id.tv_loc, false);
        }
        ShineButton btnLike = helper.getView(R.id.btn_like);
        btnLike.setChecked(item.isIslike());

        // Every branch of the isMine block below sets ly_input again, so the visibility that
        // sticks comes from that block.
        helper.setGone(R.id.ly_input, !isMine);
        // The time is shown only in isMine lists; when addtime is null or empty, this row's
        // tv_time is left as it was.
        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setGone(R.id.tv_time, isMine);
            helper.setText(R.id.tv_time, DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime())));
        }

        if (isMine) {
            // The stored user id is compared as text with the item's userId. On the user's own
            // video the delete button and view count show while share and input hide; on another
            // user's video it is the reverse.
            if (UserPrefs.getUserId().equals(item.getUserId() + "")) {
                helper.setGone(R.id.iv_img_delete, true);
                helper.setGone(R.id.ly_share, false);
                helper.setGone(R.id.ly_input, false);
                helper.setGone(R.id.ly_look, true);
                helper.setText(R.id.tv_look, item.getViewsCount() + " 浏览");
            } else {
                helper.setGone(R.id.iv_img_delete, false);
                helper.setGone(R.id.ly_share, true);
                helper.setGone(R.id.ly_input, true);
                helper.setGone(R.id.ly_look, false);
            }
        } else {
            helper.setGone(R.id.iv_img_delete, false);
            helper.setGone(R.id.ly_input, false);
            helper.setGone(R.id.ly_look, false);
        }

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), helper.getView(R.id.iv_shop_avatar));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), helper.getView(R.id.iv_shop_avatar_2));
        // The follow icon shows only while isIsCare is false.
        helper.setGone(R.id.iv_attention, !item.isIsCare());

        // Called on every bind, so the avatar's rotation is either started once or resumed.
        startAvatarRotation(helper.getView(R.id.ly_bottom_avatar));

        MultiSampleVideo videoView = helper.getView(R.id.video_view);
        videoView.loadCoverImage(UrlUtils.toOssUrl(item.getVideoUrl()));
        // All of these views, including the delete, permission and emoji-toggle controls, report
        // to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_product, R.id.btn_like, R.id.ly_comment, R.id.ly_share,
                R.id.iv_shop_avatar, R.id.iv_attention, R.id.ly_input, R.id.ly_look, R.id.btn_permission,
                R.id.iv_img_delete, R.id.iv_at, R.id.emoji_keyboard_toggle, R.id.ly_collection);
    }
}
