/*
 * Binds one flash-sale product row. It loads a 200-size OSS thumbnail and shows the activity price
 * beside a struck-through market price. It then styles the buy button and status badge by
 * comparing the current time with the product's begin and end times. The adapter starts with no
 * data and is filled later through the base adapter's data methods. Taps on the shop name are
 * reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

public class SeckillClassifyAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {
    private Context context;

    public SeckillClassifyAdapter(Context context) {
        super(R.layout.item_seckill_classify_item, null);
       this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillProductListBean item) {
        String picurl = item.getPicurl();
        String url = "";
        // An empty or null picture path gives an empty URL, instead of the thumbnail suffix being
        // appended to nothing.
        if (TextUtils.isEmpty(picurl)) {
            url = "";
        } else {
            url = UrlUtils.toOssUrl(picurl + AppConstants.ossThumb200);
        }
        GlideImageUtils.loadGifOrImage(context,url,(ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPrice, "¥ " + CommonUtils2.formatPrice(item.getActivityprice()));
        helper.setText(R.id.activityPrice, "¥ " + CommonUtils2.formatPrice(item.getMarketprice()));
        TextView textView = helper.getView(R.id.activityPrice);
        textView.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's whole flag set, so afterwards the paint carries only
        // strike-through and anti-aliasing, and any other flags are cleared.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        String begintime = item.getBeginTime();
        String endtime = item.getEndTime();
        long now = System.currentTimeMillis();
        // Both times must match the yyyy-MM-dd HH:mm:ss pattern, because the parsed results are
        // compared directly with the millisecond clock read above.
        long begin = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", begintime);
        long end = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endtime);

        TextView btn_by = helper.getView(R.id.btn_buy);
        //如果抢购当中
        if(now > begin && now < end){
            btn_by.setText("马上抢");
            btn_by.setEnabled(true);
            btn_by.setBackgroundResource(R.drawable.shape_red_5_bai);
            helper.setTextColor(R.id.btn_buy, Color.parseColor("#f02b2b"));
            View view = helper.getView(R.id.tvItemType);
            view.setBackgroundResource(R.drawable.fg);
            helper.setText(R.id.tvItemType,"疯抢进行中");
        }
        //如果抢购结束
        else if(now > end){
            btn_by.setText("已结束");
            btn_by.setEnabled(false);
            btn_by.setBackgroundResource(R.drawable.shape_hui_5_bt);
            helper.setTextColor(R.id.btn_buy, Color.parseColor("#848484"));
            View view = helper.getView(R.id.tvItemType);
            view.setBackgroundResource(R.drawable.bg);
            helper.setText(R.id.tvItemType,"已结束");
        }
        //如果抢购未开始
        else if (now < begin) {
            btn_by.setText("未开始");
            btn_by.setEnabled(false);
            btn_by.setBackgroundResource(R.drawable.shape_hui_5_bt);
            helper.setTextColor(R.id.btn_buy, Color.parseColor("#848484"));
            View view = helper.getView(R.id.tvItemType);
            view.setBackgroundResource(R.drawable.bg);
            helper.setText(R.id.tvItemType,"即将开始");
        }
        // This tap arrives through the base adapter's item-child click listener, not its item
        // click listener.
        helper.addOnClickListener(R.id.tvShopName);

    }
}
