/*
 * Binds the home-page module rows. Each row shows a title, either a plain tag or a live badge on a
 * rounded colored background, one or two image cells with their own title and subtitle, and an
 * optional countdown. setNewData stamps the elapsed-time clock in dataTime, and convert later uses
 * that stamp with each row's datenow to work out how much time remains. Because row views are
 * recycled, convert first blanks both cells and then fills them through bindLeftItem and
 * bindRightItem. Those two methods share bindGoneText, bindVisibleText and formatColor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class UchooseHomeModelAdapter extends BaseQuickAdapter<UchooseHomeBean.HomeztBean, BaseViewHolder> {
    private final Context context;
    /**
     * Computed once in the constructor and applied to both cells on every bind. For example, on a
     * 1080 px screen at density 3, 52dp is 156 px, so the height is (1080 - 156) / 4 = 231 px,
     * with integer division dropping any remainder.
     */
    private final int itemHeight;
    /** When the rows were set, on the elapsed-time clock; each row's datenow is the server's time then. */
    private long dataTime;

    public UchooseHomeModelAdapter(Context context) {
        // No rows are passed here; rows arrive through setNewData, which also sets dataTime.
        super(R.layout.item_home_model, null);
        this.context = context;
        // Item height is a quarter of the screen width less 52dp
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        itemHeight = (screenWidth - QMUIDisplayHelper.dp2px(context, 52)) / 4;
    }

    @Override
    public void setNewData(List<UchooseHomeBean.HomeztBean> data) {
        // The stamp is taken before the base class gets the rows, so every later convert of this
        // data set measures elapsed time from this moment.
        dataTime = SystemClock.elapsedRealtime();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UchooseHomeBean.HomeztBean item) {
        View lyParent = helper.getView(R.id.ly_parent);
        // Both branches set a background, so a recycled view never keeps the first row's drawable
        // at another position.
        if (helper.getLayoutPosition() == 0) {
            lyParent.setBackgroundResource(R.drawable.shape_gradient_ffdcd4_radius_5);
        } else {
            lyParent.setBackgroundResource(R.drawable.shape_bai_5);
        }
        String title = item.getTitle();
        String biaoqian = item.getBiaoqian();
        boolean isxianshi = item.isIsxianshi();
        boolean isshortvideo = item.isIsshortvideo();
        String biaoqianColor = item.getBiaoqian_color();
        boolean isLiveOpen = item.isIslive_open();
        List<UchooseHomeBean.HomeztBean.ListBean> list = item.getList();
        TextView tvTag = helper.getView(R.id.tv_tag);
        LinearLayout llyLive = helper.getView(R.id.ly_live);

        // An empty title is set to gone. The tag text is filled here, but whether the tag shows is
        // decided by the live branch below.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(title))
                .setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title)
                .setText(R.id.tv_tag, TextUtils.isEmpty(biaoqian) ? "" : biaoqian);
        // Color.parseColor throws on a string it cannot parse. The catch keeps the row binding,
        // but a bad color also skips starting the wave animation.
        if (isLiveOpen) {
            tvTag.setVisibility(View.GONE);
            llyLive.setVisibility(View.VISIBLE);
            try {
                if (TextUtils.isEmpty(biaoqianColor)) {
                    GradientDrawable gradientDrawable = CommonUtils2.createShapeDrawable(Color.parseColor("#f5437c"), 0, 0,
                            QMUIDisplayHelper.dp2px(context, 2));
                    llyLive.setBackground(gradientDrawable);
                } else {
                    GradientDrawable gradientDrawable = CommonUtils2.createShapeDrawable(Color.parseColor(biaoqianColor), 0, 0,
                            QMUIDisplayHelper.dp2px(context, 2));
                    llyLive.setBackground(gradientDrawable);
                }
                VoisePlayingIcon playIcon = helper.getView(R.id.playing_icon);
                playIcon.startWave();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // In the non-live branch, an empty tag label hides the tag, and the live badge is
            // always hidden.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(biaoqian));
            llyLive.setVisibility(View.GONE);
            try {
                if (TextUtils.isEmpty(biaoqianColor)) {
                    GradientDrawable gradientDrawable = CommonUtils2.createShapeDrawable(Color.parseColor("#008ad1"), 0, 0,
                            QMUIDisplayHelper.dp2px(context, 2));
                    tvTag.setBackground(gradientDrawable);
                } else {
                    GradientDrawable gradientDrawable = CommonUtils2.createShapeDrawable(Color.parseColor(biaoqianColor), 0, 0,
                            QMUIDisplayHelper.dp2px(context, 2));
                    tvTag.setBackground(gradientDrawable);
                }
                String color = item.getColor();
                // The tag text color changes only when the row gives one.
                if (!TextUtils.isEmpty(color)) {
                    int parseColor = Color.parseColor(color);
                    tvTag.setTextColor(parseColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        FrameLayout lyLeft = helper.getView(R.id.ly_left);
        FrameLayout lyRight = helper.getView(R.id.ly_right);
        View ivPlayLeft = helper.getView(R.id.iv_play_left);
        View ivPlayRight = helper.getView(R.id.iv_play_right);
        ImageView leftImg = helper.getView(R.id.iv_left_img);
        ImageView rightImg = helper.getView(R.id.iv_right_img);
        // Both cells and their texts are reset before binding, so a recycled holder that showed
        // two cells cannot leak them into a row with fewer items.
        lyLeft.setVisibility(View.INVISIBLE);
        lyRight.setVisibility(View.INVISIBLE);
        bindGoneText(helper, R.id.tv_right_title, "");
        bindGoneText(helper, R.id.tv_left_title, "");
        bindVisibleText(helper, R.id.tv_left_subtitle, "");
        bindVisibleText(helper, R.id.tv_right_subtitle, "");

        // The layout params are changed in place, giving both cells itemHeight as their height.
        ViewGroup.LayoutParams leftLayoutParams = lyLeft.getLayoutParams();
        leftLayoutParams.height = itemHeight;
        ViewGroup.LayoutParams rightLayoutParams = lyRight.getLayoutParams();
        rightLayoutParams.height = itemHeight;

        // Only lists of size 1 or 2 are bound. A null, empty or longer list matches neither
        // branch, so both cells stay invisible from the reset above.
        if (list != null && list.size() == 1) {
            lyLeft.setVisibility(View.VISIBLE);
            bindLeftItem(helper, list, leftImg);
            lyRight.setVisibility(View.INVISIBLE);
            // The right title area is made invisible rather than gone, so it keeps its space in
            // the layout.
            helper.setVisible(R.id.ly_title_right, false);
            if (isshortvideo) {
                ivPlayLeft.setVisibility(View.VISIBLE);
            } else {
                ivPlayLeft.setVisibility(View.GONE);
            }
            ivPlayRight.setVisibility(View.GONE);
        } else if (list != null && list.size() == 2) {
            lyLeft.setVisibility(View.VISIBLE);
            lyRight.setVisibility(View.VISIBLE);
            bindLeftItem(helper, list, leftImg);
            bindRightItem(helper, list, rightImg);
            helper.setVisible(R.id.ly_title_right, true);
            if (isshortvideo) {
                ivPlayLeft.setVisibility(View.VISIBLE);
                ivPlayRight.setVisibility(View.VISIBLE);
            } else {
                ivPlayLeft.setVisibility(View.GONE);
                ivPlayRight.setVisibility(View.GONE);
            }
        }
        CountdownView countdownView = helper.getView(R.id.ct_time);
        // The countdown shows only for rows flagged isxianshi and is gone for every other row.
        countdownView.setVisibility(isxianshi ? View.VISIBLE : View.GONE);
        if (isxianshi) {
            String endTime = item.getEndTime();
            if (TextUtils.isEmpty(endTime)) {
                // This is the last step, so returning here only skips starting the countdown. The
                // countdown stays visible and shows zeros, not a recycled row's countdown.
                countdownView.start(0);
                return;
            }
            long datenow = item.getDatenow();
            // The remaining time uses the item's datenow, less the time passed since the rows were
            // set, not the device's wall clock. For example, a parsed end of 1,000,000 and a datenow
            // of 400,000 start the countdown at 600,000 when the rows have just been set.
            long timeyuann = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endTime) - datenow
                    - (SystemClock.elapsedRealtime() - dataTime);
            countdownView.start(timeyuann);
        }
    }

    /**
     * Reads index 1, so the list must hold at least two entries; the only caller is the size-2
     * branch. The title color runs through formatColor, so "ff0000" becomes "#ff0000" before
     * parsing.
     */
    private void bindRightItem(BaseViewHolder baseViewHolder, List<UchooseHomeBean.HomeztBean.ListBean> data, ImageView imageView) {
        UchooseHomeBean.HomeztBean.ListBean item = data.get(1);
        String rightTitle = item.getTitle();
        String subTitle = item.getSubtitle();
        String rightTitleColor = formatColor(item.getColor());
        bindGoneText(baseViewHolder, R.id.tv_right_title, rightTitle);
        bindVisibleText(baseViewHolder, R.id.tv_right_subtitle, subTitle);
        if (!TextUtils.isEmpty(rightTitleColor)) {
            baseViewHolder.setTextColor(R.id.tv_right_subtitle, Color.parseColor(rightTitleColor));
        }
        String imgUrl = item.getPicurl();
        // The placeholder is set first, so a recycled view doesn't show the previous row's picture
        // while the new one loads.
        imageView.setImageResource(R.drawable.img_cuowu);
        // The picture URL goes through UrlUtils.buildImageUrl with AppConstants.ossThumb100 before
        // GlideImageUtils loads it.
        String url = UrlUtils.buildImageUrl(imgUrl, AppConstants.ossThumb100);
        GlideImageUtils.loadGifOrImage(context, url, imageView);
    }

    /**
     * Reads index 0. Both the size-1 and size-2 branches call this method, so the list is never
     * empty here.
     */
    private void bindLeftItem(BaseViewHolder baseViewHolder, List<UchooseHomeBean.HomeztBean.ListBean> data, ImageView imageView) {
        UchooseHomeBean.HomeztBean.ListBean item = data.get(0);
        String fontColor = item.getColor();
        fontColor = formatColor(fontColor);
        String leftTitle = item.getTitle();
        String subTitle = item.getSubtitle();
        bindGoneText(baseViewHolder, R.id.tv_left_title, leftTitle);
        bindVisibleText(baseViewHolder, R.id.tv_left_subtitle, subTitle);
        if (!TextUtils.isEmpty(fontColor)) {
            baseViewHolder.setTextColor(R.id.tv_left_subtitle, Color.parseColor(fontColor));
        }
        String imgUrl = item.getPicurl();
        imageView.setImageResource(R.drawable.img_cuowu);
        String url = UrlUtils.buildImageUrl(imgUrl, AppConstants.ossThumb100);
        GlideImageUtils.loadGifOrImage(context, url, imageView);
    }

    /**
     * Used for titles. An empty or null text sets the view to gone, so it gives up its space, and
     * the text is set to "" so no stale text remains.
     */
    private void bindGoneText(BaseViewHolder baseViewHolder, int id, String text) {
        baseViewHolder.setGone(id, !TextUtils.isEmpty(text))
                .setText(id, TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Used for subtitles. An empty or null text makes the view invisible, so the cell keeps its
     * height even with no subtitle.
     */
    private void bindVisibleText(BaseViewHolder baseViewHolder, int id, String text) {
        baseViewHolder.setVisible(id, !TextUtils.isEmpty(text))
                .setText(id, TextUtils.isEmpty(text) ? "" : text);
    }
    
    /**
     * A null or empty input returns "", which callers read as "no color". Any input that already
     * contains '#' anywhere is returned unchanged, so "#00ff00" stays as it is, while "00ff00"
     * becomes "#00ff00".
     */
    private String formatColor(String fontColor) {
        if (TextUtils.isEmpty(fontColor)) {
            return "";
        } else {
            if (!fontColor.contains("#")) {
                return "#" + fontColor;
            }
        }
        return fontColor;
    }
}
