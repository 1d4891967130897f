/*
 * Supplies ConvenientBanner pages from product entries. createView inflates the shared image
 * layout and keeps its image view, and UpdateUI loads the entry's picture URL into that view, so
 * one holder serves one page.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class ProductBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<HomeModel.ProductlistBean> {
    private ImageView imageView;
    private TextView adTag;
    private Context context;

    public ProductBannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = view.findViewById(R.id.iv);
        adTag = view.findViewById(R.id.tv_ad_tag);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeModel.ProductlistBean data) {
        // The tag view looked up in createView is not changed here, so it keeps the visibility the
        // layout gives it.
        GlideImageUtils.loadImageSimple(context, UrlUtils.toOssUrl(data.getPicurl()), imageView);
    }
}
