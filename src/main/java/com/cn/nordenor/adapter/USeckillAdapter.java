/*
 * Binds flash-sale product rows: title, an address and weight line, member price, struck-through
 * market price, the saving between them, and sales count. The product image is loaded through
 * GlideImageUtils from the URL that UrlUtils.toOssUrl builds from the picture path.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class USeckillAdapter extends BaseQuickAdapter<UseckillBean, BaseViewHolder> {
    private final Context context;

    public USeckillAdapter(Context context) {
        super(R.layout.item_u_seckill, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UseckillBean item) {
        // The attribute line adds " | " and the weight only when weight is non-empty, so address A
        // with weight 500g gives "A | 500g" and an empty weight gives "A". The discount is market
        // minus member price, so 100 and 80 shows the formatted 20.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_attr, item.getAddress() +
                        (TextUtils.isEmpty(item.getWeight()) ? "" : " | " + item.getWeight()))
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_price_old, "¥" + CommonUtils2.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_price_discount, CommonUtils2.formatPrice(item.getMarketprice() - item.getMemberprice()))
                .setText(R.id.tv_buy_count, "爆卖" + item.getBuycount() + "件");
        TextView tvPriceOld = helper.getView(R.id.tv_price_old);
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_goods));
    }
}
