/*
 * Draggable grid adapter for image cells. Each cell is sized to a square from imageSize, and the
 * item's base64str decides what is shown. The value "addimg_null" turns a cell into the add-image
 * placeholder with no delete icon. Any other value is loaded as a thumbnail, either from a local
 * path or as a name resolved against the image CDN.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.utils.ImageLoader;

public class AddCommodityAdapter extends BaseItemDraggableAdapter<Base64strModel, BaseViewHolder> {
    private int imageSize;
    private int spacing;

    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, Base64strModel item) {

        context = mContext;
        String s = item.getBase64str();

        View j = helper.getView(R.id.rel);
        View img = helper.getView(R.id.img);

        // The outer cell is imageSize square and the image is inset by spacing, e.g. imageSize 240
        // and spacing 20 give a 220 by 220 image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) j.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        j.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) img.getLayoutParams();
        layoutParams2.width = imageSize - spacing;
        layoutParams2.height = imageSize - spacing;
        img.setLayoutParams(layoutParams2);
        if (s.equals("addimg_null")) {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu, false);
        } else {
            // Values containing "/storage" are treated as device paths and loaded with an empty
            // base URL. Anything else is prefixed with the CDN base.
            if (s.contains("/storage")) {
                ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "", s, ImageLoader.SIZE_DEFAULT);
            } else {
                ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "https://img.shop-cdn.example/", s, ImageLoader.SIZE_DEFAULT);
            }
            helper.setGone(R.id.img_shanchu, true);
        }

    }

    protected AddCommodityAdapter(int imageSize, int spacing) {
        super(R.layout.layout_feedback, null);
        this.imageSize = imageSize;
        this.spacing = spacing;
    }

}
