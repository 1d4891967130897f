/*
 * Renders a draggable grid of product images. Each cell is made square at itemSize, with the image
 * inset by itemPadding. Each item's string selects one of three looks: the sentinel "addimg_null"
 * shows an add-image tile with the delete icon hidden; a value containing "/storage" is loaded as
 * a local file path; anything else is treated as a path under a fixed CDN base URL. The delete
 * icon is shown for both kinds of real image.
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

/**
 * 添加商品图片adapter
 */
public class AddcommodiBabtAdapter extends BaseItemDraggableAdapter<Base64strModel, BaseViewHolder> {


    private Context context;
    private int itemSize;
    private int itemPadding;

    /**
     * The list starts empty because null data is passed to the base adapter. itemSize and
     * itemPadding are pixel sizes applied again on every bind.
     */
    protected AddcommodiBabtAdapter(int itemSize, int itemPadding) {
        super(R.layout.layout_feedback, null);
        this.itemSize = itemSize;
        this.itemPadding = itemPadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, Base64strModel item) {


        // The context is taken from the item view on each bind instead of being passed in.
        context = helper.itemView.getContext();
        String base64str = item.getBase64str();

        View rel = helper.getView(R.id.rel);
        View img = helper.getView(R.id.img);
        // Both views must sit in a RelativeLayout, otherwise these casts throw ClassCastException.
        RelativeLayout.LayoutParams relparams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        relparams.width = itemSize;
        relparams.height = itemSize;
        rel.setLayoutParams(relparams);


        RelativeLayout.LayoutParams relparam = (RelativeLayout.LayoutParams) img.getLayoutParams();
        // For example, itemSize 200 and itemPadding 20 give a 200x200 cell holding a 180x180
        // image.
        relparam.width = itemSize - itemPadding;
        relparam.height = itemSize - itemPadding;
        img.setLayoutParams(relparam);

        // base64str must not be null because equals is called on it directly; the sentinel is
        // checked first so it is never treated as a path.
        if (base64str.equals("addimg_null")) {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu, false);
        } else if (base64str.contains("/storage")) {
            // The empty base URL makes the local storage path load as it is.
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "", base64str, ImageLoader.SIZE_DEFAULT);
            helper.setGone(R.id.img_shanchu, true);

        } else {


            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img),
                    "https://cdn.shop.example/", base64str, ImageLoader.SIZE_200);
            helper.setGone(R.id.img_shanchu, true);

        }


    }
}
