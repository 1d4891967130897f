/*
 * Shows activity display products as square images in four equal columns, with the side length
 * worked out once in the constructor and applied to every bound row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 活动陈列 适配器
 */
public class ActivityAdapter extends BaseQuickAdapter<HomeModel.PlatproductsBean, BaseViewHolder> {
    /**
     * Pixel side shared by all rows. For example, a 1080 px screen with 44 dp at density 3 (132
     * px) gives (1080 - 132) / 4 = 237, with integer division dropping any remainder.
     */
    private final int itemSize;
    private final Context context;

    public ActivityAdapter(Context context) {
        super(R.layout.item_activity, null);
        this.context = context;
        // 四列正方形图片, 屏幕宽度减去 44dp 间距后平分
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 44)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.PlatproductsBean data) {

        ImageView iv_product = helper.getView(R.id.iv_product);
        ViewGroup.LayoutParams layoutParams = iv_product.getLayoutParams();
        // Width and height are both forced to itemSize, overriding the layout file's size so each
        // image is square.
        layoutParams.width = layoutParams.height = itemSize;
        iv_product.setLayoutParams(layoutParams);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(data.getPicurl()), iv_product);

    }
}
