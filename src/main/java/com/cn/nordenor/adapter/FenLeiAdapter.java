/*
 * Binds product cards in a grid. The title is built as rounded label pills followed by the product
 * name. The cart icon follows cartMode and the SKU count, and the coupon and ad tags follow the
 * item's flags. The memo line is struck through when isOriginalprice is true. The card also shows
 * region, shipping fee and member price. The picture is made square once the view has been
 * measured, then loaded.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class FenLeiAdapter extends BaseQuickAdapter<GetProductsModel.DataBean.ListBean,BaseViewHolder> {

    private Context context;
    /**
     * 1 shows the cart icon only for products with at most one SKU. Any other value hides it
     * everywhere.
     */
    private int cartMode = 0;
    /**
     * Pill text placed first for virtual products (isvirtual == 1).
     */
    private String labelText="严选";

    public FenLeiAdapter(int layoutResId, List<GetProductsModel.DataBean.ListBean> data, Context context, int cartMode) {
        super(layoutResId, data);
        this.context = context;
        this.cartMode = cartMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetProductsModel.DataBean.ListBean listBean) {
        QMUILinearLayout ll = holder.getView(R.id.ll);
        // Rounds the card to 5dp and gives it a shadow of elevation 2 at 0.8 alpha.
        ll.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), 2, 0.8f);
        GetProductsModel.DataBean.ListBean item = listBean;
        String biaoqian = item.getBiaoqian();
        int isvirtual = item.getIsvirtual();

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The order is virtual label, then biaoqian, then name. Each pill's range is found in the
        // text built so far. With the two-character label plus a space at 0..3, a two-character
        // biaoqian covers 3..5.
        if(isvirtual==1){//先判断是否虚拟类商品
            spannableString.append(labelText+" ");
            int start = spannableString.toString().indexOf(labelText);
            int end = start + labelText.length();
            // RadiusBackgroundSpan receives the red fill, the white text color, an 11sp size, and
            // the same start and end as the span itself.
            spannableString.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(context, 11),start,end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if(!TextUtils.isEmpty(biaoqian)){//再判断标签
            spannableString.append(biaoqian+" ");
            int start = spannableString.toString().indexOf(biaoqian);
            int end = start + biaoqian.length();
            spannableString.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(context, 11),start,end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //最后加上名字
        spannableString.append(listBean.getProductname());

        holder.setText(R.id.tv_goodsname, spannableString);
        if (cartMode == 1) {
            // With cartMode 1, products with more than one SKU hide the cart icon.
            if(listBean.getSkucount()>1){
                holder.setGone(R.id.img_gouwuche, false);
            }else {
                holder.setGone(R.id.img_gouwuche, true);
            }

        } else {
            holder.setGone(R.id.img_gouwuche, false);
        }
        holder.addOnClickListener(R.id.img_gouwuche);
        // Any non-zero coupon count shows the coupon tag.
        if (listBean.getCoupons()!=0){
            holder.setGone(R.id.tvYouhuiquan,true);
        }else {
            holder.setGone(R.id.tvYouhuiquan,false);
        }
        if (listBean.isIsad()) {
            holder.setGone(R.id.tvGuanGao,true);
        } else {
            holder.setGone(R.id.tvGuanGao,false);
        }
        TextView textView = holder.getView(R.id.amount);
        // setFlags replaces all paint flags. Rows without isOriginalprice are reset to anti-alias
        // only, so a recycled view does not keep the strike-through.
        if(listBean.isOriginalprice()){
            //原价
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            //售价
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        if (TextUtils.isEmpty(listBean.getMemo())) {
            textView.setText("");
        } else {
            textView.setText(listBean.getMemo());
        }
        // The price shown is the member price, formatted by CommonUtils2.
        String formatPrice = CommonUtils2.formatPrice(listBean.getMemberprice());
        String region = listBean.getRegion();
        if (region == null) {
            holder.setText(R.id.tv_diqu, "");
        } else {
            holder.setText(R.id.tv_diqu, region);
        }
        TextView tv_yunfei = holder.getView(R.id.tv_yunfei);
        int shippingfee = listBean.getShippingfee();
        // A fee of 0 shows the fixed free-shipping text. Otherwise the fee is placed between two
        // fixed labels, e.g. 8 gives "快递:8元".
        if(shippingfee==0){
            tv_yunfei.setText("包邮");
        }else {
            tv_yunfei.setText("快递:"+shippingfee+"元");
        }

        holder.setText(R.id.price, "¥ "  + formatPrice);
        holder.addOnClickListener(R.id.ll);
        // post defers this until after layout, when the image view has a measured width. Its
        // height is set equal to that width, making it square, and the picture is loaded only
        // after that.
        holder.getView(R.id.img).post(new Runnable() {
            @Override
            public void run() {
                int width = holder.getView(R.id.img).getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.img).getLayoutParams();
                layoutParams.height = width;
                holder.getView(R.id.img).setLayoutParams(layoutParams);

                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(listBean.getPicurl()), (ImageView) holder.getView(R.id.img));
            }
        });
    }
}
