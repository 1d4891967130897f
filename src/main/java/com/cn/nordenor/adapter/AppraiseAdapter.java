/*
 * Renders the photo grid of one review as fixed-size image cells. The sentinel strings
 * "addimg_null" and "addvideo" show add-image and add-video tiles; any other value is a stored
 * image path loaded as a 300 thumbnail. Real images show a delete icon, and the play icon appears
 * only on the last item of the list. Taps on the image are raised as child clicks, which
 * AppraiseMAdapter forwards.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.MyAppraiseModel;

import java.util.List;

public class AppraiseAdapter extends BaseQuickAdapter<MyAppraiseModel.Base64strModel, BaseViewHolder> {

    private Context context;
    private int itemSize;
    private int itemPadding;

    public AppraiseAdapter(int layoutResId, List<MyAppraiseModel.Base64strModel> data, Context context, int itemSize, int itemPadding) {
        super(layoutResId, data);
        this.context = context;
        this.itemSize = itemSize;
        this.itemPadding = itemPadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppraiseModel.Base64strModel item) {

        // Only the image view is resized, to itemSize minus itemPadding; for example, 240 and 20
        // give a 220x220 image.
        View img = helper.getView(R.id.img);
        ViewGroup.LayoutParams relparam = img.getLayoutParams();
        relparam.width = itemSize - itemPadding;
        relparam.height = itemSize - itemPadding;
        img.setLayoutParams(relparam);
        ImageView  iv_play=helper.getView(R.id.iv_play);
        // Both sentinel tiles hide the delete and play icons. Setting both on every bind keeps
        // recycled cells from carrying the icons over.
        if (item.getBase64str().equals("addimg_null")) {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu, false);
            iv_play.setVisibility(View.GONE);
        } else if (item.getBase64str().equals("addvideo")) {
            ((ImageView) helper.getView(R.id.img)).setImageResource(R.drawable.img_add_video);
            helper.setGone(R.id.img_shanchu, false);
            iv_play.setVisibility(View.GONE);
        }
        else {
            // Only the final position gets the play overlay, whatever it holds; with 3 items, only
            // position 2 shows it.
            if(helper.getLayoutPosition()==(getData().size()-1)){
                iv_play.setVisibility(View.VISIBLE);
            }else{
                iv_play.setVisibility(View.GONE);
            }
            com.cn.nordenor.utils.GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getBase64str(), AppConstants.ossThumb300), ((ImageView) helper.getView(R.id.img)));
            helper.setGone(R.id.img_shanchu, true);
        }

        helper.addOnClickListener(R.id.img);
    }
}
