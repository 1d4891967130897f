/*
 * Binds product entries into list rows. The title, buy-count text and formatted member price are
 * set at once, while the image is handled later: convert posts a Runnable to the image view, then
 * reads its measured width, sets the height to match so the image is square, and requests a
 * 300-size thumbnail. Taps on the ll container are forwarded through the base adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class ShopFenleiAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * The layout is fixed and no list is passed, so items must be supplied later through the base
     * adapter's data methods.
     */
    protected ShopFenleiAdapter() {
        super(R.layout.item_shop_fenlei);
    }    

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ShopListDataModel.DataBean.ListBean bean) {
        holder.setText(R.id.tv_title, bean.getProductname());
        holder.setText(R.id.amount, bean.getBuycount() + " 人付款");
        holder.setText(R.id.price, "¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));

        holder.addOnClickListener(R.id.ll);

        // getWidth is 0 before layout, so the width is read only once the posted run executes. The
        // cast needs the image's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        holder.getView(R.id.img).post(new Runnable() {
            @Override
            public void run() {
                int width = holder.getView(R.id.img).getWidth();
                LinearLayout.LayoutParams  mLayoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.img).getLayoutParams();
                mLayoutParams.height = width;
                holder.getView(R.id.img).setLayoutParams(mLayoutParams);

                NiceImageView productImgs = holder.getView(R.id.img);
                ImageLoader.loadThumbnailImage(productImgs.getContext(), productImgs, "https://img.shop.example/", bean.getPicurl(), ImageLoader.SIZE_300);
            }
        });
    }
}
