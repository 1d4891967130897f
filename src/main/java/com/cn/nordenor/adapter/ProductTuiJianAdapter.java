/*
 * Lays out recommended products as fixed-width cards with a square picture, a title and one price.
 * The picture is a 300 thumbnail loaded through ImageLoader, and the price is the activity price
 * for special-offer items and the member price otherwise.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 推荐适配器
 */
public class ProductTuiJianAdapter extends BaseQuickAdapter<ProductDetailBean.ShopRecommendListBean, BaseViewHolder> {

    private Context context;

    /**
     * Card width in pixels from the constructor; the picture is a square of the same side.
     */
    private int itemWidth;


    public ProductTuiJianAdapter(int layoutResId, List<ProductDetailBean.ShopRecommendListBean> data, Context context, int w) {
        super(layoutResId, data);
        itemWidth = w;
        this.context = context;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, ProductDetailBean.ShopRecommendListBean item) {

        View lin= helper.getView(R.id.lin);
        // The casts to LinearLayout.LayoutParams require the lin and img views to sit inside a
        // LinearLayout, otherwise binding throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lin.getLayoutParams();
        params.width=itemWidth;
        lin.setLayoutParams(params);
        View view = helper.getView(R.id.img);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
        params1.width=itemWidth;
        params1.height=itemWidth;
        view.setLayoutParams(params1);
        // Loads the item's picurl at ImageLoader.SIZE_300, joined to the fixed base address given
        // here; the img view must be a NiceImageView for this cast.
        ImageLoader.loadThumbnailImage(context,(NiceImageView) helper.getView(R.id.img), "https://images.example/",item.getPicurl(),ImageLoader.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProductname());
        // Calling equals on the literal handles a null flag; any value except "1", null included,
        // shows the member price.
        if ("1".equals(item.getIsspecialoffer())) {
            helper.setText(R.id.tvPrice,""+CommonUtils2.formatPrice(item.getActivityprice()));
        }else {
            helper.setText(R.id.tvPrice,""+CommonUtils2.formatPrice(item.getMemberprice()));
        }
    }
}
