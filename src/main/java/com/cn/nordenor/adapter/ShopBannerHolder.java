/*
 * Supplies shop banner pages for a ConvenientBanner carousel. createView inflates the single-image
 * layout and stores its image view in a field, and UpdateUI loads one banner's APP picture path
 * into that view after converting it with UrlUtils.toOssUrl.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class ShopBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<ShopHomeBean.BannerBean> {

    private Context context;
    private ImageView imageView;

    public ShopBannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int i, ShopHomeBean.BannerBean bannerBean) {
        // imageView is the view created by the most recent createView call.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(bannerBean.getAPPpicurl()), imageView);
    }
}
