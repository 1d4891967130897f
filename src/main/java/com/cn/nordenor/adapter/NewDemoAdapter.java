/*
 * Binds price rows as horizontal bars. Each bar's width is the price scaled by scale/divisor, and
 * it is applied only after the bar has been laid out. The row also shows its time and a
 * two-decimal price label.
 */
package com.cn.nordenor.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.NewDemoModel;

import java.text.DecimalFormat;

public class NewDemoAdapter extends BaseQuickAdapter<NewDemoModel, BaseViewHolder> {

    private int viewWidth;
    private int scale;
    private double divisor;

    protected NewDemoAdapter(int scale, double divisor){
        super(R.layout.item_new_demo);
        this.scale = scale;
        this.divisor = divisor;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewDemoModel bean) {
        // Target bar width in pixels; for example scale 100, price 12.5 and divisor 50 give 25.0.
        double width = scale * bean.getPrice() / divisor;
        // Posting defers the work until the view has been laid out, so getWidth returns its real
        // width rather than 0.
        holder.getView(R.id.linView).post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.getView(R.id.linView).getLayoutParams();
                viewWidth = holder.getView(R.id.linView).getWidth();
                // The bar only ever grows: a computed width below the current width keeps the
                // current width.
                if (width > viewWidth) {
                    linearParams.width = (int) width;
                } else {
                    linearParams.width = viewWidth;
                }
                holder.getView(R.id.linView).setLayoutParams(linearParams);

                holder.setText(R.id.tvTime, bean.getTime());
                DecimalFormat df = new DecimalFormat("#0.00");
                String price = df.format(bean.getPrice());
                holder.setText(R.id.tvPrice, price);
            }
        });
    }
}
