/*
 * Binds one spec value to a row: its name, a checkbox and text colour driven by the item's type
 * flag, and a thumbnail from a fixed CDN base URL, or a placeholder when no image is set. Taps on
 * the image and on the row container are raised as child clicks, which AddSpecTopAdapter turns
 * into listener calls carrying the group and value positions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class AddSpecItemAdapter extends BaseQuickAdapter<SpceModel.DataBean.SpecValuesBean, BaseViewHolder> {
    private Context context;

    public AddSpecItemAdapter(int layoutResId, List<SpceModel.DataBean.SpecValuesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpceModel.DataBean.SpecValuesBean item) {


        helper.setText(R.id.tvName, item.getSpec_value());

        // The type flag marks a selected value; both branches set the checkbox and the colour, so
        // a recycled row never keeps the previous value's state.
        if (item.isType()) {

            helper.setChecked(R.id.mCheckBox, true);
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setChecked(R.id.mCheckBox, false);
            helper.setTextColor(R.id.tvName, Color.parseColor("#848484"));

        }


        String spec_image = item.getSpec_image();
        // A null or empty image path falls back to the add-image drawable, so the row prompts for
        // an image instead of loading nothing.
        if (spec_image == null || spec_image.equals("")) {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));

        } else {

            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img),
                    "https://cdn.shop.example/", spec_image, ImageLoader.SIZE_300); //图片

        }




        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.rel);
    }

}
