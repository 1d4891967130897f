/*
 * Shows a user's commission orders: order time and number, shop icon, the first product's name and
 * picture, the order amount, the commission, and a status badge with matching time and settlement
 * lines. convert reads the first info entry and passes its status fields to updateStatus. It fills
 * prices and product details only when order items exist. The copy button is wired to the
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;

import java.util.List;

public class LeagueOrderAdapter extends BaseQuickAdapter<UserOrderBean.ListBean, BaseViewHolder> {
    private final Context context;

    public LeagueOrderAdapter(Context context) {
        super(R.layout.item_league_order, null);
        this.context = context;
    }


    /**
     * Picks the badge text, badge style and the two time lines from tradeStatus: 1 for paid or
     * shipped, 2 for received, 3 for expired, and a blank badge for any other value. Within case 1
     * the shipping and pay strings choose the branch, so both must be non-null there, since equals
     * is called on them.
     */
    private void updateStatus(BaseViewHolder helper, UserOrderBean.ListBean.InfoBean info, int tradeStatus, String payStatus, String shippingStatus, boolean ispintuan, int pintuanStatus) {
        if (tradeStatus == 1) {
            // Shipping "0" with pay "2" means paid but not shipped. A group-buy order whose
            // pintuanStatus is 0 shows "待分享" instead of "已付款", and that branch sets no badge
            // background or color.
            if (shippingStatus.equals("0") && payStatus.equals("2")) {
                if (ispintuan && pintuanStatus == 0) {
                        helper.setText(R.id.tv_status, "待分享");
                } else {
                    helper.setText(R.id.tv_status, "已付款");
                    helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_stroke_orange_r20);
                    helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.color_ff9a00));
                }

                helper.setText(R.id.tv_confirm_time, "付款时间：" + info.getPaytime());
                helper.setText(R.id.tv_close_time, "佣金结算状态：未结算");
                helper.setGone(R.id.tv_close_time, true);

            } else if (shippingStatus.equals("1") && payStatus.equals("2")) {
                helper.setText(R.id.tv_status, "已发货");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_stroke_orange_r20);
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.color_ff9a00));

                helper.setText(R.id.tv_confirm_time, "发货时间：" + info.getShippingtime());
                helper.setText(R.id.tv_close_time, "佣金结算状态：未结算");
                helper.setGone(R.id.tv_close_time, true);
            } else if (shippingStatus.equals("0") && payStatus.equals("0")) {
                // Pay "0" with shipping "0" sets only the badge text; the time lines are not
                // touched here.
                helper.setText(R.id.tv_status, "未付款");
            }
        } else if (tradeStatus == 2) {
            // 是否结算
            boolean issettlement = info.isIssettlement();

            // An unsettled order shows the receipt time and an orange "已收货" badge. A settled one
            // adds its update time as the settlement time and shows a green "已结算" badge.
            if (!issettlement){
                helper.setText(R.id.tv_confirm_time, "确认收货时间：" + info.getShippingtime());
                helper.setGone(R.id.tv_close_time, true);

                helper.setText(R.id.tv_close_time, "佣金结算状态：未结算");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_stroke_orange_r20);
                helper.setText(R.id.tv_status, "已收货");
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.color_ff9a00));
            } else {
                helper.setText(R.id.tv_confirm_time, "确认收货时间：" + info.getShippingtime());
                helper.setText(R.id.tv_close_time, "订单结算时间：" + info.getUpdatetime());
                helper.setGone(R.id.tv_close_time, true);

                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_stroke_green_r20);
                helper.setText(R.id.tv_status, "已结算");
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.color_00c12d));
            }

        } else if (tradeStatus == 3) { // 3. 已失效

                helper.setText(R.id.tv_status, "已失效");

                helper.setText(R.id.tv_confirm_time, "失效时间：" + info.getUpdatetime());
                // Expired orders hide the settlement line and show the update time as the expiry
                // time.
                helper.setGone(R.id.tv_close_time, false);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_stroke_gray_a5_r20);
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.color_a5a5a5));

        } else {
            helper.setText(R.id.tv_status, "");
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, UserOrderBean.ListBean item) {
        // Only the first info entry is read, so getInfo() must hold at least one element.
        UserOrderBean.ListBean.InfoBean info = item.getInfo().get(0);
        String payStatus = info.getPay_status();
        int tradeStatus = info.getTrade_status();
        String shippingStatus = info.getShipping_status();// 状态是1表示已发货，是0表示未发货
        boolean ispintuan = info.isIspintuan();
        int pintuanStatus = info.getPintuan_status();

        helper.setText(R.id.tv_creat_time, "下单时间：" + info.getAddtime())
                .setText(R.id.tv_order_num, "订单号：" + info.getOrdersn());

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getIcon()), (ImageView) helper.getView(R.id.iv_logo));

        updateStatus(helper, info, tradeStatus, payStatus, shippingStatus, ispintuan, pintuanStatus);


        double allMemberPrice = info.getOrder_amount();
        List<UserOrderBean.ListBean.OrderItemsBean> items = item.getOrder_items();
        // Title, prices and product image come only from the first order item, and they are set
        // only when the list is non-empty.
        if (items != null && items.size() > 0) {
            UserOrderBean.ListBean.OrderItemsBean orderItemsBean = items.get(0);
            helper.setText(R.id.tv_title, orderItemsBean.getItem().getProductname())

                    .setText(R.id.tv_order_pay_price, UiHelper.spanDecimalPart(CommonUtils.formatPrice(allMemberPrice), 0.8f))
                    .setText(R.id.tv_income_price, UiHelper.spanDecimalPart(CommonUtils.formatPrice(info.getCommission()), 0.8f));

            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(orderItemsBean.getItem().getProduct_img()), (ImageView) helper.getView(R.id.iv_product));
        }

        helper.addOnClickListener(R.id.btn_copy);
    }
}
