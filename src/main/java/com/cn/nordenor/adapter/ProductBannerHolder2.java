/*
 * Supplies product image pages for a ConvenientBanner carousel. createView inflates the shared
 * single-image layout and keeps its image view, and UpdateUI loads one image bean's picture into
 * that view. UpdateUI depends on the view from the latest createView call, so it must follow that
 * call.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class ProductBannerHolder2 implements com.bigkoo.convenientbanner.holder.Holder<StraightDownBean.ProductlistBean.ImglistBean> {

    private Context context;
    private ImageView imageView;
    private TextView tagView;

    public ProductBannerHolder2(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = view.findViewById(R.id.iv);
        tagView = view.findViewById(R.id.tv_ad_tag);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int i, StraightDownBean.ProductlistBean.ImglistBean bannerBean) {
        // The picture path is converted with UrlUtils.toOssUrl before loading. The tag view found
        // in createView is left in its layout state.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(bannerBean.getPicurl()), imageView);
    }
}
