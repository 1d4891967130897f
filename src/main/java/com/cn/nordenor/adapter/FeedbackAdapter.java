/*
 * Lays out the image grid of a feedback form. Each cell is sized in code to itemSize, and the
 * image inside to itemSize minus imagePadding. An entry whose base64str is "add_img" is the
 * add-image tile and has no delete icon. Every other entry loads a 200-size thumbnail and shows
 * the delete icon.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<Base64strModel, BaseViewHolder> {

    private int itemSize;
    private int imagePadding;
    private Context context;
    public FeedbackAdapter(int layoutResId, List<Base64strModel> data,Context context,int itemSize,int imagePadding) {
        super(layoutResId, data);
        this.context = context;
        this.itemSize=itemSize;
        this.imagePadding = imagePadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, Base64strModel item) {
        View rel = helper.getView(R.id.rel);
        View img = helper.getView(R.id.img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        // The cell is forced square in code. For example, with itemSize 240 and imagePadding 20
        // the cell is 240×240 and the image 220×220.
        layoutParams.width=layoutParams.height = itemSize;
        rel.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img.getLayoutParams();
        layoutParams1.width=itemSize-imagePadding;
        layoutParams1.height=itemSize-imagePadding;
        img.setLayoutParams(layoutParams1);
        // The "add_img" marker entry shows the add drawable and hides the delete icon. equals is
        // called on getBase64str, so a null value there throws.
        if (item.getBase64str().equals("add_img")){
            ImageView imageView = helper.getView(R.id.img);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu,false);
        }else {
            // Any other value is loaded as a thumbnail from the fixed base address, with the
            // stored string appended as the image path.
            ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img),
                    "https://images.example/",
                    item.getBase64str(), ImageLoader.SIZE_200);
            helper.setGone(R.id.img_shanchu,true);
        }
        // Taps on the image and on the delete icon go to the item-child click listener.
        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.img_shanchu);
    }
}
