/*
 * Binds one image URL per row of a nested image list: each row's frame gets rounded corners and a
 * shadow, its image view gets the fixed height given at construction, and the URL is converted
 * with UrlUtils.toOssUrl before Glide loads it.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 店铺详情中的帖子中的图片列表
 */
public class ShopArticleItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final int itemHeight;

    public ShopArticleItemAdapter(Context context, int itemWidth, int itemHeight) {
        super(R.layout.item_shop_article_item, null);
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        QMUIFrameLayout ly_parent = helper.getView(R.id.ly_parent);
        // The corner radius is 5 dp converted to pixels for the screen density; the shadow
        // elevation and alpha are passed as raw values.
        ly_parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context,5), 2, 0.5f);

        ImageView iv_img = helper.getView(R.id.iv_img);
        iv_img.getLayoutParams().height = itemHeight;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item),iv_img);
    }
}
