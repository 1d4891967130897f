/*
 * Builds two-column promotion cards for a grid. The first image of each product is the main
 * picture, and the rest go to a nested four-column PromotionPicAdapter grid. Touches on the nested
 * grid are passed on to the card. Main picture height is square for ordinary images, and for GIFs
 * it follows the GIF's aspect ratio, held between one and four-thirds of the card width. Text
 * fields show the title, discount, struck-through market price, brand and member price.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

/**
 * 促销列表适配器
 */
public class PromotionAdapter extends BaseQuickAdapter<PromotionBean.ProductlistBean, BaseViewHolder> {

    private final Context context;

    /**
     * Card width for two columns after 28dp of total margin: on a 1080-pixel screen at density 3,
     * (1080 − 84) / 2 = 498.
     */
    private final int itemWidth;

    /**
     * Main picture height; it is computed fresh in each bind and used only within that bind.
     */
    private int imageHeight;

    public PromotionAdapter(Context context) {
        super(R.layout.item_promotion, null);
        this.context = context;
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean.ProductlistBean item) {

        QMUILinearLayout linearLayout = helper.getView(R.id.ly_parent);
        //设置圆角
        linearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        //加载商品图片
        ImageView imageView = helper.getView(R.id.iv_product);

        List<PromotionBean.ProductlistBean.ImglistBean> imglist = item.getImglist();
        if (imglist != null && imglist.size() > 0) {

            String url = imglist.get(0).getPicurl();

            //gif 图片按高宽比同比例缩放
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                // Float division keeps the ratio exact. With itemWidth 498 and a 400×600 GIF the
                // result is 747, which is over 498 × 4 / 3 = 664, so it becomes 664. A zero
                // gifwidth still gives a value in range, because Infinity is cut to the cap and
                // NaN casts to 0 and then becomes itemWidth.
                imageHeight = (int) (item.getGifheight() * itemWidth * 1.0F / item.getGifwidth());
                // A ratio wider than square is raised to itemWidth, so a GIF is never shorter than
                // it is wide.
                if (imageHeight <= itemWidth) {
                    imageHeight = itemWidth;
                }else if (imageHeight > itemWidth * 4 / 3){
                    imageHeight = itemWidth * 4 / 3;
                }
            } else {
                imageHeight = itemWidth;
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = imageHeight;

            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(url), imageView);
        } else {
            // With no images the placeholder is shown and the layout size keeps whatever the view
            // last had.
            imageView.setImageResource(R.drawable.img_cuowu);
        }

        //加载图片列表
        RecyclerView picRecyclerView = helper.getView(R.id.rv_pic);
        picRecyclerView.setHasFixedSize(true);
        // The nested grid gets a new layout manager and a new adapter on every bind; it receives
        // itemWidth so its four cells fit inside the card.
        picRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter<PromotionBean.ProductlistBean.ImglistBean, BaseViewHolder> adapter = new PromotionPicAdapter(context, itemWidth);
        // A recycled RecyclerView keeps its decorations, so this check adds the spacing only once
        // instead of adding another gap on each bind.
        if (picRecyclerView.getItemDecorationCount() == 0) {
            picRecyclerView.addItemDecoration(new SpaceItemDecoration(
                    QMUIDisplayHelper.dp2px(context, 5),
                    adapter.getHeaderLayoutCount(),
                    true,
                    1
            ));
        }
        picRecyclerView.setAdapter(adapter);
        // Shows every image except the first, which is already the main picture. A single-image
        // list gives an empty subList, and a null or empty list passes null.
        adapter.setNewData(imglist != null && !imglist.isEmpty() ? imglist.subList(1,imglist.size()) : null);

        // Passes touches on the nested grid to the card's view and returns that view's result, so
        // taps on the thumbnails act as taps on the card.
        picRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        String brandName = item.getBrandname();
        String brand_pic = item.getBrandpicurl();

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(brand_pic), (ImageView) helper.getView(R.id.iv_brand));
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_discount, CommonUtils2.formatPrice(item.getDiscount()) + "折")
                .setText(R.id.tv_price_old, "¥" + CommonUtils2.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_brand, brandName)
                .setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getMemberprice()));

        TextView tvOldPrice = helper.getView(R.id.tv_price_old);
        // setFlags replaces all paint flags rather than adding one, so the old price is drawn with
        // strike-through and without the other flags.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
