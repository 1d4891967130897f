/*
 * Binds themed product entries into item_thematic_recommend cards in a BaseQuickAdapter list. The
 * style fixed at construction picks one layout for every row. Style 0 shows a tag label with an
 * optional remote background and a single-color monthly-sales line. Any other value shows the view
 * count, the product name and a three-color sales line. Each bind resets the corner radii and the
 * goods image height, then fills text and images from the entry's product; entries with no product
 * get only the radii and height.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.request.transition.Transition;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * <p>Title:ThematicRecommend2Adapter </p>
 * <p>Description:主题推荐适配器 </p>
 */
public class ThematicRecommend2Adapter extends BaseQuickAdapter<ThematicHomeBean.ListBeanXX.ListBeanX, BaseViewHolder> {

    private final Context context;
    /**
     * One third of the screen width left after 44dp, shared by every card's goods image; e.g. on a
     * 1080px screen where 44dp is 132px, (1080 - 132) / 3 = 316px.
     */
    private final int itemImageHeight;
    /**
     * 0 selects the tag layout; any other value selects the views-and-name layout.
     */
    private final int style;

    public ThematicRecommend2Adapter(Context context, int style) {
        super(R.layout.item_thematic_recommend, null);
        this.context = context;
        itemImageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 44)) / 3;
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.ListBeanXX.ListBeanX item) {
        ThematicHomeBean.ListBeanXX.ListBeanX.ProductBeanXXX product = item.getProduct();
        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        // Written straight into the existing layout params on each bind, so recycled holders
        // always carry the computed height.
        ivGoods.getLayoutParams().height = itemImageHeight;
        TextView tvHints = helper.getView(R.id.tv_hints);
        TextView tvGoodName = helper.getView(R.id.tv_good_name);
        TextView tvTag = helper.getView(R.id.tv_tag);
        QMUIFrameLayout lyTag = helper.getView(R.id.ly_tag);
        lyTag.setRadius(QMUIDisplayHelper.dp2px(context, 30));
        // Without a product nothing below runs, so texts, visibility and the goods image are not
        // touched for this entry.
        if (null != product) {
            String productname = product.getProductname();
            int hits = product.getHits();
            String picurl = product.getPicurl();
            int buycount = product.getBuycount();
            SpannableStringBuilder salesText;
            //style: 0 显示标签，其他显示浏览数和商品名
            if (style == 0) {
                lyTag.setVisibility(View.VISIBLE);
                tvHints.setVisibility(View.GONE);//人看过
                tvGoodName.setVisibility(View.GONE);
                //月销数量
                salesText = SpanTextBuilder.of(context, "月销" + buycount + "件")
                    .setForegroundColor(context.getResources().getColor(R.color.color_282828))
                    .build();
                //拼装tag
                tvTag.setText(TextUtils.isEmpty(item.getTag()) ? item.getColTitle() : item.getTag());
                // When the tag has no background url, no request is made and lyTag keeps the
                // background it already has.
                String tagbgpic = item.getTagbgpic();
                if (!TextUtils.isEmpty(tagbgpic)) {
                    // Loaded into a custom target because the result becomes lyTag's background
                    // rather than the content of an ImageView.
                    Glide.with(context).asDrawable()
                        .load(UrlUtils.toOssUrl(tagbgpic))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed load falls back to the AppBg color so the tag still has
                                // a background.
                                lyTag.setBackgroundColor(context.getResources().getColor(R.color.AppBg));
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                lyTag.setBackground(resource);
                            }
                        });
                }
            } else {
                lyTag.setVisibility(View.GONE);
                tvHints.setVisibility(View.VISIBLE);//人看过
                tvGoodName.setVisibility(View.VISIBLE);
                // e.g. 25 hits gives "25人看过".
                tvHints.setText(hits + "人看过");
                //月销数量
                salesText = SpanTextBuilder.of(context, "月销")
                    .setForegroundColor(context.getResources().getColor(R.color.color_a9a9a9))
                    .append(buycount + "")
                    .setForegroundColor(context.getResources().getColor(R.color.color_fb2020))
                    .append("件")
                    .setForegroundColor(context.getResources().getColor(R.color.color_a9a9a9))
                    .build();
                // Null or empty names show as an empty string.
                tvGoodName.setText(TextUtils.isEmpty(productname) ? "" : productname);
            }
            // The product picture is requested at the ossThumb300 size through
            // UrlUtils.buildImageUrl.
            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(picurl, AppConstants.ossThumb300), ivGoods);
            // salesText comes from whichever style branch ran; e.g. buycount 12 gives 月销12件, in
            // one color for style 0, or with the count colored apart from the surrounding text for
            // other styles.
            helper.setText(R.id.tv_count, !TextUtils.isEmpty(salesText) ? salesText : "");
        }
    }
}
