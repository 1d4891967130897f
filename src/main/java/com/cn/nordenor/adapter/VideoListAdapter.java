/*
 * Binds VideoListBean.ListBean items to full video rows of item_video_list: product name and
 * price, social counters, favourite and like icons, a shop header, an optional coupon label and
 * the video cover. The product name is rebuilt as a span, with a rounded badge in front for VIP
 * shops. Taps on the listed controls reach the adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.MultiSampleVideo;
import com.cn.nordenor.view.RadiusCircleBackgroundSpan;
import com.cn.nordenor.view.like.ShineButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {
    private Context context;

    public VideoListAdapter(Context context) {
        super(R.layout.item_video_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        // Each counter shows a fixed word instead of 0; for example, 12 comments show 12, while 0
        // shows 写评论. The price gets the ¥ prefix after formatPrice.
        helper.setText(R.id.tv_show_good_name, item.getProductname()).setText(R.id.tv_show_good_price, "¥" + CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_like_count, item.getLikes() == 0 ? "赞" : item.getLikes() + "")
                .setText(R.id.tv_recomment_count, item.getComments() == 0 ? "写评论" : item.getComments() + "")
                .setText(R.id.tv_collection_count, item.getCollectcount() == 0 ? "收藏" : item.getCollectcount() + "")
                .setText(R.id.tv_share_count, item.getShare() == 0 ? "分享" : item.getShare() + "")
                .setText(R.id.tv_user_name, "@" + item.getShopName())
                .setText(R.id.tv_product_name, item.getProductname() + "")
                .setImageResource(R.id.iv_collection, item.getIsFavorite() == 0 ? R.drawable.img_video_collection_nol : R.drawable.img_video_collection_sel)
                .setImageResource(R.id.iv_like, item.getIslikes() == 0 ? R.drawable.img_video_like : R.drawable.img_video_like_sel);
        ShineButton shineButton = helper.getView(R.id.btn_like);
        // The like button's checked state mirrors islikes, and any nonzero value counts as liked.
        shineButton.setChecked(item.getIslikes() != 0);

        TextView tvName = helper.getView(R.id.tv_show_good_name);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only shops with vip above 0 get the badge. The builder starts empty, so i is 0 and the
        // span covers characters 0 to 2; the product name is then appended after the trailing
        // space, at index 3.
        if (item.getVip() > 0) {
            builder.append("V店" + " ");
            int i = builder.toString().indexOf("V店");
            RadiusCircleBackgroundSpan span = new RadiusCircleBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 10), i, i + 2);
            builder.setSpan(span, i, i + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        builder.append(item.getProductname());
        tvName.setText(builder);
        TextView textView = helper.getView(R.id.tv_coupon);
        // A null or empty coupon hides the label; otherwise the label is shown and filled, so a
        // recycled row never keeps an old coupon.
        if (TextUtils.isEmpty(item.getCoupon())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getCoupon());
        }

        QMUIRelativeLayout layout = helper.getView(R.id.ly_product);
        layout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), helper.getView(R.id.iv_show_goods));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getShopPic()), helper.getView(R.id.iv_shop_avatar));
        // iv_attention is visible only while fav is 0 and gone otherwise.
        helper.setGone(R.id.iv_attention, item.getFav() == 0);
        TextView tvLike = helper.getView(R.id.tv_like_count);
        // This runs after the chained counters above, so tv_like_count ends up showing the raw
        // number, zero included.
        tvLike.setText(item.getLikes() + "");
        MultiSampleVideo videoView = helper.getView(R.id.video_view);
        // Only the cover is loaded here, from the video URL mapped by toOssUrl.
        videoView.loadCoverImage(UrlUtils.toOssUrl(item.getVideo_url()));
        helper.addOnClickListener(R.id.ly_product, R.id.btn_like, R.id.ly_comment, R.id.ly_share, R.id.tv_input, R.id.ly_shop_car,
                R.id.iv_shop_avatar, R.id.iv_attention, R.id.ly_collection);
    }


}
