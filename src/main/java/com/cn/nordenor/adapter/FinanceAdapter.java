/*
 * Renders one settlement record per row: a status label coloured by trade status, a block of yuan
 * amounts built through CommonUtils.buildPriceSpan with sign prefixes, and a commission caption
 * that notes curated goods. A collapsible detail section follows. Expansion is read from each
 * item's showMore flag, and only the toggle container is registered as a child click target.
 * Expanding or collapsing therefore depends on outside code changing that flag and refreshing the
 * row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

public class FinanceAdapter extends BaseQuickAdapter<FinanceBean.ListBean, BaseViewHolder> {

    private Context context;

    public FinanceAdapter(Context context) {
        // Starts with no data; rows arrive later through the base adapter's data setters.
        super(R.layout.layout_finance_recy_item, null);
        this.context = context;
    }

    private double amount = 0.0;

    @Override
    protected void convert(BaseViewHolder helper, FinanceBean.ListBean item) {
        // Only status 2 counts as settled and is shown in blue. Every other value, including
        // unknown ones, gets the red pending label.
        if (item.getTrade_status() == 2) {
            helper.setText(R.id.tv_status, "已结算");
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(com.luck.picture.lib.R.color.blue));
        } else {
            helper.setText(R.id.tv_status, "待结算");
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.AppRed));
        }

        helper.setText(R.id.tvshangjiayouhui, CommonUtils.buildPriceSpan(context, "¥ ", item.getCoupon_price(), 12, 15, false));
        helper.setText(R.id.tvpingtaiyouhui, CommonUtils.buildPriceSpan(context, "+¥ ", item.getDiscountAmount(), 12, 15, false));
        String commission = item.getCommission();
        // Commission arrives as text. An empty or null string becomes "0" so Double.valueOf can
        // parse it, e.g. "" is shown as -¥ 0. Any other text must parse as a number, or
        // Double.valueOf throws NumberFormatException.
        if (TextUtils.isEmpty(commission)) {
            commission = "0";
        }
        helper.setText(R.id.tv_commission, CommonUtils.buildPriceSpan(context, "-¥ ", Double.valueOf(commission).doubleValue(), 12, 15, false));
        helper.setText(R.id.tvTime, item.getOrdersn());
        double orderAmount = item.getOrder_amount();
        double shippingFee = item.getShipping_fee();
        helper.setText(R.id.tvFuKuangPrice, CommonUtils.buildPriceSpan(context, "¥ ", orderAmount, 12, 15, false));
        helper.setText(R.id.tvYunFeiPrice, CommonUtils.buildPriceSpan(context, "¥ ", shippingFee, 12, 15, false));

        double shouxufei = item.getShouxufei();

        CharSequence comments = "";
        // A positive yanxuan count adds a red size-12 suffix to the caption. Zero or a negative
        // count leaves the plain caption.
        if (item.getYanxuan() > 0) {
            comments = SpanTextBuilder.of(context, "平台佣金")
                    .append("(含严选商品)")
                    .setTextSize(12)
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .build();
        } else {
            comments = "平台佣金";
        }
        helper.setText(R.id.yongjing, CommonUtils.buildPriceSpan(context, "-¥ ", shouxufei, 12, 15, false))
                .setText(R.id.tv_comission_tips, comments);

        // The net amount passes 20 as the second size and true as the last flag, unlike the other
        // amounts, which pass 15 and false.
        helper.setText(R.id.tvPrice, CommonUtils.buildPriceSpan(context, "¥ ", item.getRealAmount(), 12, 20, true));
        helper.setText(R.id.tv_primage, CommonUtils.buildPriceSpan(context, "-¥ ", item.getSubsidy(), 12, 15, false));

        // Because setGone treats true as visible, the detail block shows only when showMore is
        // true. The toggle text and arrow below follow the same flag.
        helper.setGone(R.id.ly_content, item.isShowMore());

        TextView tvAttach = helper.getView(R.id.tv_view_more);
        ImageView iv = helper.getView(R.id.iv_arrow);
        tvAttach.setText(item.isShowMore() ? "收起" : "展开");
        iv.setImageResource(item.isShowMore() ? com.luck.picture.lib.R.drawable.arrow_up : com.luck.picture.lib.R.drawable.arrow_down);

        helper.addOnClickListener(R.id.ly_view_more);
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }


}
