/*
 * Binds advertising slots for sale into rows with a title, a position, a price and a validity
 * period. Every row shows the same picture, which is supplied when the adapter is created. Taps on
 * the pay button are routed to the item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AdproductsModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class ClassifedADTopAdapter extends BaseQuickAdapter<AdproductsModel.DataBean, BaseViewHolder> {

    private Context context;
   /**
    * This one path is used for every row's picture, not a per-item field.
    */
   private String imagePath;
   private String titlePrefix;

    public ClassifedADTopAdapter(int layoutResId, Context context,String imagePath, String titlePrefix) {
        super(layoutResId, null);
        this.context = context;
        this.imagePath = imagePath;
        this.titlePrefix = titlePrefix;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdproductsModel.DataBean item) {
        // The row title is the constructor's prefix, a hyphen, then the item title.
        helper.setText(R.id.tvTitle, titlePrefix + "-" + item.getTitle());
        helper.setText(R.id.tvname, "位置" + item.getWeizhi());
        helper.setText(R.id.tvPrice, "¥ " + CommonUtils2.formatPrice(item.getPrice()));
        // Both dates must be strings of at least ten characters, since only their first ten are
        // shown. A shorter or null value makes substring fail during binding.
        helper.setText(R.id.tvTime, "有效期" + item.getStartdate().substring(0, 10)+" 至 "+item.getEnddate().substring(0, 10));

        ImageLoader.loadThumbnailImage(context, (NiceImageView) helper.getView(R.id.img),"https://images.example/",imagePath,ImageLoader.SIZE_300);
        // The pay button is registered as a child-click target, so the caller's listener decides
        // what paying does.
        helper.addOnClickListener(R.id.tvPay);

    }


}
