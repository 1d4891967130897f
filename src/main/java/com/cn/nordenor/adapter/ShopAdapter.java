/*
 * Builds one order-confirmation card per shop, with a coupon line, shop total, shipping text, a
 * nested product list and a note field. The mode set at construction picks the style. Mode 1 is a
 * cash order: it shows the quantity and coupon rows and subtracts the selected coupon from the
 * total. Any other mode shows an exchange count and labels the total in points. Note text typed by
 * the user is written back into each shop bean's ctx field, so getData() after editing carries the
 * notes. Plus, minus and coupon taps are reported as child clicks for the host to handle.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.HashMap;
import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean, BaseViewHolder> {
    private int mode;
    private Context context;
    /**
     * Maps a data index (layout position minus header count) to the note EditText last bound for
     * it; the entry is overwritten when that index is bound again.
     */
    private HashMap<Integer, EditText> editTexts ;
    
    public ShopAdapter(Context context,int mode) {
        super(R.layout.order_recy_item_outer, null);
        this.editTexts=new HashMap<>();
        this.context = context;
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean item) {
        // Only the value 1 selects cash mode; every other value takes the points branch here and
        // below.
        if (mode ==1){
           helper. setGone(R.id.rel_shulian,true);
            helper. setGone(R.id.lin_youhuiquan,true);
            helper. setGone(R.id.ly_exchange_count,false);
            helper. setGone(R.id.tv_m,true);
        } else{
            helper. setGone(R.id.rel_shulian,false);
            helper. setGone(R.id.lin_youhuiquan,false);
            helper. setGone(R.id.ly_exchange_count,true);
            helper. setGone(R.id.tv_m,false);
        }
      helper.addOnClickListener(R.id.img_jia);
        helper.addOnClickListener(R.id.img_jian);
        helper.addOnClickListener(R.id.lin_youhuiquan);
       List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = item.getCoupons();
        double coustPrice=0.0;
        // item.getPosition() picks the applied coupon and must be a valid index into coupons, or
        // get throws IndexOutOfBoundsException. For example, a coupon with minusprice 100 and
        // price 10 shows both amounts formatted by formatPrice, and 10 is kept for the total.
        if(coupons !=null && coupons.size() !=0){
            // 满减金额
            String threshold = CommonUtils2.formatPrice(coupons.get(item.getPosition()).getMinusprice());
            // 减金额
            String discount = CommonUtils2.formatPrice(coupons.get(item.getPosition()).getPrice());
            helper.setText(R.id.tvCoupon, "满"+threshold+"减"+discount);
            coustPrice=coupons.get(item.getPosition()).getPrice();
        }else {
            helper.setText(R.id.tvCoupon, "无可用优惠券");
        }
        helper.setText(R.id.tvShopName, item.getShopname());
        String strPrice="";
        if (mode ==1){
            double priceTotal = item.getTotal_amount();
            // The coupon is subtracted before formatting, e.g. 58.0 - 10.0 = 48.0. With no
            // coupons, coustPrice stays 0.0 and the total is unchanged.
            priceTotal=priceTotal-coustPrice;
            strPrice=""+ CommonUtils2.formatPrice(priceTotal);
        }else {
            // Points mode ignores any coupon and shows the raw total with the points suffix.
            strPrice= CommonUtils2.formatPrice(item.getTotal_amount())+"积分";
        }
        helper.setText(R.id.tvShopPricr,strPrice);
        RecyclerView recycle_view = helper.getView(R.id.mRecyclerView);
        ((android.support.v7.widget.SimpleItemAnimator) recycle_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // A new layout manager and inner adapter are created on each bind, so the inner list
        // always shows the current product list.
        recycle_view.setLayoutManager(new LinearLayoutManager(context));
        if (item.getProductList() != null && item.getProductList().size() != 0){
         
            // Only the first product's count is shown, and only when the list is non-empty.
            helper.setText(R.id.tvNum,item.getProductList().get(0).getProduct_count());
        }
        List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productList = item.getProductList();
        ShopInnerAdapter mAdapter=new ShopInnerAdapter(R.layout.order_recy_item_inner,productList,context);
        recycle_view.setAdapter(mAdapter);

        double shippingfee = item.getShippingfee();
        // The fee is compared with exactly 0. Only a fee of 0.0 shows free shipping; any other
        // value goes to the priced text with the fee in AppRed.
        if (shippingfee==0){
            helper.setText(R.id.tvYunfei, "快递 包邮");
            helper.setText(R.id.tv_fee,"店铺合计(含运费)：");
        }else {
            String s = CommonUtils2.formatPrice(shippingfee);
            SpannableStringBuilder spannableStringNum =SpanTextBuilder.of(context,"快递  ").append("¥"+s+"元").setForegroundColor(context.getResources().getColor(R.color.AppRed)).build();
            helper.setText(R.id.tvYunfei, spannableStringNum);
            SpannableStringBuilder spannableStringPrice=SpanTextBuilder.of(context,"店铺合计(含运费").append(s+"元").setForegroundColor(context.getResources().getColor(R.color.AppRed)).append(")：").setForegroundColor(Color.parseColor("#363636")).build();
            helper.setText(R.id.tv_fee,spannableStringPrice);
        }

        EditText editText = helper.getView(R.id.edit);
        editText.setText(item.getCtx());
        // The key is the data index, so list headers do not shift it.
        editTexts.put(helper.getLayoutPosition() - getHeaderLayoutCount(),editText);
        editTexts.get(helper.getLayoutPosition() - getHeaderLayoutCount()).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                String s = editable.toString().trim();
                // The write is posted, and the holder's position is read only when the runnable
                // runs. It therefore targets the row the holder shows at that moment, not the row
                // at the time of typing.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The text is trimmed, so leading and trailing spaces typed by the user
                        // are dropped from the saved note.
                        getData().get(helper.getLayoutPosition() - getHeaderLayoutCount()).setCtx(s);
                    }
                });
            }
        });

    }
}
