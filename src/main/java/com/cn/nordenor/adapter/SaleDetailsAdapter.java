/*
 * Shows a grid of after-sale detail pictures: each row loads the picture's small version as a
 * thumbnail and makes the image tappable. The list given to the constructor becomes the base
 * adapter's data.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SaleDetailDataModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class SaleDetailsAdapter extends BaseQuickAdapter<SaleDetailDataModel.DataBean.PicListBean, BaseViewHolder> {
    private Context context;

    public SaleDetailsAdapter(int layoutId, List<SaleDetailDataModel.DataBean.PicListBean> picList, Context context) {
        super(layoutId, picList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetailDataModel.DataBean.PicListBean item) {


        ImageView img = helper.getView(R.id.img);
        String picSmall = item.getPicSmall();
        ImageLoader.loadThumbnailImage(context, img, "https://media-store.example/", picSmall, ImageLoader.SIZE_300);

        // Taps on img reach the owner's item-child click listener together with the row position,
        // so it can look the picture up in the data.
        helper.addOnClickListener(R.id.img);

    }

}
