/*
 * Binds short-video goods into square-image cards showing a title, a view count, a formatted
 * member price and an optional tag image. The tag image view is hidden when the entry has no
 * biaoqian value and is otherwise loaded from its OSS url.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * <p>Title:ThematicVideoAdapter </p>
 * <p>Description:主题短视频适配器 </p>
 */
public class ThematicVideoAdapter extends BaseQuickAdapter<ThematicVideoGoodsBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * Half the screen width after 18dp, used as both sides of the goods image; e.g. 1080px with
     * 18dp at 54px gives (1080 - 54) / 2 = 513px.
     */
    private final int imageSize;

    public ThematicVideoAdapter(Context context) {
        super(R.layout.item_thematic_video_goods, null);
        this.context = context;
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicVideoGoodsBean.ListBean item) {
        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 8), 14, 0.6f);

        ImageView ivTagBg = helper.getView(R.id.iv_tag_bg);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams goodsLp = ivGoods.getLayoutParams();
        goodsLp.width = goodsLp.height = imageSize;
        String biaoqian = item.getBiaoqian();
        // Visibility is set in both cases because holders are reused for entries with and without
        // a tag.
        if (TextUtils.isEmpty(biaoqian)) {
            ivTagBg.setVisibility(View.GONE);
        } else {
            ivTagBg.setVisibility(View.VISIBLE);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(biaoqian), ivTagBg);
        }
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
            .setText(R.id.tv_hints, item.getHits() + "观看");
        // memberprice goes through CommonUtils2.formatPrice, and the resulting string is passed to
        // UiHelper.spanDecimalPartSmall before display.
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())));

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb200), ivGoods);
        // A non-empty tag is requested a second time here, through loadImageScaledByHeight with a
        // 16dp target height, into the same ivTagBg.
        if (!TextUtils.isEmpty(item.getBiaoqian())) {
            GlideImageUtils.loadImageScaledByHeight(context, UrlUtils.toOssUrl(item.getBiaoqian()), ivTagBg, QMUIDisplayHelper.dp2px(context, 16));
        }
    }
}
