/*
 * Binds flash-sale product rows with an image, title, sale price, the amount saved and a buy
 * button. The onSale flag, set at construction, picks between two styles. Running sales get a red
 * button, the sold-percentage bar and a note with the regular price; upcoming sales get a gray
 * button and a starting-soon note. Taps on the shop name and buy button reach the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.SaleProgressView;

/**
 * 秒杀
 */
public class SeckillAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {
    private Context context;
    //进行中 还是 即将开始
    private boolean onSale = true;

    /**
     * onSale picks the branch in convert for every row this adapter binds.
     */
    public SeckillAdapter(Context context, boolean onSale) {
        super(R.layout.layout_recy_data_list_item, null);
        this.context = context;
        this.onSale = onSale;
    }

    @Override
    protected void convert(BaseViewHolder holder, SeckillProductListBean item) {

        String picurl = item.getPicurl();
        // An empty picurl loads an empty URL; otherwise the 200 thumbnail suffix is appended
        // before the path becomes a full URL.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(picurl) ? "" : UrlUtils.toOssUrl(picurl+ AppConstants.ossThumb200), (ImageView) holder.getView(R.id.img));
        holder.setText(R.id.tvTitle, item.getProductname());
        holder.setText(R.id.tvPrice, CommonUtils2.formatPrice(item.getActivityprice()));
        //折扣价
        TextView tvOrangePrice = holder.getView(R.id.tv_orange_price);
        //去抢购按钮
        TextView btnBuy = holder.getView(R.id.btn_buy);
        //省了多少钱
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        // The saving is member price minus activity price. For example, 59.9 - 39.9 = 20 shows the
        // saving text, while zero or a negative value hides it even though its text is still set.
        double delPrice = item.getMemberprice() - item.getActivityprice();
        tvDiscount.setVisibility(delPrice > 0 ? View.VISIBLE : View.GONE);
        tvDiscount.setText("省" + CommonUtils2.formatPrice(delPrice) + "元");
        if (onSale) {
            btnBuy.setBackgroundResource(R.drawable.shape_red_5);
            btnBuy.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));

            SaleProgressView saleProgressView = holder.getView(R.id.spv);

            int percentage = item.getPercentage();

            // Percentage is read as a share of 100, and a value of 0 hides the bar.
            saleProgressView.setTotalAndCurrentCount(100,percentage);

            if (percentage != 0) {
                saleProgressView.setVisibility(View.VISIBLE);
            } else {
                saleProgressView.setVisibility(View.GONE);
            }
            tvOrangePrice.setVisibility(View.VISIBLE);
            // The price it will return to is the member price.
            tvOrangePrice.setText("限时价，即将恢复" + CommonUtils2.formatPrice(item.getMemberprice()) + "元 ");

        } else {
            //未开始
            btnBuy.setBackgroundResource(R.drawable.shape_gray_5);
            btnBuy.setTextColor(Color.parseColor("#848484"));

            tvOrangePrice.setText("即将开始 ");
        }

        // Registers both child views in one call.
        holder.addOnClickListener(R.id.tvShopName,R.id.btn_buy);
    }
}
