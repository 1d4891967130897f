/*
 * Binds each HomeztBean entry into an item_me_activity row. A row shows a title, a subtitle, a
 * logo, an optional tag, and up to three icon slots (left, center, right) filled in list order.
 * The logo is loaded from an OSS URL and the icons from 200-size thumbnail URLs, both through
 * GlideImageUtils. Clicks on the icons and the top area reach the host screen as item-child
 * clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

public class MeActivityAdapter extends BaseQuickAdapter<HomeModel.HomeztBean, BaseViewHolder> {

    private final Context context;

    public MeActivityAdapter(Context context) {
        // Passing null starts the adapter with an empty list, so rows appear only after data is
        // set.
        super(R.layout.item_me_activity, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeztBean data) {
        // A null or empty title or subtitle becomes "", so a recycled row never keeps text from
        // the previous bean.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        helper.setText(R.id.tv_subtitle, TextUtils.isEmpty(data.getTitle1()) ? "" : data.getTitle1());
        ImageView ivLogo = helper.getView(R.id.iv_activity_logo);
        String picurl = data.getPicurl();
        if (TextUtils.isEmpty(picurl)) {
            // A missing picture falls back to the local dianpu drawable instead of keeping the
            // recycled image.
            ivLogo.setImageResource(R.drawable.dianpu);
        } else {
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(picurl), ivLogo);
        }

        String biaoqian = data.getBiaoqian();
        if (TextUtils.isEmpty(biaoqian)) {
            // setGone(id, false) hides the tag with GONE, so it takes no space. A non-empty tag is
            // shown and its text is set.
            helper.setGone(R.id.tv_tag, false);
        } else {
            helper.setGone(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, biaoqian);
        }

        List<HomeModel.HomeztBean.ListBeanX> iconList = data.getList();
        ImageView ivLeftImg = helper.getView(R.id.iv_left_img);
        ImageView ivCenterImg = helper.getView(R.id.iv_center_img);
        ImageView ivRightImg = helper.getView(R.id.iv_right_img);
        // All three icons are reset to img_cuowu first, so a row bound with fewer icons than
        // before shows no pictures left over from a recycled holder.
        ivLeftImg.setImageResource(R.drawable.img_cuowu);
        ivCenterImg.setImageResource(R.drawable.img_cuowu);
        ivRightImg.setImageResource(R.drawable.img_cuowu);
        // Slots fill by list index. Size 1 shows only the left icon, size 2 shows left and center,
        // and size 3 or more shows all three. Entries past index 2 are ignored. Unused slots are
        // INVISIBLE, so they keep their space in the layout.
        if (null != iconList && iconList.size() > 0) {
            ivLeftImg.setVisibility(View.VISIBLE);
            ivCenterImg.setVisibility(View.INVISIBLE);
            ivRightImg.setVisibility(View.INVISIBLE);
            HomeModel.HomeztBean.ListBeanX bean1 = iconList.get(0);
            String color1 = bean1.getColor();
            String subtitle1 = bean1.getSubtitle();
            helper.setText(R.id.tv_left_title, TextUtils.isEmpty(subtitle1) ? "" : subtitle1);
            if (!TextUtils.isEmpty(color1)) {
                // A non-empty color must be a string Color.parseColor accepts, such as "#FF5500",
                // or it throws IllegalArgumentException. An empty color leaves the current text
                // color as it is.
                helper.setTextColor(R.id.tv_left_title, Color.parseColor(color1));
            }
            String url1 = bean1.getPicurl();
            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(url1, AppConstants.ossThumb200), ivLeftImg);

            if (iconList.size() > 1) {
                ivLeftImg.setVisibility(View.VISIBLE);
                ivCenterImg.setVisibility(View.VISIBLE);
                ivRightImg.setVisibility(View.INVISIBLE);
                HomeModel.HomeztBean.ListBeanX bean2 = iconList.get(1);
                String color2 = bean2.getColor();
                String subtitle2 = bean2.getSubtitle();
                helper.setText(R.id.tv_center_title, TextUtils.isEmpty(subtitle2) ? "" : subtitle2);
                if (!TextUtils.isEmpty(color2)) {
                    helper.setTextColor(R.id.tv_center_title, Color.parseColor(color2));
                }
                String url2 = bean2.getPicurl();
                GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(url2, AppConstants.ossThumb200), ivCenterImg);
            }

            if (iconList.size() > 2) {
                ivLeftImg.setVisibility(View.VISIBLE);
                ivCenterImg.setVisibility(View.VISIBLE);
                ivRightImg.setVisibility(View.VISIBLE);
                HomeModel.HomeztBean.ListBeanX bean3 = iconList.get(2);
                String color3 = bean3.getColor();
                String subtitle3 = bean3.getSubtitle();
                helper.setText(R.id.tv_right_title, TextUtils.isEmpty(subtitle3) ? "" : subtitle3);
                if (!TextUtils.isEmpty(color3)) {
                    helper.setTextColor(R.id.tv_right_title, Color.parseColor(color3));
                }
                String url3 = bean3.getPicurl();
                GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(url3, AppConstants.ossThumb200), ivRightImg);
            }
        } else {
            // A null or empty list hides all three slots and clears their titles.
            ivLeftImg.setVisibility(View.INVISIBLE);
            ivCenterImg.setVisibility(View.INVISIBLE);
            ivRightImg.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_left_title, "");
            helper.setText(R.id.tv_center_title, "");
            helper.setText(R.id.tv_right_title, "");
        }

        // Registers the three icons and ly_top as child-click targets, reported through the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_left_img, R.id.iv_center_img, R.id.iv_right_img, R.id.ly_top);
    }
}
