/*
 * Binds the home page's module rows in a RecyclerView using two layouts. Type 0 shows a titled
 * block with either a plain tag or a live badge, one or two product cells and an optional
 * countdown. Type 1 shows a looping product banner whose pages open ProductdetailsActivity. The
 * cell size is computed once from the screen width and also sets the banner's height. setNewData
 * records the elapsed-time clock, and each countdown subtracts the time passed since then from the
 * remaining time. The attach and detach callbacks start and stop the banner's paging, so a banner
 * turns only while its row is on screen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.List;

/**
 * convert handles view types 0 and 1 only; a row of any other type is left unbound.
 */
public class HomeModelAdapter extends BaseMultiItemQuickAdapter<HomeModel.HomeztBean, BaseViewHolder> {

    private final Context context;
    /**
     * Pixel side of one product cell. For example, a 1080px screen at density 3 gives (1080 - 156)
     * / 4 = 231px. It is fixed at construction, so later width changes do not update it.
     */
    private final int cellSize;
    /** When the rows were set, on the elapsed-time clock; each row's datenow is the server's time then. */
    private long dataTime;

    public HomeModelAdapter(Context context) {
        // Starts with no rows; data arrives through setNewData, which also stamps dataTime.
        super(null);
        this.context = context;
        // 每格尺寸：(屏幕宽度 - 52dp) / 4
        this.cellSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 52)) / 4;
        addItemType(0, R.layout.item_home_model);
        addItemType(1, R.layout.item_home_model_banner);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModel.HomeztBean item) {
        // Each branch sets every view it touches, because holders are recycled between rows of the
        // same type and would otherwise show the previous row's state.
        switch (holder.getItemViewType()) {
            case 0:
                String title = item.getTitle();
                String biaoqian = item.getBiaoqian();
                boolean isxianshi = item.isIsxianshi();
                boolean isshortvideo = item.isIsshortvideo();
                String biaoqianColor = item.getBiaoqian_color();
                boolean isLiveOpen = item.isIslive_open();
                List<HomeModel.HomeztBean.ListBeanX> list = item.getList();

                TextView tvTag = holder.getView(R.id.tv_tag);
                LinearLayout lyLive = holder.getView(R.id.ly_live);
                // setGone shows the title only when it has text and collapses it otherwise. The
                // text is still set to an empty string, so a recycled holder never keeps an old
                // title.
                holder.setGone(R.id.tv_title, !TextUtils.isEmpty(title));
                holder.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title)
                        .setText(R.id.tv_tag, TextUtils.isEmpty(biaoqian) ? "" : biaoqian);

                // With the live flag on, the plain tag is hidden and the live badge is shown
                // instead. The badge is tinted with biaoqian_color, or with a fixed default color
                // when that is empty.
                if (isLiveOpen) {
                    tvTag.setVisibility(View.GONE);
                    lyLive.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string. The catch only logs it, which also skips startWave for that bind.
                    try {
                        if (TextUtils.isEmpty(biaoqianColor)) {
                            lyLive.setBackground(CommonUtils2.createShapeDrawable(Color.parseColor("#f5437c"), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        } else {
                            lyLive.setBackground(CommonUtils2.createShapeDrawable(Color.parseColor(biaoqianColor), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        }
                        VoisePlayingIcon playingIcon = holder.getView(R.id.playing_icon);
                        playingIcon.startWave();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without the live flag, the tag shows only when biaoqian has text. Its
                    // background uses biaoqian_color or a different fixed default color.
                    holder.setGone(R.id.tv_tag, !TextUtils.isEmpty(biaoqian));
                    lyLive.setVisibility(View.GONE);
                    try {
                        if (TextUtils.isEmpty(biaoqianColor)) {
                            tvTag.setBackground(CommonUtils2.createShapeDrawable(Color.parseColor("#008ad1"), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        } else {
                            tvTag.setBackground(CommonUtils2.createShapeDrawable(Color.parseColor(biaoqianColor), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        }
                        // This value is used as given, without normalizeColor. So a value like
                        // ff0000 with no leading # throws in parseColor, and the catch leaves the
                        // tag's previous text color.
                        String color = item.getColor();
                        if (!TextUtils.isEmpty(color)) {
                            tvTag.setTextColor(Color.parseColor(color));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                FrameLayout lyLeft = holder.getView(R.id.ly_left);
                FrameLayout lyRight = holder.getView(R.id.ly_right);
                View ivLeftPlay = holder.getView(R.id.iv_play_left);
                View ivRightPlay = holder.getView(R.id.iv_play_right);
                ImageView ivLeft = holder.getView(R.id.iv_left_img);
                ImageView ivRight = holder.getView(R.id.iv_right_img);

                // Both cells start hidden with all four texts cleared, so nothing from a recycled
                // row survives unless the list below fills it in. INVISIBLE keeps the cells' space
                // in the layout.
                lyLeft.setVisibility(View.INVISIBLE);
                lyRight.setVisibility(View.INVISIBLE);
                setTitleText(holder, R.id.tv_right_title, "");
                setTitleText(holder, R.id.tv_left_title, "");
                setSubtitleText(holder, R.id.tv_left_subtitle, "");
                setSubtitleText(holder, R.id.tv_right_subtitle, "");

                // 设置左右格子高度
                lyLeft.getLayoutParams().height = cellSize;
                lyRight.getLayoutParams().height = cellSize;

                // Exactly one entry fills only the left cell and hides the right title area, and
                // exactly two entries fill both cells. A null list, an empty list, or three or
                // more entries leave both cells invisible.
                if (list == null || list.size() != 1) {
                    if (list != null && list.size() == 2) {
                        lyLeft.setVisibility(View.VISIBLE);
                        lyRight.setVisibility(View.VISIBLE);
                        bindLeftItem(holder, list, ivLeft);
                        bindRightItem(holder, list, ivRight);
                        holder.setVisible(R.id.ly_title_right, true);
                        // For short-video modules, the play overlay appears on every filled cell.
                        if (isshortvideo) {
                            ivLeftPlay.setVisibility(View.VISIBLE);
                            ivRightPlay.setVisibility(View.VISIBLE);
                        } else {
                            ivLeftPlay.setVisibility(View.GONE);
                            ivRightPlay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    lyLeft.setVisibility(View.VISIBLE);
                    bindLeftItem(holder, list, ivLeft);
                    lyRight.setVisibility(View.INVISIBLE);
                    holder.setVisible(R.id.ly_title_right, false);
                    if (isshortvideo) {
                        ivLeftPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivLeftPlay.setVisibility(View.GONE);
                    }
                    // The right play icon is hidden explicitly, because the right cell is unused
                    // when there is one entry.
                    ivRightPlay.setVisibility(View.GONE);
                }

                CountdownView ctTime = holder.getView(R.id.ct_time);
                ctTime.setVisibility(isxianshi ? View.VISIBLE : View.GONE);
                if (isxianshi) {
                    // The remaining time is endTime minus the item's datenow, less the time passed
                    // since the rows were set, so the countdown follows the time sent with the item
                    // and not the device's wall clock. With no end time it shows zeros.
                    String endTime = item.getEndTime();
                    if (!TextUtils.isEmpty(endTime)) {
                        // Worked example: an end time 3,600,000 ms after datenow, with 10,000 ms
                        // elapsed since setNewData, starts the countdown at 3,590,000 ms. An end
                        // time already past gives a negative value, which is passed straight to
                        // start.
                        long datenow = item.getDatenow();
                        long offsetTime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endTime) - datenow
                                - (SystemClock.elapsedRealtime() - dataTime);
                        ctTime.start(offsetTime);
                    } else {
                        ctTime.start(0);
                    }
                }

                // Clicks on these ids are reported through the adapter's item-child click
                // callback, so a listener set on the adapter decides what each title or image
                // opens.
                holder.addOnClickListener(R.id.ly_title, R.id.iv_left_img, R.id.iv_right_img,
                        R.id.ly_title_left, R.id.ly_title_right);
                break;
            case 1:
                // Banner row: corners are rounded to 5dp. The banner is configured only when there
                // is at least one product; with none, the holder keeps whatever it was last given.
                QMUIFrameLayout lyTopBanner = holder.getView(R.id.ly_top_banner);
                lyTopBanner.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this.context, 5));
                final List<HomeModel.ProductlistBean> productList = item.getProductlist();
                if (productList != null && productList.size() > 0) {
                    // Worked height: at density 3 with cellSize 231, the banner is 276 + 462 + 24
                    // = 762px.
                    ConvenientBanner cbBanner = holder.getView(R.id.top_banner);
                    // Banner 高度 = 两个 46dp + 两个格子高度 + 8dp
                    cbBanner.getLayoutParams().height = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this.context, 46) * 2
                            + cellSize * 2 + com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this.context, 8);
                    cbBanner.setPageIndicator(new int[]{R.drawable.indication_unselect, R.drawable.indication_select});
                    cbBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    cbBanner.setCanLoop(true);
                    // The click handler closes over this bind's productList, so position indexes
                    // the same list passed to setPages. The product id is sent under the "id"
                    // extra.
                    cbBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HomeModel.ProductlistBean bean = productList.get(position);
                            Intent intent = new Intent(context, ProductdetailsActivity.class);
                            intent.putExtra("id", bean.getId());
                            context.startActivity(intent);
                        }
                    });
                    // Pages are built from productList in list order, each through a
                    // ProductBannerHolder made by this creator.
                    cbBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ProductBannerHolder>() {
                        @Override
                        public ProductBannerHolder createHolder() {
                            return new ProductBannerHolder(context);
                        }
                    }, productList);
                }
                break;
        }
    }

    @Override
    public void setNewData(List<HomeModel.HomeztBean> data) {
        // The stamp is taken before super.setNewData, so it is already in place for every rebind
        // the new data causes and for each countdown computed from it.
        dataTime = SystemClock.elapsedRealtime();
        super.setNewData(data);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only banner rows contain top_banner; for type-0 holders getView returns null and nothing
        // happens.
        ConvenientBanner cbBanner = holder.getView(R.id.top_banner);
        if (cbBanner != null) {
            cbBanner.stopTurning();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ConvenientBanner cbBanner = holder.getView(R.id.top_banner);
        if (cbBanner != null) {
            // Auto-paging every 5000 ms resumes when a banner row comes back on screen. It pairs
            // with stopTurning on detach.
            cbBanner.startTurning(5000);
        }
    }

    /** 绑定左侧 item 的图片和标题 */
    private void bindLeftItem(BaseViewHolder holder, List<HomeModel.HomeztBean.ListBeanX> list, ImageView ivLeft) {
        // Callers reach this only with one or two entries, so index 0 exists. The subtitle color
        // changes only when the entry has a color. Otherwise the holder's previous color remains.
        HomeModel.HomeztBean.ListBeanX bean = list.get(0);
        String leftColor = normalizeColor(bean.getColor());
        String leftTitle = bean.getTitle();
        String leftSubtitle = bean.getSubtitle();
        setTitleText(holder, R.id.tv_left_title, leftTitle);
        setSubtitleText(holder, R.id.tv_left_subtitle, leftSubtitle);
        if (!TextUtils.isEmpty(leftColor)) {
            holder.setTextColor(R.id.tv_left_subtitle, Color.parseColor(leftColor));
        }
        String leftImgUrl = bean.getPicurl();
        // The placeholder is set before loading, so a recycled view shows it rather than the
        // previous row's image until the new image arrives.
        ivLeft.setImageResource(R.drawable.img_cuowu);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(leftImgUrl, AppConstants.ossThumb100), ivLeft);
    }

    /** 绑定右侧 item 的图片、标题和颜色 */
    private void bindRightItem(BaseViewHolder holder, List<HomeModel.HomeztBean.ListBeanX> list, ImageView ivRight) {
        // Same steps as bindLeftItem, for index 1; it is called only when the list has exactly two
        // entries.
        HomeModel.HomeztBean.ListBeanX bean = list.get(1);
        String rightTitle = bean.getTitle();
        String rightSubtitle = bean.getSubtitle();
        String rightColor = normalizeColor(bean.getColor());
        setTitleText(holder, R.id.tv_right_title, rightTitle);
        setSubtitleText(holder, R.id.tv_right_subtitle, rightSubtitle);
        if (!TextUtils.isEmpty(rightColor)) {
            holder.setTextColor(R.id.tv_right_subtitle, Color.parseColor(rightColor));
        }
        String rightImgUrl = bean.getPicurl();
        ivRight.setImageResource(R.drawable.img_cuowu);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(rightImgUrl, AppConstants.ossThumb100), ivRight);
    }

    /** 十六进制颜色值规范化为以 # 开头，无值时返回空串 */
    private String normalizeColor(String color) {
        if (TextUtils.isEmpty(color)) return "";
        // For example, ff8800 becomes #ff8800 and #ff8800 stays as is. A # anywhere in the string
        // counts, and then the value is returned unchanged.
        return color.contains("#") ? color : "#" + color;
    }

    /** 设置标题文本：有值显示并赋值，无值隐藏（GONE）并清空 */
    private void setTitleText(BaseViewHolder holder, int resId, String text) {
        holder.setGone(resId, !TextUtils.isEmpty(text));
        holder.setText(resId, TextUtils.isEmpty(text) ? "" : text);
    }

    /** 设置副标题文本：有值显示并赋值，无值隐藏（INVISIBLE）并清空 */
    private void setSubtitleText(BaseViewHolder holder, int resId, String text) {
        holder.setVisible(resId, !TextUtils.isEmpty(text));
        holder.setText(resId, TextUtils.isEmpty(text) ? "" : text);
    }
}
