/*
 * Binds recommended products as rounded cards. Each card has a two-line title, prefixed with a
 * coloured label for shop type 3, a member price with a separately sized currency sign, and a memo
 * that is struck through when isOriginalprice is set. A 300 thumbnail fills a fixed-height
 * picture, and a tap opens ProductdetailsActivity with the item's id. When a row is recycled, its
 * pending Glide load is cleared.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * 推荐数据的列表 适配器
 */
public class RecommendAdapter extends BaseQuickAdapter<RecommendBean.ListBean, BaseViewHolder> {

    /**
     * Picture height for two columns after 18dp of total margin; only the height is set, and the
     * width comes from the layout.
     */
    private final int imageHeight;

    private Context context;

    public RecommendAdapter(Context context) {
        super(R.layout.layout_recy_item, null);
        this.context = context;
        imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.ListBean item) {
        TextView titleTv = helper.getView(R.id.tv_title);
        // Keeps at least two lines so a one-line title takes the same height as a two-line one.
        titleTv.setMinLines(2);
        //处理品牌标识
        if (item.getShoptype() == 3) {
            String str = "品牌 " + item.getProductname();
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The span covers characters 0 to 2, the two label characters, and leaves out the
            // space that follows them.
            ssb.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(com.luck.picture.lib.R.color.white),
                            QMUIDisplayHelper.sp2px(context, 9),
                            0, 2),
                    0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTv.setText(ssb);
        } else {
            titleTv.setText(item.getProductname());
        }
        //处理价格展示
        String price = CommonUtils2.formatPrice(item.getMemberprice());
        // "¥" and the price number are appended as separate parts, each with its own size.
        helper.setText(R.id.price, SpanTextBuilder.of(context, "¥")
                .setTextSize(12)
                .append(price)
                .setTextSize(18)
                .setSpan(new RelativeSizeSpan(0.60f))
                .build());
        //原价还是促销价
        TextView amountTv = helper.getView(R.id.amount);
        if(item.isOriginalprice()){
            amountTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // Resetting the flags clears a strike-through left by an earlier item when this row is
            // recycled.
            amountTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        amountTv.setText(TextUtils.isEmpty(item.getMemo()) ? "" : item.getMemo());
        //加载图片
        ImageView img = helper.getView(R.id.img);
        img.getLayoutParams().height = imageHeight;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), img);
        //设置Item圆角
        QMUIFrameLayout frameLayout = helper.getView(R.id.ll);
        frameLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), 1, 0.4F);
        //点击 打开详情
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id",item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.img);
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }
}
