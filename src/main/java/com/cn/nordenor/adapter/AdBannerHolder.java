/*
 * Fills ConvenientBanner pages from banner entries. createView inflates an image layout and stores
 * its image and tag views in fields. UpdateUI then uses those stored views, so it relies on
 * createView having run on the same instance first; it loads the entry's image through
 * UrlUtils.toOssUrl and toggles the tag.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * One instance keeps the views from its last createView call, so each banner page needs its own
 * holder.
 */
public class AdBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<HomeModel.BanListBean> {
    private ImageView adImage;
    private TextView adTag;
    private Context context;

    public AdBannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        adImage = view.findViewById(R.id.iv);
        adTag = view.findViewById(R.id.tv_ad_tag);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeModel.BanListBean data) {
        String adImgUrl = data.getAdimg();
        // The tag view is shown only when the entry's memo is non-empty, treating null and ""
        // alike. Its text is not set here, so it shows whatever the layout gives it.
        if(TextUtils.isEmpty(data.getAdmemo())) {
            adTag.setVisibility(View.GONE);
        } else {
            adTag.setVisibility(View.VISIBLE);
        }

        GlideImageUtils.loadImageSimple(context, UrlUtils.toOssUrl(adImgUrl), adImage);
    }
}
