/*
 * Binds each product review in the list to one row: avatar, date, masked nickname, text, replies,
 * follow-up review, likes and view count. The review's comma-separated picture string and an
 * optional JSON video description in content_serv decide the media area. When a video URL is
 * present, bindVideoLayout shows a video player beside up to two thumbnails; otherwise a nested
 * grid of CommentImgItemAdapter items is shown. The same logic runs twice, once for the first
 * review and once for the follow-up, each with its own pictures and video fields. Picture taps
 * open PicturePreviewActivity with the LocalMedia list and a start position.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses one row layout and starts with no data; items are supplied later through the base adapter.
 * The Context must be an Activity, because the tap handlers cast it to call
 * overridePendingTransition.
 */
public class CommodityAdapter extends BaseQuickAdapter<CommodityModel.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Pixel width available for media in a row: screen width minus 78dp. For example, a 1080px
     * screen at density 3 gives 1080 - 234 = 846px.
     */
    private final int contentWidth;

    public CommodityAdapter(Context context) {
        super(R.layout.layout_pj_recy_item, null);
        this.context = context;
        contentWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 78);
    }

    /**
     * Shows the video container in place of the picture grid and sizes the player and thumbnails
     * from contentWidth. The first two pictures become thumbnails, and a count overlay tells how
     * many more exist. mData is the list handed to the preview on tap, so it must be in the same
     * order as pics.
     */
    private void bindVideoLayout(String picUrl, String videoUrl, List<String> pics, LinearLayout parent, RecyclerView picRecyclerView, List<LocalMedia> mData) {
        parent.setVisibility(View.VISIBLE);
        picRecyclerView.setVisibility(View.GONE);
        QMUILinearLayout parentVideo = parent.findViewById(R.id.ly_parent_video);
        parentVideo.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        StandardGSYVideoPlayer videoPlayer = parent.findViewById(R.id.video_player);
        ImageView iv_top = parent.findViewById(R.id.iv_top);

        QMUIFrameLayout qmuiFrameLayout = parent.findViewById(R.id.ly_parent_bottom);
        qmuiFrameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ImageView iv_bottom = parent.findViewById(R.id.iv_bottom);
        TextView tv_count = parent.findViewById(R.id.tv_count);

        int idealSize;
        int smallIdealSize;
        if (pics != null) {
            // Two or more pictures: the player takes two thirds and each thumbnail one third, so
            // 846px gives 564 and 282. One picture: both sizes are half (423). A null list: both
            // are 0.
            if (pics.size() >= 2) {
                idealSize = contentWidth * 2 / 3;
                smallIdealSize = 1 * contentWidth / 3;
                iv_top.setVisibility(View.VISIBLE);
                iv_bottom.setVisibility(View.VISIBLE);
                if (pics.size() > 2) {
                    tv_count.setVisibility(View.VISIBLE);
                    // The overlay counts the pictures beyond the two shown, so five pictures give
                    // "3+", followed by a smaller second line of text.
                    CharSequence spannedText = SpanTextBuilder.of(context, (pics.size() - 2) + "+")
                            .setTextSize(14)
                            .setBold(true)
                            .append("\n查看全部")
                            .setTextSize(12)
                            .build();
                    tv_count.setText(spannedText);

                } else {
                    tv_count.setVisibility(View.GONE);
                }
                // Thumbnails are requested as the ossThumb200 variant rather than the full image.
                GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(pics.get(0), AppConstants.ossThumb200), iv_top);
                GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(pics.get(1), AppConstants.ossThumb200), iv_bottom);
            } else {
                idealSize = contentWidth / 2;
                smallIdealSize = idealSize;
                iv_bottom.setVisibility(View.GONE);
                tv_count.setVisibility(View.GONE);
                // With zero pictures the top thumbnail is hidden, but it still receives the
                // half-width size below.
                iv_top.setVisibility(pics.size() > 0 ? View.VISIBLE : View.GONE);
                if (pics.size() > 0) {
                    GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(pics.get(0), AppConstants.ossThumb200), iv_top);
                }
            }
        } else {
            smallIdealSize = 0;
            idealSize = 0;
        }

        // Every sized view is made square. The count overlay gets the thumbnail size so that it
        // matches the thumbnail it sits with.
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.width = idealSize;
        layoutParams.height = idealSize;
        ViewGroup.LayoutParams layoutParams1 = iv_top.getLayoutParams();
        layoutParams1.width = smallIdealSize;
        layoutParams1.height = smallIdealSize;
        ViewGroup.LayoutParams layoutParams2 = iv_bottom.getLayoutParams();
        layoutParams2.width = smallIdealSize;
        layoutParams2.height = smallIdealSize;
        ViewGroup.LayoutParams layoutParams3 = tv_count.getLayoutParams();
        layoutParams3.width = smallIdealSize;
        layoutParams3.height = smallIdealSize;

        // The bottom frame opens the preview at position 1, the second picture, matching the
        // bottom thumbnail. The size guard keeps it inert with no pictures, and isFastDoubleClick
        // drops repeated taps.
        qmuiFrameLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pics.size() < 1)
                            return;
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, PicturePreviewActivity.class);
                            intent.putExtra("previewSelectList", (Serializable) mData);
                            intent.putExtra("position", 1);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                        }
                    }
                }
        );

        // The top thumbnail opens the preview at position 0, the first picture.
        iv_top.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pics.size() <= 0) {
                            return;
                        }
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, PicturePreviewActivity.class);
                            intent.putExtra("previewSelectList", (Serializable) mData);
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                        }
                    }
                }
        );

        // A new ImageView is built on each bind to serve as the player's cover image, loaded from
        // picUrl.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(picUrl), imageView);

        // Configures the player for this row: touch gestures off, no caching while playing, no
        // auto-rotation, and BaseQuickAdapter.TAG as the play tag.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(UrlUtils.toOssUrl(videoUrl))
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(BaseQuickAdapter.TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Sound follows the fullscreen state: muted when leaving fullscreen, muted
                    // when prepared inline, and unmuted on entering fullscreen.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Leaves the sound alone if playback is prepared while already fullscreen.
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The first callback argument becomes the fullscreen title. The inline
                        // title and back button are hidden just below.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(videoPlayer);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        //增加full全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this player in a fullscreen window; the two true flags are the library's
                // action bar and status bar options.
                videoPlayer.startWindowFullscreen(context, true, true);
            }
        });
    }

    /**
     * Fills one review row. Each section is both shown and hidden explicitly, because rows are
     * recycled and would otherwise keep a previous review's content.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void convert(BaseViewHolder helper, CommodityModel.ListBean item) {
        GlideImageUtils.loadImage(context, UrlUtils.toOssUrl(item.getHead_url()), (ImageView) helper.getView(R.id.imgUserHead), R.drawable.img_head_moren);
        // addtime is parsed as a full timestamp and shown with only its year-month-day part.
        helper.setText(R.id.tvAddTime, DateUtil.formatMillis("yyyy-MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime())));
        // The spec label appears only when the attribute text is non-empty; otherwise the view is
        // set to an empty string.
        helper.setText(R.id.tv_attr, TextUtils.isEmpty(item.getProduct_attr()) ? "" : "规格：" + item.getProduct_attr());
        String nickname = item.getNickname();
        // Masks the nickname to its first and last characters around four asterisks. A
        // one-character name "a" gives "a****a", and a null or empty name shows only asterisks.
        if (nickname == null || nickname.length() == 0) {
            helper.setText(R.id.tvName, "****");
        } else {
            helper.setText(R.id.tvName, nickname.substring(0, 1) + "****" + nickname.substring(nickname.length() - 1, nickname.length()));
        }
        helper.setText(R.id.tvContext, item.getContent_goods());

        RecyclerView picaddRecyclerView;
        String fullPicNames = "";
        if (!TextUtils.isEmpty(item.getPic()))
            fullPicNames = item.getPic();//全部评价图片

        String url;
        if (!TextUtils.isEmpty(item.getContent_serv())) {
            url = item.getContent_serv();
        } else
            url = null;

        // content_serv holds JSON describing the videos of both the first and the follow-up
        // review. It is parsed once and reused for both media areas.
        MyAppraiseModel.AllVideoBean json = null;
        if (url != null) {
            json = GsonUtils.fromJson3(url, MyAppraiseModel.AllVideoBean.class);
        }
        // An empty pic string yields no entries. Each name is turned into a full URL and wrapped
        // as a LocalMedia in the same order, so indexes match between the two lists.
        String[] fullPicNamesArr = TextUtils.isEmpty(fullPicNames) ? new String[0] : fullPicNames.split(",");
        List<String> mData = new ArrayList<>(Arrays.asList(fullPicNamesArr));
        List<LocalMedia> mDataMedia = new ArrayList<>();
        LinearLayout ly_video = helper.getView(R.id.ly_video);
        RecyclerView picRecyclerView = helper.getView(R.id.picRecyclerView);
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(mData.get(i)));
                mDataMedia.add(localMedia);
            }
        }
        // A video URL takes priority: the pictures then appear only as the video's side
        // thumbnails, not in the grid.
        if (json != null && !TextUtils.isEmpty(json.getVideourl())) {
            bindVideoLayout(json.getPicurl(), json.getVideourl(), mData, ly_video, picRecyclerView, mDataMedia);
        } else {
            ly_video.setVisibility(View.GONE);
            if (mData.size() > 0) { //初评
                picRecyclerView.setVisibility(View.VISIBLE);
                picRecyclerView.setHasFixedSize(true);
                if (mDataMedia.size() > 0) {
                    // Grid columns follow the picture count: 1 picture gives 1 column, 2 give 2,
                    // and 3 or more give 3.
                    if (mDataMedia.size() >= 3) {
                        picRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
                    } else if (mData.size() == 1) {
                        picRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
                    } else {
                        picRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
                    }
                }
                // A new inner adapter is created on every bind, so the grid always shows this
                // item's pictures.
                final CommentImgItemAdapter adapter1 = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, mDataMedia, context);
                adapter1.updateItemSize();
                picRecyclerView.setAdapter(adapter1);
                // Opens the preview at the tapped picture's index within mDataMedia.
                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) mDataMedia);
                        intent.putExtra("position", i);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                    }
                });
            } else {
                picRecyclerView.setVisibility(View.GONE);
            }
        }


        //评论
        if (item.getReply() != null && !item.getReply().equals("")) {
            helper.setText(R.id.tvReturnContext, item.getReply());
            // setGone with true shows the view and false hides it, as in every later call.
            helper.setGone(R.id.ly_reply, true);
        } else {
            helper.setGone(R.id.ly_reply, false);
        }
        if (!TextUtils.isEmpty(item.getReply_sec())) {
            helper.setGone(R.id.ly_reply_sec, true);
            helper.setText(R.id.tvReturnContext_sec, item.getReply_sec());//追加回复
        } else {
            helper.setGone(R.id.ly_reply_sec, false);
        }
        if (!TextUtils.isEmpty(item.getContent_sec())) {
            helper.setText(R.id.tvAddContext, item.getContent_sec());//追加评论
            // The separator line is shown only together with the follow-up text.
            helper.setGone(R.id.line, true);
            helper.setGone(R.id.tvAddContext, true);
        } else {
            helper.setGone(R.id.tvAddContext, false);
            helper.setGone(R.id.line, false);
        }
        String fullPicNames3 = "";
        if (item.getContent_sec_pic() != null && !item.getContent_sec_pic().equals("")) {
            fullPicNames3 = item.getContent_sec_pic();//追加评论图片
        }
        String[] fullPicNamesArr3 = fullPicNames3.equals("") ? new String[0] : fullPicNames3.split(",");
        List<String> mData3 = new ArrayList<>(Arrays.asList(fullPicNamesArr3));
        List<LocalMedia> mData3_ = new ArrayList<>();
        if (mData3.size() > 0) {
            for (int i = 0; i < mData3.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(mData3.get(i)));
                mData3_.add(localMedia);
            }
        }
        // The follow-up heading is shown when there is follow-up text or follow-up pictures. A
        // follow-up video alone does not show it.
        if (TextUtils.isEmpty(item.getContent_sec()) && mData3.size() <= 0) {
            helper.setGone(R.id.tvZhuiJia, false);
        } else {
            helper.setGone(R.id.tvZhuiJia, true);
        }
        picaddRecyclerView = (RecyclerView) helper.getView(R.id.picaddRecyclerView);
        LinearLayout ly_zj_video = helper.getView(R.id.ly_zj_video);
        // Makes the same choice as for the first review, using the JSON's zj_ fields and the
        // follow-up pictures.
        if (json != null && !TextUtils.isEmpty(json.getZj_videourl())) {
            bindVideoLayout(json.getZj_picurl(), json.getZj_videourl(), mData3, ly_zj_video, picaddRecyclerView, mData3_);
        } else {
            ly_zj_video.setVisibility(View.GONE);
            if (mData3.size() > 0) {
                picaddRecyclerView.setVisibility(View.VISIBLE);
                // Same column rule as the first grid: 1, 2, or 3 columns by picture count.
                if (mData3.size() >= 3) {
                    picaddRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
                } else if (mData3.size() == 1) {
                    picaddRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
                } else {
                    picaddRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
                }
                picaddRecyclerView.setHasFixedSize(true);
                final CommentImgItemAdapter adapter1 = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, mData3_, context);
                adapter1.updateItemSize();
                picaddRecyclerView.setAdapter(adapter1);
                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Unlike the first grid, taps here pass through the fast-double-click
                        // check before opening the preview.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, PicturePreviewActivity.class);
                            intent.putExtra("previewSelectList", (Serializable) mData3_);
                            intent.putExtra("position", i);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                        }
                    }
                });
            } else {
                picaddRecyclerView.setVisibility(View.GONE);
            }
        }

        TextView tv_praise = helper.getView(R.id.tv_praise);
        // alllikecount is the label, and 0 shows the placeholder word instead. likecount only
        // picks the style: zero gives the plain icon in grey, and any other value gives the
        // selected icon in AppRed.
        int likecount = item.getLikecount();
        int alllikecount = item.getAlllikecount();
        if (alllikecount == 0) {
            tv_praise.setText("点赞");
        } else {
            tv_praise.setText(alllikecount + "");
        }
        if (likecount == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.comment_praise_small);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //左上右下
            tv_praise.setCompoundDrawables(drawable, null, null, null);
            tv_praise.setTextColor(context.getResources().getColor(R.color.black_666666));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.comment_praise_small_sel);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(drawable, null, null, null);
            tv_praise.setTextColor(context.getResources().getColor(R.color.AppRed));
        }

        // hits is a string; null or empty is shown as 0 views.
        helper.setText(R.id.tv_looks, TextUtils.isEmpty(item.getHits()) ? "浏览 0 次" : "浏览 " + item.getHits() + " 次");
        // Taps on the praise and comment views go to the adapter's child click listener set by the
        // host; this adapter does not handle them itself.
        helper.addOnClickListener(R.id.tv_praise, R.id.tv_comment);
    }
}
