/*
 * Binds the home feed rows, choosing one of five layouts per row and filling it from a
 * HomeProductsModel.ListBean. The constructor computes a two-column cell width once, and convert
 * uses it to size product images for the standard, seckill and bargain rows. It also passes that
 * width to the nested grid adapter built for guess-you-like rows. An optional long-press mask
 * helper and its row position are stored through setMaskHelper, and onViewDetachedFromWindow
 * dismisses the mask when that row leaves the screen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class HomeMultiItemAdapter extends BaseMultiItemQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Prefix text drawn as a red rounded badge before the title when a product's isvirtual flag is
     * 1.
     */
    private String strictLabel = "严选";
    /**
     * Cell width in pixels, fixed at construction. Each convert call reads it and does not
     * recompute it after rotation or resizing.
     */
    private final int itemWidth;

    private final int extraFlag;

    /**
     * Passes no initial list, so rows are supplied later through the adapter's data methods.
     */
    public HomeMultiItemAdapter(Context context, int flag) {
        super(null);
        this.context = context;
        this.extraFlag = flag;

        // Each column is (width - QMUIDisplayHelper.dp2px(context, 28)) / 2; e.g. 1080 and 84 give (1080 -
        // 84) / 2 = 498.
        int width = QMUIDisplayHelper.getScreenWidth(context);
        itemWidth = (width - QMUIDisplayHelper.dp2px(context, 28)) / 2;

        // The view-type numbers registered here must match the values the beans report as their
        // item type and the cases in convert's switch.
        addItemType(0, R.layout.layout_recy_item);
        addItemType(1, R.layout.item_home_seckill);
        addItemType(2, R.layout.item_home_bargain);
        addItemType(3, R.layout.item_home_newtype);
        addItemType(4, R.layout.item_home_guesslike);

    }


    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        // Every layout registered above must contain a QMUIFrameLayout with id ll, because it is
        // looked up before the switch for all row types.
        QMUIFrameLayout frameLayout = helper.getView(R.id.ll);
        frameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 8));

        TextView oldPrice;
        switch (helper.getItemViewType()) {
            case 0:
                String biaoqian = item.getBiaoqian();
                int isvirtual = item.getIsvirtual();
                SpannableStringBuilder sb = new SpannableStringBuilder();
                if (isvirtual == 1) {
                    sb.append(this.strictLabel + " ");
                    // indexOf returns the first occurrence in sb, so the badge span covers the
                    // first place this text appears in the builder so far.
                    int startIndex = sb.toString().indexOf(this.strictLabel);
                    int endIndex = startIndex + this.strictLabel.length();
                    sb.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(context, 11), startIndex, endIndex), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Each tag, label and recommendation is appended with a trailing space, so badges
                // end up separated from each other and from the product name.
                if (!TextUtils.isEmpty(biaoqian)) {
                    sb.append(biaoqian + " ");
                    int startIndex = sb.toString().indexOf(biaoqian);
                    int endIndex = startIndex + biaoqian.length();
                    sb.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(context, 11), startIndex, endIndex), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                String recommend = item.getRecommend();
                if (!TextUtils.isEmpty(recommend)) {
                    sb.append(recommend + " ");
                    int startIndex = sb.toString().indexOf(recommend);
                    int endIndex = startIndex + recommend.length();
                    sb.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_ff5f11), context.getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(context, 11), startIndex, endIndex), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The product name is appended last with no span, so it keeps the TextView's
                // normal style after the badges.
                sb.append(TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());
                helper.setText(R.id.tv_title, sb);
                double memberprice = item.getMemberprice();
                helper.setText(R.id.price, SpanTextBuilder.of(context, "¥").setTextSize(12)
                        .append(CommonUtils2.formatPrice(memberprice)).setTextSize(18).setSpan(new RelativeSizeSpan(0.6f)).build());


                TextView amount = helper.getView(R.id.amount);
                // setFlags replaces every paint flag. The else branch restores plain anti-aliasing
                // so a recycled row does not keep the strike-through from an earlier item.
                if (item.isOriginalprice()) {
                    amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
                amount.setText(!TextUtils.isEmpty(item.getMemo()) ? item.getMemo() : "");


                ImageView imageView = helper.getView(R.id.img);

                // Only the URL's extension decides between the clamped GIF height and a square
                // image.
                String picurl = UrlUtils.toOssUrl(item.getPicurl());

                // GIFs keep their aspect ratio, clamped between square and 4:3
                if (picurl.endsWith(".gif") || picurl.endsWith(".GIF")) {
                    // Example: with itemWidth 498 and a 300-wide, 600-high GIF, 600 × 498 / 300 =
                    // 996, which is above 498 × 4 / 3 = 664, so the height becomes 664. A
                    // 600-wide, 300-high GIF gives 249 and is raised to 498. Because the division
                    // is floating point, a zero width gives infinity, which is capped to 664.
                    imageHeight = (int) (item.getGifheight() * itemWidth * 1f / item.getGifwidth());
                    if (imageHeight <= this.itemWidth)
                        imageHeight = itemWidth;
                    else if (imageHeight > itemWidth * 4 / 3)
                        imageHeight = itemWidth * 4 / 3;
                } else {
                    imageHeight = itemWidth;
                }

                // The cast requires the image's parent in this layout to be a LinearLayout,
                // otherwise a ClassCastException is thrown.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = imageHeight;
                imageView.setLayoutParams(params);

                GlideImageUtils.loadGifOrImage(context, picurl, imageView);
                // The more button is registered as a child click target, so taps on it go to the
                // adapter's child-click listener instead of the row click.
                helper.setGone(R.id.iv_more, true);
                helper.addOnClickListener(R.id.iv_more);
                TextView coupon = helper.getView(R.id.tv_coupon);
                String couponText = item.getCoupon();
                // The coupon view is set to GONE or VISIBLE on every bind, so a recycled row never
                // shows an earlier item's coupon.
                if (TextUtils.isEmpty(couponText)) {
                    coupon.setVisibility(View.GONE);
                } else {
                    coupon.setVisibility(View.VISIBLE);
                    coupon.setText(couponText);
                }
                break;

            case 1:
                ImageView img = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
                // Seckill images are itemWidth minus QMUIDisplayHelper.dp2px(context, 20) high; e.g. 498 -
                // 60 = 438.
                lp.height = itemWidth - QMUIDisplayHelper.dp2px(context, 20);
                img.setLayoutParams(lp);
                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), img);
                break;

            case 2:
                QMUILinearLayout linearLayout = helper.getView(R.id.ly_baragin);
                linearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5), 2);

                ImageView ivProduct = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivProduct.getLayoutParams();
                layoutParams.height = itemWidth;
                ivProduct.setLayoutParams(layoutParams);

                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), ivProduct);
                helper.setText(R.id.tv_title, item.getProductname());

                helper.setText(R.id.tv_price, SpanTextBuilder.of(context, "¥").setTextSize(12)
                        .append(CommonUtils2.formatPrice(item.getMemberprice())).setTextSize(18).setSpan(new RelativeSizeSpan(0.6f)).build());

                oldPrice = helper.getView(R.id.tv_old);

                // Bargain rows always strike through the market price, unlike standard rows where
                // isOriginalprice decides.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.setText("¥" + CommonUtils2.formatPrice(item.getMarketprice()));//原价

                // The discount badge stacks a label line over the currency sign and amount, each
                // with its own text size.
                helper.setText(R.id.tv_baragin_price, SpanTextBuilder.of(context, "直降\n").setTextSize(9).append("¥").setTextSize(8).append(CommonUtils2.formatPrice(item.getDiscountPrice())).setTextSize(12).build());
                break;

            case 3:
                helper.setText(R.id.tv_discount, CommonUtils2.formatPrice(item.getMemberprice()))
                        .setText(R.id.tv_discount_name, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());
                break;

            case 4:
                // Kept final so the click listener below can read the same list the nested adapter
                // was given.
                final List<HomeProductsModel.ListBean.ProductlistBean> productList = item.getProductlist();
                RecyclerView recyclerView = helper.getView(R.id.rv_list);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                recyclerView.setHasFixedSize(true);
                // A fresh nested adapter is created on every bind and receives itemWidth, so grid
                // cells match the outer column width.
                BaseQuickAdapter<HomeProductsModel.ListBean.ProductlistBean, BaseViewHolder> productAdapter = new HomeItemProductAdapter(context, itemWidth);
                // A recycled holder keeps its decorations, so the spacing decoration is added only
                // the first time. Otherwise the gaps would grow with each rebind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 5), productAdapter.getHeaderLayoutCount(), true, 1));
                }
                recyclerView.setAdapter(productAdapter);
                productAdapter.setNewData(productList);
                productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position is taken from the nested adapter and used to index
                        // productList directly, which matches as long as that adapter has no
                        // headers.
                        HomeProductsModel.ListBean.ProductlistBean product = productList.get(position);
                        Intent intent = new Intent(context, ProductdetailsActivity.class);
                        intent.putExtra("id", product.getId());
                        context.startActivity(intent);
                    }
                });
                break;
        }

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only the row whose position was given to setMaskHelper dismisses the mask. Other rows
        // leaving the screen leave it alone.
        if (maskHelper != null && holder.getLayoutPosition() == maskPosition) {
            maskHelper.dismissMaskLayout();
        }
    }

    private ItemLongClickMaskHelper maskHelper;
    /**
     * Layout position of the row showing the long-press mask. It is only meaningful while
     * maskHelper is non-null.
     */
    private int maskPosition;
    /**
     * Scratch value written in case 0 of convert before it sizes the image. It holds no state
     * between binds.
     */
    private int imageHeight;


    /**
     * Must be called with the pressed row's position for the detach handler above to dismiss the
     * right mask.
     */
    public void setMaskHelper(ItemLongClickMaskHelper maskHelper, int position) {
        this.maskHelper = maskHelper;
        this.maskPosition = position;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the adapter position, so a row that moves to another position gets a
        // different id.
        return position;
    }

}
