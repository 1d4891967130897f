/*
 * Binds the product rows nested inside each GroupShopAdapter card: name, spec text, unit price,
 * quantity and a 300-size thumbnail. Its data list is the shop bean's product list, passed in by
 * the outer adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.CommonUtils2;

import java.util.List;

public class GroupShopInnerAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.ShopsBean.ProductListBean, BaseViewHolder> {
    private Context context;

    public GroupShopInnerAdapter(int layoutResId, List<OrderSubmitPreviewBean.ShopsBean.ProductListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderSubmitPreviewBean.ShopsBean.ProductListBean s) {

        baseViewHolder.setText(R.id.tv_title, s.getProduct_name());
        String guige = s.getProduct_attr();
        if (!TextUtils.isEmpty(guige)) {
            // Spec parts joined with 、 are rejoined with underscores, so 红、L becomes 红_L; when the
            // spec is empty the view is left as it was.
            baseViewHolder.setText(R.id.tv_guigr, guige.replace("、", "_"));
        }

        // The price arrives as a string and is parsed, so it must be a non-null number such as
        // "12.5".
        baseViewHolder.setText(R.id.tvShopPricr, CommonUtils2.formatPrice(Double.parseDouble(s.getShop_price())));

        // An empty count shows nothing; a count of 3 shows x3.
        baseViewHolder.setText(R.id.shop_num, TextUtils.isEmpty(s.getProduct_count()) ? "" : "x" + s.getProduct_count());
        ImageView imageView = baseViewHolder.getView(R.id.img);
        // The product image path is joined to a fixed base address and loaded at SIZE_300.
        ImageLoader.loadThumbnailImage(context, imageView, "https://static.example/", s.getProduct_img(), ImageLoader.SIZE_300);
    }


}
