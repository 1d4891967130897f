/*
 * Binds a product list with a thumbnail, name, member and activity prices, buyer count and a
 * selection mark. Each row shows exactly one of two check icons, chosen by the item's `isType()`
 * flag.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.utils.ImageLoader;

public class ShopProductAdapter extends BaseQuickAdapter<ShopProductBean.ListBean, BaseViewHolder> {
    private Context context;

    /**
     * Starts with no data. Rows appear only once data is set or added on the adapter.
     */
    public ShopProductAdapter(Context context) {
        super(R.layout.layout_send_the_boby_recy_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopProductBean.ListBean item) {
        // picurl  商品图片
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img),
                "https://images.store.example/", item.getPicurl(), ImageLoader.SIZE_300);
        //标题
        helper.setText(R.id.tvTitle, item.getProductname());
        //价格
        helper.setText(R.id.tvPirce, "¥ " + item.getMemberprice());
        helper.setText(R.id.tvactivityPirce, "¥ " + item.getActivityprice());

        // Both icons are hidden first, then one is shown: `isType()` true shows the checked icon,
        // false the unchecked one.
        helper.setGone(R.id.img_sel_nor, false);
        helper.setGone(R.id.img_sel_check, false);
        if (item.isType()) {
            helper.setGone(R.id.img_sel_check, true);
        } else {
            helper.setGone(R.id.img_sel_nor, true);
        }

        // The review count is the fixed text "0评价". Only the buyer count comes from the data.
        helper.setText(R.id.tvNum, item.getBuycount() + "人付款" + "  " + "0评价" + "   ");

    }
}
