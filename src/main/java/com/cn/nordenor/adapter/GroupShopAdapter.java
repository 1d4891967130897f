/*
 * Binds one order-preview card per shop, showing a coupon line, the shop total, the shipping fee,
 * a nested list of the shop's products and a note field. The type argument switches the card
 * between two modes that differ in which rows are visible and in whether the selected coupon is
 * subtracted from the total. Edits to the note are written back into the shop bean in the
 * adapter's data, so the notes can be read from the data list afterwards. Taps on the plus, minus,
 * count and coupon views go to the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.utils.CommonUtils2;

import java.util.HashMap;
import java.util.List;

public class GroupShopAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.ShopsBean, BaseViewHolder> {

    private Context context;

    /**
     * Note fields keyed by data index, which is the layout position minus the header count;
     * binding the same index again overwrites its entry.
     */
    private HashMap<Integer, EditText> editTexts = new HashMap<>();
    /**
     * Mode flag: type 1 sets visibility on the quantity row, coupon row, exchange-count row and
     * tv_m, and subtracts the coupon from the total; any other value sets only the quantity row,
     * with the opposite flag, and shows the raw total.
     */
    private int type;

    public GroupShopAdapter(Context context, int type) {
        super(R.layout.order_recy_item_outer, null);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderSubmitPreviewBean.ShopsBean shopsBean) {

        if (type == 1) {
            baseViewHolder.setGone(R.id.rel_shulian, true);
            baseViewHolder.setGone(R.id.lin_youhuiquan, true);
            baseViewHolder.setGone(R.id.ly_exchange_count, false);
            baseViewHolder.setGone(R.id.tv_m, true);
        } else {
            baseViewHolder.setGone(R.id.rel_shulian, false);
        }

        baseViewHolder.addOnClickListener(R.id.img_jia, R.id.img_jian, R.id.tvNum, R.id.lin_youhuiquan);


        // Amount taken off the total in type 1; it stays 0 when the shop has no coupons.
        double couP = 0;

        List<OrderSubmitPreviewBean.ShopsBean.Coupons> coupons = shopsBean.getCoupons();
        // shopsBean.getPosition() picks the selected coupon and must be a valid index into the
        // list. A coupon with minusprice 100 and price 10 reads 满, the formatted 100, 减, the
        // formatted 10.
        if (coupons != null && coupons.size() != 0) {
            baseViewHolder.setText(R.id.tvCoupon, "满" + CommonUtils2.formatPrice(coupons.get(shopsBean.getPosition()).getMinusprice()) + "减" + CommonUtils2.formatPrice(coupons.get(shopsBean.getPosition()).getPrice()));
            couP = coupons.get(shopsBean.getPosition()).getPrice();
        } else {
            baseViewHolder.setText(R.id.tvCoupon, "无可用优惠券");
        }

        baseViewHolder.setText(R.id.tvShopName, shopsBean.getShopname());
        if (type == 1) {
            // A total of 120 with a coupon of 10 shows formatPrice(110).
            baseViewHolder.setText(R.id.tvShopPricr, "" + CommonUtils2.formatPrice(shopsBean.getTotal_amount() - couP));
        } else {
            baseViewHolder.setText(R.id.tvShopPricr, "" + CommonUtils2.formatPrice(shopsBean.getTotal_amount()));
        }


        // Each shop card holds its own nested RecyclerView; its layout manager and adapter are
        // replaced on every bind.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.mRecyclerView);
        //防止刷新item闪烁
        ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        if (shopsBean.getProductList() != null && shopsBean.getProductList().size() != 0) {
            // Only the first product's count is shown; with a null or empty product list the count
            // view is left unchanged.
            baseViewHolder.setText(R.id.tvNum, shopsBean.getProductList().get(0).getProduct_count());
        }

        List<OrderSubmitPreviewBean.ShopsBean.ProductListBean> data = shopsBean.getProductList();
        // A new inner adapter is built on each bind and wraps the bean's own product list.
        GroupShopInnerAdapter subAdapter = new GroupShopInnerAdapter(R.layout.order_recy_item_inner, data, context);
        recyclerView.setAdapter(subAdapter);
        double yunfei = shopsBean.getShippingfee();
        // A zero fee shows 快递 包邮 (free shipping); otherwise the raw double is appended without
        // formatPrice, so 8 shows as 快递 ¥8.0.
        if (yunfei == 0) {
            baseViewHolder.setText(R.id.tvYunfei, "快递 包邮");
        } else {
            baseViewHolder.setText(R.id.tvYunfei, "快递 ¥" + yunfei);
        }

        final EditText editText = baseViewHolder.getView(R.id.edit);
        // The saved note is restored before this bind adds its watcher below.
        editText.setText(shopsBean.getCtx());
        // The entry is read straight back to attach the watcher, so the map holds the field for
        // the index just bound.
        editTexts.put(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount(), editText);
        editTexts.get(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount()).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The trimmed text is captured now. The posted Runnable writes it to the bean at
                // the holder's layout position as it stands when the Runnable runs.
                final String string = s.toString().trim();
                // new Handler() binds to the calling thread's looper; text-change callbacks arrive
                // on the main thread.
                Handler handler = new Handler();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getData().get(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount()).setCtx(string);
                    }
                });
            }
        });
    }
}
