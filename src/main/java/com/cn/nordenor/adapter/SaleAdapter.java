/*
 * Renders after-sale orders: buyer avatar and name, order amount, product thumbnail, price, spec
 * and count, then a type label, icon and status line chosen from the after-sale type and its
 * status code. convert only shows or hides each row's CountdownView. Its timing comes from the
 * attach and detach callbacks, which start it from the item's end time and stop it when the row
 * leaves the window. Taps on the buyer name go out through the base adapter's item-child click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.view.CountdownView.CountdownView;

/**
 * 售后管理
 */
public class SaleAdapter extends BaseQuickAdapter<AfterSaleBean.ListBean, BaseViewHolder> {
    private Context context;

    /**
     * The caller picks the layout, so it must hold every id looked up in convert and in the attach
     * callback, including ct_time.
     */
    public SaleAdapter(int layoutId, Context context) {
        super(layoutId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleBean.ListBean data) {
        ImageView imgUserLogo = helper.getView(R.id.iv_user_logo);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(data.getBuy_head_img()), imgUserLogo);
        helper.setText(R.id.tvShopName, data.getBuy_username());
        helper.setText(R.id.tvShopPrice, "¥ " + UiHelper.formatPrice(data.getAmount()));

        helper.setText(R.id.tvTitle, data.getProductname());
        helper.setText(R.id.tvPrice, "¥ " + CommonUtils2.formatPrice(data.getShop_price()));
        helper.setText(R.id.tvSpec, data.getProduct_attr());
        helper.setText(R.id.tvNum, "x " + data.getProductCount());
        String gotoShopPage_img = data.getProduct_img();
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.imgShopLogo), "https://media-store.example/", gotoShopPage_img, ImageLoader.SIZE_300);
        TextView tvDingdanType = helper.getView(R.id.tvDingdanType);
        ImageView iv_orderType = helper.getView(R.id.iv_order_type);
        TextView tv_status = helper.getView(R.id.tv_status);
        CountdownView ct_time = helper.getView(R.id.ct_time);
        // type picks the branch: 1 is refund only, 2 is exchange, 3 is return and refund. Any
        // other value leaves the label, icon, status text and countdown as they were.
        int type = data.getAfterSaleType();
        // The same newstatus code means a different stage in each type. For example, 3 is customer
        // cancellation for refund only, exchange complete for exchange, and waiting for system
        // refund for return and refund.
        int newstatus = data.getNewstatus();
        if (type == 1) {
            //仅退款
            helper.setGone(R.id.rel_tuikuang, true);
            tvDingdanType.setText("退款");
            iv_orderType.setImageResource(R.drawable.img_order_status_refund);
            // Open states 0 and 1 show the countdown and end with "还剩 " so the timer reads as time
            // left. Closed states 2 to 4 hide it.
            switch (newstatus) {
                case 0:
                    //待处理
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("仅退款  退款待处理 还剩 ");
                    break;
                case 1:
                    //待系统处理
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("仅退款  待系统处理 还剩 ");
                    break;
                case 2:
                    //退款完成
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("仅退款  退款成功");
                    break;
                case 3:
                    //客户撤销
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("仅退款  退款关闭 客户撤销");
                    break;
                case 4:
                    //商家拒绝
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("仅退款  退款关闭 商家拒绝");
                    break;
            }
        } else if (type == 2) {
            //换货
            helper.setGone(R.id.rel_tuikuang, false);
            tvDingdanType.setText("换货");
            iv_orderType.setImageResource(R.drawable.img_order_status_exchange);
            // Statuses 0 to 2 are open and show the countdown. Statuses 3 to 5 are closed: they
            // hide it and also switch the status text to color_272727, and this is the only branch
            // that sets a text color.
            switch (newstatus) {
                case 0:
                    //待处理
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("换货  换货待处理 还剩 ");
                    break;
                case 1:
                    //待买家发货
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("换货  待买家发货 还剩 ");
                    break;
                case 2:
                    //待商家发货
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("换货  待商家发货 还剩 ");
                    break;
                case 3:
                    //换货完成
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("换货  换货完成");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    break;
                case 4:
                    //商家拒绝
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("换货  换货关闭 商家拒绝");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    break;
                case 5:
                    //客户撤销
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("换货  换货关闭 客户撤销");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    break;
            }
        } else if (type == 3) {
            //退货退款
            helper.setGone(R.id.rel_tuikuang, true);
            tvDingdanType.setText("退货退款");
            iv_orderType.setImageResource(R.drawable.img_order_status_sales_return);
            // This type has seven codes. 0 to 3 are open and show the countdown, while 4
            // (success), 5 (merchant refusal) and 6 (customer cancellation) hide it.
            switch (newstatus) {
                case 0:
                    //待处理
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  退货待处理 还剩 ");
                    break;
                case 1:
                    //待买家发货
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  待买家发货 还剩 ");
                    break;
                case 2:
                    //待商家收货
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  待商家收货 还剩 ");
                    break;
                case 3:
                    //待系统退款
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  待系统退款 还剩 ");
                    break;
                case 4:
                    //成功
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("退货退款  退款成功");
                    break;
                case 5:
                    //商家拒绝
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("退货退款  退款关闭 商家拒绝");
                    break;
                case 6:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("退货退款  退款关闭 客户撤销");
                    break;
            }
        }
        // Registers the buyer name as a child-click target, so the owner's item-child click
        // listener receives its taps together with the row position.
        helper.addOnClickListener(R.id.tvShopName);

    }

    /**
     * The null check covers holders whose layout has no ct_time. Stopping here keeps a detached
     * row's countdown from ticking.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CountdownView ct_time = holder.getView(R.id.ct_time);//停止售后倒计时
        if (ct_time != null) {
            ct_time.stop();
        }
    }

    /**
     * 启动倒计时，时间已到则停止并全部显示为零
     */
    public void updateCountdown(CountdownView holder, long countdown) {
        // For example, 90 000 ms left starts a 90-second countdown. Zero or a negative value means
        // the deadline has passed, so the countdown is stopped and shows all zeros.
        if (countdown > 0) {
            holder.start(countdown);
        } else {
            holder.stop();
            holder.allShowZero();
        }
    }

    /**
     * The remaining time is recomputed from the current clock every time a row comes into view, so
     * a re-attached row starts over from the end time.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final int position = holder.getLayoutPosition();
        int dataSize = getData().size();
        // A position equal to the data size is the slot right after the last data item, and
        // returning here avoids reading past the list.
        if (position == dataSize) {
            return;
        }
        AfterSaleBean.ListBean item = getData().get(position);
        CountdownView ct_time = holder.getView(R.id.ct_time);//售后倒计时
        long currentTimeMillis = System.currentTimeMillis();
        String endtime = item.getEndtime();
        // Rows with no end time keep whatever state their countdown already had.
        if (TextUtils.isEmpty(endtime)) {
            return;
        }
        // The remaining time is the parsed end time minus now. An end time of 10:00:00 seen at
        // 09:58:30 gives 90 000 ms, while a past end time goes negative and is zeroed.
        long endTime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endtime) - currentTimeMillis;//倒计时时间戳
        updateCountdown(ct_time, endTime);

    }
}
