/*
 * Shows a shop's posts in three row layouts keyed by the bean's item type: 0 shows the first image
 * of a JSON image list, 1 an inline video player, and 2 a three-column image grid through
 * ShopArticleItemAdapter. convert first fills the name, counters and title shared by all layouts,
 * then branches on the view type; setupVideo configures the player for type 1. Every row registers
 * view_click as a child click, so the host's item-child listener receives taps.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺的帖子列表（单图、视频、多图三种条目）
 */
public class ShopArticleMultiAdapter extends BaseMultiItemQuickAdapter<ShopArticleBean, BaseViewHolder> {

    private final Context context;
    /**
     * Screen width less 20 dp, computed once in the constructor and used to size the video frame.
     */
    private final int contentWidth;

    public ShopArticleMultiAdapter(Context context) {
        super(null);
        this.context = context;

        // These type numbers must match the item type ShopArticleBean returns, or the row has no
        // layout registered.
        addItemType(0, R.layout.item_article);
        addItemType(1, R.layout.item_article_v);
        addItemType(2, R.layout.item_shop_article_list_item);

        contentWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopArticleBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_look, item.getReviews() + "浏览")
                .setText(R.id.tv_commnet, item.getComments() + "")
                .setText(R.id.tv_praise, item.getLikes() + "");

        // setGone shows the view when its flag is true, so an empty title hides the view. An empty
        // title also gets an empty string, so a recycled row keeps no stale text, while a
        // non-empty title goes through AitTextUtils to become styled text.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()));
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(!TextUtils.isEmpty(item.getTitle())?AitTextUtils.parseToSpannable(item.getTitle(), context):"");

        switch (helper.getItemViewType()) {
            case 0: {
                String picStr = item.getPicUrl();
                // picUrl is treated as a JSON array of paths. Only the first entry is loaded, and
                // a null or empty list leaves the image view untouched.
                List<String> picList = GsonUtils.fromJson2(picStr, new TypeToken<ArrayList<String>>() {
                }.getType());

                if (picList != null && picList.size() > 0) {
                    ImageView iv_img = helper.getView(R.id.iv_img);
                    GlideImageUtils.loadGifOrImage(context,UrlUtils.toOssUrl(picList.get(0)),iv_img);
                }
            }
            break;
            case 1: {
                setupVideo(helper, item);
            }
            break;
            case 2: {
                String picUrl = item.getPicUrl();
                RecyclerView rv_item = helper.getView(R.id.rv_item);
                rv_item.setHasFixedSize(true);
                rv_item.setNestedScrollingEnabled(false);
                rv_item.setLayoutManager(new GridLayoutManager(context, 3));
                rv_item.setAdapter(null);
                if (!TextUtils.isEmpty(picUrl)) {
                    List<String> picList = GsonUtils.fromJson2(picUrl, new TypeToken<ArrayList<String>>() {
                    }.getType());

                    if (picList != null && picList.size() > 0) {
                        // A recycled row keeps its spacing decoration, so one is added only when
                        // none exists; this stops gaps from stacking up across rebinds.
                        if (rv_item.getItemDecorationCount() == 0) {
                            //设置分割线空隙
                            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), 0, false, 1);
                            rv_item.addItemDecoration(itemDecoration);
                        }
                        // Cells are square: at 1080 px wide and density 3, (1080 - 108) / 3 gives
                        // 324 px per side, including for a single picture.
                        int picWidth = (QMUIDisplayHelper.getScreenWidth(context)
                                - QMUIDisplayHelper.dp2px(context, 36)) / 3;
                        int picHeight = picWidth;
                        ShopArticleItemAdapter adapter = new ShopArticleItemAdapter(context, picWidth, picHeight);
                        adapter.setNewData(picList);
                        rv_item.setAdapter(adapter);

                        //触摸事件转交给条目视图处理
                        rv_item.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Forwarding to the row view lets a tap on the grid count as a tap
                                // on the post; when the row consumes the event, the inner list
                                // does not see it.
                                return helper.itemView.onTouchEvent(event);
                            }
                        });
                    }
                }
            }
            break;
        }

        helper.addOnClickListener(R.id.view_click);
    }

    /**
     * Sizes the rounded video frame, builds a cropped thumbnail from picUrl and binds the player
     * to the URL held in content. For this type, picUrl is used as a single path, not as the JSON
     * list that the other types parse.
     */
    private void setupVideo(BaseViewHolder helper, ShopArticleBean item) {
        QMUIFrameLayout ly_parent = helper.getView(R.id.ly_parent_video);
        // The height is 11/20 of the content width: 1020 px wide gives 1020 * 11 / 20 = 561 px.
        // Multiplying before dividing keeps integer division from dropping precision.
        ly_parent.getLayoutParams().height = contentWidth * 11 / 20;
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video_player);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicUrl()), imageView);

        new GSYVideoOptionBuilder().setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(UrlUtils.toOssUrl(item.getContent()))
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(BaseQuickAdapter.TAG)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Once a video is prepared, the global display type is reset to default,
                        // so a scaling mode set elsewhere does not carry into this list.
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    }
                }).build(videoPlayer);

        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the player's control bar.
        videoPlayer.getFullscreenButton().setVisibility(View.INVISIBLE);
    }
}
