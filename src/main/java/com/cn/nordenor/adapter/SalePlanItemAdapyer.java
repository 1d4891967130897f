/*
 * Shows one timeline entry's pictures inside SalePlanAdapter's grid, loading each small version as
 * a thumbnail. Taps on img are forwarded to the item-child click listener that SalePlanAdapter
 * attaches, and that listener opens the preview.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class SalePlanItemAdapyer extends BaseQuickAdapter<SalePlanModel.DataBean.PicListBean, BaseViewHolder> {
    private Context context;

    public SalePlanItemAdapyer(int layoutResId, List<SalePlanModel.DataBean.PicListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalePlanModel.DataBean.PicListBean item) {


        ImageView img = helper.getView(R.id.img);
        String picSmall = item.getPicSmall();
        ImageLoader.loadThumbnailImage(context, img, "https://media-store.example/", picSmall, ImageLoader.SIZE_300);

        // Without this registration the outer adapter's listener would never receive image taps.
        helper.addOnClickListener(R.id.img);

    }
}
