/*
 * Shows a draggable grid of picked photos and videos, with square cells sized to fit six across
 * the screen. Selected items get a blue border. Videos show their thumbnail with an overlay
 * placeholder, and images show the picture itself. Paths containing "/storage/" load directly, and
 * other paths go through UrlUtils.toOssUrl first.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class PhotoAdapter extends BaseItemDraggableAdapter<PiclistBean, BaseViewHolder> {
    private final Context context;

    /**
     * 子项摆放的宽高
     **/
    private final int itemWidth;

    public PhotoAdapter(Context context, List<PiclistBean> datas) {
        super(R.layout.item_pic, datas);
        this.context = context;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        int margin = QMUIDisplayHelper.dp2px(context, 36);

        // Example: a 1080 px wide screen at density 3 has a 108 px margin, so each cell is (1080 -
        // 108) / 6 = 162 px.
        itemWidth = (screenWidth - margin) / 6;
    }


    @Override
    protected void convert(BaseViewHolder helper, PiclistBean item) {
        QMUIRadiusImageView img = helper.getView(R.id.iv_img);
        FrameLayout ly_place = helper.getView(R.id.ly_place_video);

        // The placeholder and the image both get the same square size, so the overlay covers the
        // thumbnail exactly.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ly_place.getLayoutParams();
        lp.height = itemWidth;
        lp.width = itemWidth;


        // Every bind sets the border, so a recycled cell never keeps the previous item's selection
        // colour.
        if (item.isSelect()) {
            img.setBorderColor(context.getResources().getColor(com.luck.picture.lib.R.color.blue));
        } else {
            img.setBorderColor(context.getResources().getColor(R.color.transparent));
        }

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) img.getLayoutParams();
        lp2.height = itemWidth;
        lp2.width = itemWidth;

        // A media type of 0 is a picture and hides the video placeholder; any other value is
        // treated as a video and shows its thumbnail instead.
        if (item.getMediaType() == 0) {//图片
            ly_place.setVisibility(View.GONE);

            //路径
            if (item.getImg_url().contains("/storage/")) {
                GlideImageUtils.loadGifOrImage(context, item.getImg_url(), img);
            } else {
                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getImg_url()), img);
            }
        } else {//视频
            ly_place.setVisibility(View.VISIBLE);

            //路径
            if (item.getThumb_url().contains("/storage/")) {
                GlideImageUtils.loadGifOrImage(context, item.getThumb_url(), img);
            } else {
                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getThumb_url()), img);
            }
        }
    }
}
