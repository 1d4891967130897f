/*
 * Binds one coupon record per list row: it fills in the price, the spend threshold, the name, the
 * usage counters and the validity dates. It then compares the coupon's end time with the current
 * clock to draw the row as active or expired. The expired look shows the invalid marker and the
 * delete area and hides the add area; the active look does the reverse. Clicks on those two areas
 * go to the host through the base adapter's child-click listener, so the host must tell them apart
 * by view id.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CouponModel;
import com.cn.nordenor.utils.DateUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponModel.DataBean, BaseViewHolder> {
    /**
     * Supplied by the host and kept for the adapter's lifetime; used to convert dp to pixels and
     * to load the background drawables.
     */
    private Context context;

    public CouponAdapter(int layoutResId, List<CouponModel.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CouponModel.DataBean itemData) {
        helper.addOnClickListener(R.id.relZhuiJia);
        helper.addOnClickListener(R.id.relDelete);
        // The price and the threshold are cast to int, so any fraction is dropped: a price of 9.9
        // shows as 9.
        helper.setText(R.id.tvPrice, "" + (int) (itemData.getInfo().getPrice()));
        helper.setText(R.id.tvNum, "满" + (int)(itemData.getInfo().getMinusprice()) + "可用");
        helper.setText(R.id.tvName,itemData.getInfo().getName());
        helper.setText(R.id.tvShengyu,""+itemData.getShengyu());//剩余
        helper.setText(R.id.tvLingqu,""+itemData.getLingqu());//已领取
        helper.setText(R.id.tvUsecount,""+itemData.getUsecount());//已使用
        helper.setText(R.id.tvOrderamount,""+(int)itemData.getOrderamount());//累计订单
        helper.setText(R.id.tvLimitnum,"每人限领"+itemData.getInfo().getLimitnum()+"张");//每人限领张数
        String begintime = itemData.getInfo().getBegintime();
        String endtime = itemData.getInfo().getEndtime();
        QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.lin); //获取控件
        qmuiLinearLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 2, 0.4f); //setRadiusAndShadow(int radius,int shadowElevation,float shadowAlpha)
        // Only the first ten characters of each time string are shown, so both strings must be at
        // least ten characters long or substring throws and the bind fails.
        helper.setText(R.id.tvTime,begintime.substring(0,10)+" 至 "+endtime.substring(0,10));
        int isEx=0;//0未过期，1已过期
        Date date = new Date();
        long time = date.getTime();
        try {
            long endTime = DateUtils.parseMillis(endtime);
            // An end time equal to or earlier than now counts as expired, so a coupon that ends at
            // this exact millisecond already gets the expired look.
            if (endTime-time<=0){
                isEx = 1;
            }else{
                isEx = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // An end time that cannot be parsed is also treated as expired, so the row falls back
            // to the expired look and offers delete instead of add.
            isEx = 1;
        }


        // Both branches set every background, visibility and text colour because rows are
        // recycled; if one were left out, a previous coupon's state would show in this row.
        if (isEx!=0){
            qmuiLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bai_5));
            helper.setGone(R.id.img_yishixiao,true);
            helper.setGone(R.id.relDelete,true);
            helper.setGone(R.id.relZhuiJia,false);

            helper.setTextColor(R.id.tvRenmingbi,R.color.App_Text_color);
            helper.setTextColor(R.id.tvPrice,R.color.App_Text_color);
            helper.setTextColor(R.id.tvNum,R.color.App_Text_color);
            helper.setTextColor(R.id.tvName,R.color.App_Text_color);
            helper.setTextColor(R.id.tv_1,R.color.App_Text_color);
            helper.setTextColor(R.id.tv_2,R.color.App_Text_color);
            helper.setTextColor(R.id.tv_3,R.color.App_Text_color);
            helper.setTextColor(R.id.tv_4,R.color.App_Text_color);
            helper.setTextColor(R.id.tvShengyu,R.color.App_Text_color);
            helper.setTextColor(R.id.tvLingqu,R.color.App_Text_color);
            helper.setTextColor(R.id.tvUsecount,R.color.App_Text_color);
            helper.setTextColor(R.id.tvOrderamount,R.color.App_Text_color);

        }else{
            qmuiLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_coupon_recy_item_bg_2));
            helper.setGone(R.id.img_yishixiao,false);
            helper.setGone(R.id.relDelete,false);
            helper.setGone(R.id.relZhuiJia,true);
            helper.setTextColor(R.id.tvRenmingbi,Color.parseColor("#ff2323"));
            helper.setTextColor(R.id.tvPrice,Color.parseColor("#ff2323"));
            helper.setTextColor(R.id.tvNum,Color.parseColor("#ff2323"));
            helper.setTextColor(R.id.tvName,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_4,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_3,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_2,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_1,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvShengyu,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvLingqu,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvUsecount,Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvOrderamount,Color.parseColor("#000000"));

        }




    }
}
