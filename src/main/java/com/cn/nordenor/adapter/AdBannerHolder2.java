/*
 * Renders one page of a ConvenientBanner carousel of NewProductHeadBean.BannerBean items.
 * createView inflates item_imageview and keeps its image and tag views in fields, and UpdateUI
 * then writes to those fields for each bean, so UpdateUI must follow createView on the same
 * holder. The image is loaded from the bean's adimg after it passes through UrlUtils.toOssUrl.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * Banner page holder: createView builds the page view once, then UpdateUI fills it for each
 * BannerBean.
 */
public class AdBannerHolder2 implements com.bigkoo.convenientbanner.holder.Holder<NewProductHeadBean.BannerBean> {
    private ImageView imageView;
    private TextView tagView;
    private Context context;

    public AdBannerHolder2(Context context) {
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
    public void UpdateUI(Context context,final int position, NewProductHeadBean.BannerBean bean) {
        String imgurl = bean.getAdimg();
        // The tag view is shown only when admemo has text; null or empty admemo hides it with
        // GONE, so it takes no space in the page.
        if (TextUtils.isEmpty(bean.getAdmemo())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(imgurl), imageView);
    }
}
