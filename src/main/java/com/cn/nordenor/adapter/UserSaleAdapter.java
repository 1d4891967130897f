/*
 * Binds after-sale records. Common fields are filled first, then the record's type (1, 2 or 3,
 * labelled "退款", "换货", "退货") and newstatus choose the type icon, status text and colour, whether
 * the countdown row or a description line shows, and whether the delete button shows. The
 * countdown is started from the record's end time each time a row is attached to the window and
 * stopped when it is detached. Clicks on delete and tvChaKanXiangQing go to the owner's child
 * click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.view.CountdownView.CountdownView;

public class UserSaleAdapter extends BaseQuickAdapter<UserAfterSaleDataBean.ListBean, BaseViewHolder> {
    private Context context;

    /**
     * The given layout must contain every id used in convert; ct_time is optional because the
     * detach code checks it for null.
     */
    public UserSaleAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAfterSaleDataBean.ListBean bean) {
        helper.setText(R.id.tvShopName, bean.getShopName());
        // The total amount goes through UiHelper.formatPrice, while the unit price on the next
        // lines is shown as received.
        helper.setText(R.id.tvShopPrice, "¥ " + UiHelper.formatPrice(bean.getAmount()));
        helper.setText(R.id.tvTitle, bean.getProductname());
        helper.setText(R.id.tvPrice, "¥ " + bean.getShop_price());
        helper.setText(R.id.tvSpec, bean.getProduct_attr());
        helper.setText(R.id.tvNum, "x " + bean.getProductCount());
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.imgShopLogo),
                "https://images.shop.example/", bean.getProduct_img(), ImageLoader.SIZE_300);

        TextView tvDingdanType = helper.getView(R.id.tvDingdanType);
        ImageView imgOrderType = helper.getView(R.id.iv_order_type);
        TextView tvStatus = helper.getView(R.id.tv_status);
        LinearLayout lyTime = helper.getView(R.id.ly_time);
        TextView tvStatusDesc = helper.getView(R.id.tv_status_desc);
        TextView tvStatusDesc2 = helper.getView(R.id.tv_status_desc_2);
        TextView tvDesc = helper.getView(R.id.tv_desc);

        // Only types 1, 2 and 3 and the newstatus cases listed below change the status views. Any
        // other value leaves them as the last bind on this recycled row set them.
        int afterSaleType = bean.getAfterSaleType();
        int newstatus = bean.getNewstatus();

        if (afterSaleType == 1) {
            // In this library setGone(id, true) makes the view visible and false hides it.
            // rel_tuikuang shows for types 1 and 3 and is hidden for type 2.
            helper.setGone(R.id.rel_tuikuang, true);
            tvDingdanType.setText("退款");
            imgOrderType.setImageResource(R.drawable.img_order_status_refund);
            // Refund states 0 and 1 are still open and show the countdown row with delete hidden.
            // States 2 to 4 are final and show a description with delete visible.
            switch (newstatus) {
                case 0:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("待商家处理");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("商家将在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);
                    break;
                case 1:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("商家已处理");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("系统将在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);
                    break;
                case 2:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("退款成功");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    // Puts the same formatted amount as the header into the success text, between
                    // "¥ " and "元".
                    tvDesc.setText("退款成功" + "¥ " + UiHelper.formatPrice(bean.getAmount()) + "元");
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case 3:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("退款关闭");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("客户已撤销");
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case 4:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("退款关闭");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("商家已拒绝");
                    helper.setGone(R.id.tv_delete, true);
                    break;
            }
        } else if (afterSaleType == 2) {
            helper.setGone(R.id.rel_tuikuang, false);
            tvDingdanType.setText("换货");
            imgOrderType.setImageResource(R.drawable.img_order_status_exchange);
            // For exchanges, states 0 and 2 share the waiting-for-merchant display. 1 asks the
            // customer to send goods back. 3 to 5 are final.
            switch (newstatus) {
                case 0:
                case 2:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("待商家处理");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("商家将在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);
                    break;
                case 1:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("请退货");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("您需在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);
                    break;

                case 3:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("商家已处理");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvStatusDesc.setText("将在");
                    tvDesc.setText("换货成功");
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case 4:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("换货关闭");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("商家已拒绝");
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case 5:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("换货关闭");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("客户已撤销");
                    helper.setGone(R.id.tv_delete, true);
                    break;
            }


        } else if (afterSaleType == 3) {
            helper.setGone(R.id.rel_tuikuang, true);
            tvDingdanType.setText("退货");
            imgOrderType.setImageResource(R.drawable.img_order_status_sales_return);
            // For returns, states 0 and 2 share one branch. Unlike exchanges, state 3 still shows
            // the countdown. 4 is a completed refund and 5 and 6 are closed.
            switch (newstatus) {
                case 0:
                case 2:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("待商家处理");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("商家将在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);

                    break;
                case 1:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("请退货");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("您需在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);
                    break;
                case 3:
                    lyTime.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvStatus.setText("商家已处理");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tvStatusDesc.setText("系统将在");
                    tvStatusDesc2.setText("内处理");
                    helper.setGone(R.id.tv_delete, false);
                    break;
                case 4:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("退款成功");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("退款成功" + "¥ " + UiHelper.formatPrice(bean.getAmount()) + "元");
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case 5:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("退货关闭");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("商家已拒绝");
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case 6:
                    lyTime.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvStatus.setText("退货关闭");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tvDesc.setText("客户已撤销");
                    helper.setGone(R.id.tv_delete, true);
                    break;
            }
        }
        // Registered on every row whatever its type, so both views always report clicks through
        // the child click listener.
        helper.addOnClickListener(R.id.tv_delete, R.id.tvChaKanXiangQing);
    }

    /**
     * Stops the countdown when a row leaves the screen so off-screen rows do not keep ticking. The
     * null check covers layouts without ct_time.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CountdownView cw = holder.getView(R.id.ct_time);
        if (cw != null) {
            cw.stop();
        }
    }

    /**
     * time is the milliseconds left. Example: end 10:00:00 and now 09:58:00 give 120000, so the
     * countdown starts at two minutes. Zero or a negative value stops it and shows all zeros.
     */
    public void startCountdown(CountdownView countdown, long time) {
        if (time > 0) {
            countdown.start(time);
        } else {
            countdown.stop();
            countdown.allShowZero();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A position equal to the data size is a view placed after the data rows. Returning here
        // keeps getData().get from going out of bounds.
        int position = holder.getLayoutPosition();
        if (position == getData().size()) {
            return;
        }
        UserAfterSaleDataBean.ListBean item = getData().get(position);

        CountdownView ctTime = holder.getView(R.id.ct_time);
        // Computed on every attach, so a row scrolled back into view counts down from the true
        // remaining time rather than from where it stopped.
        long currentTimeMillis = System.currentTimeMillis();
        String endtime = item.getEndtime();
        // With no end time the countdown is left in whatever state it was last in.
        if (TextUtils.isEmpty(endtime)) return;
        // The end time must match the pattern. Subtracting the current time treats the parsed
        // value as epoch milliseconds.
        long endTimeMillis = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endtime);
        startCountdown(ctTime, endTimeMillis - currentTimeMillis);
    }
}
