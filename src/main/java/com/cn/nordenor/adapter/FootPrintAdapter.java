/*
 * Binds browsing-history products into square grid cells. The cell side is computed once from the
 * screen width, each image view is forced to that size, and the picture URL gets the AppConstants
 * thumbnail suffix appended after OSS conversion. The more-button in each cell is registered as a
 * child click target.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class FootPrintAdapter extends BaseQuickAdapter<FootPrintBean.ListBean, BaseViewHolder> {
    private final Context context;
    private final int itemSize;

    public FootPrintAdapter(Context context) {
        super(R.layout.item_foot_grid, null);
        this.context = context;
        // The cell side is one third of the screen width after 8 dp is taken off. For example, a
        // 1080 px screen at 3x density gives (1080 - 24) / 3 = 352 px per cell.
        itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrintBean.ListBean item) {
        QMUILinearLayout linearLayout = helper.getView(R.id.linView);
        linearLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 0), 1, 0.8f);
        helper.setText(R.id.tv_price, context.getResources().getString(R.string.m) + item.getMemberprice());
        String picurl = item.getPicurl();
        ImageView img = helper.getView(R.id.img);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // The image's existing layout params are edited in place before the load, so every cell
        // gets the same square size.
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(picurl) + AppConstants.ossThumb300, img);

        helper.addOnClickListener(R.id.iv_more);

    }
}
