/*
 * Binds each page of the live player list: it loads the stream cover with rounded corners into
 * iv_thumb and passes taps on the close button to the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * 直播界面
 */
public class LivePlayerAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {
    private final Context context;

    public LivePlayerAdapter(Context context) {
        super(R.layout.item_live_play, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        final LiveListBean.ListBean.InfoBean info = item.getInfo();

        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        // Set to visible on every bind, so a recycled holder whose cover had been hidden shows it
        // again.
        ivThumb.setVisibility(View.VISIBLE);
        GlideImageUtils.loadRounded(context, UrlUtils.toOssUrl(info.getPicurl()), ivThumb, 25.0F);

        // Registers iv_close so its taps reach the listener set with setOnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_close);
    }

}
