/*
 * Binds home-list product entries and opens a product details screen on tap. convert shows or
 * hides a separator by position, fills title, price and buy count, hides tv_jindian, makes the
 * image square after layout, and loads a thumbnail. The ll container gets its own click listener
 * here rather than using child clicks. It starts ProductdetailsActivity with the product id under
 * the "id" extra.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;

public class ShopHomeAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    protected ShopHomeAdapter() {
        super(R.layout.item_shop_home);
    }    

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ShopListDataModel.DataBean.ListBean bean) {
        //取得具体位置
        final int pos = holder.getAdapterPosition();
        //只有最后两项才显示lin_view
        if (pos == getData().size() - 1 || pos == getData().size() - 2) {
            holder.setGone(R.id.lin_view,true);
        }else{
            holder.setGone(R.id.lin_view,false);
        }

        holder.setText(R.id.tv_title, bean.getProductname());
        holder.setText(R.id.price, "¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));
        holder.setText(R.id.amount, bean.getBuycount() + " 人付款");
        // In this library setGone(id, false) sets the view to GONE, so tv_jindian is hidden on
        // every row.
        holder.setGone(R.id.tv_jindian,false);

        ImageView productImgs = holder.getView(R.id.img);
        // The posted run waits for layout so getWidth returns the measured width. The height is
        // then set to that width to make the image square.
        productImgs.post(new Runnable() {
            @Override
            public void run() {
                int width = productImgs.getWidth();
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) productImgs.getLayoutParams();
                mLayoutParams.height = width;
                productImgs.setLayoutParams(mLayoutParams);
                ImageLoader.loadThumbnailImage(productImgs.getContext(), productImgs, "https://img.shop.example/",bean.getPicurl(),ImageLoader.SIZE_300);
            }
        });
        // A new listener replaces the one left by the row's previous item, so the captured bean is
        // always the one currently bound. The context comes from the clicked view.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent it = new Intent(context,  ProductdetailsActivity.class);
                it.putExtra("id",bean.getId());
                context.startActivity(it);

            }
        });

    }


}
