/*
 * Binds each VideoListBean.ListBean to an item_video_product row, showing the product name and
 * loading its picture from the HTTPS form of its URL. The constructor computes one size from the
 * screen width, and convert applies it to every row: it sets the width of ly_parent and the height
 * of the image, so all rows share the same dimensions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class VideoProductAdapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Fixed once at construction from the screen width, so a later change in width does not affect
     * rows bound afterwards.
     */
    private final int itemSize;

    public VideoProductAdapter(Context context) {
        super(R.layout.item_video_product, null);
        this.context = context;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // A third of what remains after taking dp2px(context, 146) from getScreenWidth(context). For
        // example, 1080 and 438 give (1080 - 438) / 3 = 214.
        itemSize = (screenWidth - QMUIDisplayHelper.dp2px(context, 146)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.ListBean item) {
        holder.setText(R.id.tv_product_name, item.getProductname());
        // Only the parent's width and the image's height are set here, so the image's width comes
        // from the layout file.
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ly_parent).getLayoutParams();
        layoutParams.width = itemSize;
        ImageView image = holder.getView(R.id.iv_product);
        ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
        imageLayoutParams.height = itemSize;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toHttpsUrl(item.getPicurl()), image);
    }
}
