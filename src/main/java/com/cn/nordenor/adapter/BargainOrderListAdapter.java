/*
 * Binds each bargain order to a list row. The row shows the shop and product names, the formatted
 * member and bargain prices, a status label and the product image. Taps on the row's shop area
 * reach the hosting screen through the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class BargainOrderListAdapter extends BaseQuickAdapter<BarginOrderListBean, BaseViewHolder> {
    private final Context context;

    public BargainOrderListAdapter(Context context) {
        // Passing null as the data list makes the adapter start empty, so rows arrive later
        // through the adapter's data methods.
        super(R.layout.item_bargain_order_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BarginOrderListBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopname())
                .setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_order_total_price, CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_order_pay_price, CommonUtils2.formatPrice(item.getBargainingpprice()))
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getBargainingpprice()));

        TextView tvStatus = helper.getView(R.id.tv_status);

        // Status codes 0, 1 and 2 each map to a fixed label. Any other code leaves whatever text
        // the status view already holds.
        switch (item.getStatus()) {
            case 0:
                tvStatus.setText("进行中");
                break;
            case 1:
                tvStatus.setText("待支付");
                break;
            case 2:
                tvStatus.setText("已完成");
                break;
        }

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_product));

        helper.addOnClickListener(R.id.ly_shop);
    }
}
