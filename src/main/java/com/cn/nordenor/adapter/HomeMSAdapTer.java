/*
 * Binds flash-sale products to square cards sized by the itemSize given at construction. Each card
 * loads a 300-size thumbnail from a fixed base URL plus picurl, shows the market price struck
 * through and shows the activity price. Taps on lin_view are reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.CommonUtils2;

/**
 * 功能描述:限时秒杀列表
 */
public class HomeMSAdapTer extends BaseQuickAdapter<HomeModel.MsProListBean, BaseViewHolder> {
    private Context context;
    private int itemSize;

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.MsProListBean item) {
        ImageView img = helper.getView(R.id.img);
        // This cast requires the image's parent in item_home_ms to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        img.setLayoutParams(params);

        ImageLoader.loadThumbnailImage(img.getContext(), img, "https://images.example/", item.getPicurl(), ImageLoader.SIZE_300);
        TextView originalPrice = helper.getView(R.id.original_price_1);
        // Anti-alias is combined with strike-through because setFlags replaces every paint flag.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originalPrice.setText("¥ " + CommonUtils2.formatPrice(item.getMarketprice()));
        helper.setText(R.id.activity_price, "¥ " + CommonUtils2.formatPrice(item.getActivityprice()));
        helper.addOnClickListener(R.id.lin_view);
    }

    /**
     * The protected constructor limits creation to this package or subclasses. The single-argument
     * super call starts with no data.
     */
    protected HomeMSAdapTer(int itemSize) {
        super(R.layout.item_home_ms);
        this.itemSize = itemSize;
    }
}
