/*
 * Supplies the pages of a ConvenientBanner carousel of home-page ads. createView inflates one
 * image layout and keeps its image view and tag view in fields, and UpdateUI then fills those
 * views from one ad bean. UpdateUI writes to the views from the most recent createView call, so it
 * must run after createView.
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
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class HomeBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<UchooseHomeBean.BanListBean> {

    private Context context;
    private ImageView imageView;
    private TextView tagView;

    public HomeBannerHolder(Context context) {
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
    public void UpdateUI(Context context, int i, UchooseHomeBean.BanListBean bannerBean) {
        String adimg = bannerBean.getAdimg();
        // An empty or null memo hides the ad tag. Any memo text only makes the tag visible and
        // does not set its text, so the tag shows whatever the layout defines.
        if (TextUtils.isEmpty(bannerBean.getAdmemo())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        // The stored image path goes through UrlUtils.toOssUrl and is then loaded into the image
        // view captured in createView.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(adimg), imageView);
    }
}
