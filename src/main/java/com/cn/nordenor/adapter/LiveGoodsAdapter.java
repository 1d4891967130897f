/*
 * Binds live-stream goods rows with a thumbnail, name, yen price and a 1-based index badge. The
 * buy button's label is fixed when the adapter is built. Taps on the buy button go to the child
 * click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LiveGoodsAdapter extends BaseQuickAdapter<LiveGoodsBean, BaseViewHolder> {

    private final Context context;
    /**
     * The same label is used for every row's buy button.
     */
    private final String buttonText;

    public LiveGoodsAdapter(Context context, String buttonText) {
        super(R.layout.item_live_goods, null);
        this.context = context;
        this.buttonText = buttonText;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGoodsBean item) {
        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideImageUtils.loadGifOrImage(context,
                UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300),
                imageView);
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.btn_buy, buttonText);

        QMUIRoundButton roundBtn = helper.getView(R.id.tv_index);
        // The expression evaluates left to right, so position + 1 is added as numbers before the
        // string concatenation. Position 0 therefore shows "1".
        roundBtn.setText(helper.getLayoutPosition() + 1 + "");

        helper.addOnClickListener(R.id.btn_buy);
    }
}
