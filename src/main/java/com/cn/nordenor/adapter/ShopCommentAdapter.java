/*
 * Binds one product review per row: the reviewer, time, product name, price and text are filled
 * in, and the star score picks a rating label. A shop reply either replaces the reply button or is
 * hidden. The review's images and the follow-up review's images each get their own nested grid
 * with a CommentImgItemAdapter, and tapping an image opens PicturePreviewActivity with that grid's
 * list and the tapped index. btn_response and ly_goods are registered as child clicks for the host
 * to handle.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends BaseQuickAdapter<ShopCommnetBean.ListBean, BaseViewHolder> {

    private final Context context;

    public ShopCommentAdapter(Context context) {
        super(R.layout.item_shopcomment_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommnetBean.ListBean listBean) {
        ImageView imageView_head = helper.getView(R.id.iv_avatar);
        ImageView imageView_good = helper.getView(R.id.iv_good);

        // A null or empty nickname becomes an empty string, so a recycled row never keeps another
        // reviewer's name.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(listBean.getNickname()) ? "" : listBean.getNickname());
        helper.setText(R.id.tv_time, listBean.getAddtime());
        helper.setText(R.id.tv_title, listBean.getProduct_name());
        helper.setText(R.id.tv_price, "￥" + listBean.getShop_price());
        helper.setText(R.id.tv_content, listBean.getContent_goods());

        // The avatar falls back to a default head drawable. The product picture gets the
        // ossThumb200 suffix appended after URL conversion, as the thumbnail comment notes.
        GlideImageUtils.loadImage(context, UrlUtils.toOssUrl(listBean.getHead_url()), imageView_head, R.drawable.img_head_moren);//头像
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(listBean.getPicurl()) + AppConstants.ossThumb200, imageView_good);//商品图简略图


        int starIntro = listBean.getStar_intro();
        // Scores are labelled by comparison with 3: exactly 3 gets the middle label, anything
        // above 3 the good one, and anything below 3, including 0, the bad one.
        if (starIntro == 3) {
            helper.setText(R.id.tv_status, "中评");
        } else {
            if (starIntro > 3) {
                helper.setText(R.id.tv_status, "好评");
            } else {
                helper.setText(R.id.tv_status, "差评");
            }
        }

        //回复
        String reply = listBean.getReply();
        // With no reply, the response button shows and the reply block is hidden; with a reply it
        // is the other way round, so the two never appear together.
        if (TextUtils.isEmpty(reply)) {
            //没有回复
            helper.setGone(R.id.btn_response,true);
            helper.setGone(R.id.ly_reply,false);
        } else {
            helper.setGone(R.id.btn_response,false);
            helper.setGone(R.id.ly_reply,true);
            helper.setText(R.id.tv_shop_reply, listBean.getReply());
        }

        //评价内容
        TextView tvZhuiJia = helper.getView(R.id.tvZhuiJia);
        TextView tvAddContext = helper.getView(R.id.tvAddContext);
        RecyclerView rv_pic = helper.getView(R.id.rv_pic);
        RecyclerView rv_pic_zj = helper.getView(R.id.rv_pic_zj);
        //评价图片
        List<String> picList = listBean.getPic_list();
        if (picList == null || picList.size() == 0) {
            rv_pic.setVisibility(View.GONE);
        } else {
            // Each path becomes a LocalMedia entry holding the full URL. The list is final because
            // the click listener below captures it to pass to the preview screen.
            final List<LocalMedia> localMediaList = new ArrayList<>();

            for (int i=0; i<picList.size(); i++) {
                String path = picList.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(path));
                localMediaList.add(localMedia);
            }

            rv_pic.setVisibility(View.VISIBLE);
            rv_pic.setHasFixedSize(true);
            // The column count follows the picture count: 1 picture uses one column, 2 use two,
            // and 3 or more use three, so a 5-picture review wraps onto two rows.
            if (picList.size() >= 3) {
                rv_pic.setLayoutManager(new GridLayoutManager(context, 3));
            } else if (picList.size() == 1) {
                rv_pic.setLayoutManager(new GridLayoutManager(context, 1));
            } else {
                rv_pic.setLayoutManager(new GridLayoutManager(context, 2));
            }
            CommentImgItemAdapter adapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, localMediaList, context);
            adapter.updateItemSize();
            rv_pic.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    // The list is passed as a Serializable extra, so the preview screen receives
                    // every picture of this grid and opens at the tapped position.
                    intent.putExtra("previewSelectList", (Serializable) localMediaList);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }

        String contentSec = listBean.getContent_sec();
        // The follow-up label and its text are shown or hidden together, based only on the
        // follow-up text, so follow-up images alone do not show the label.
        if (TextUtils.isEmpty(contentSec)) {
            //追加的评价为空
            tvZhuiJia.setVisibility(View.GONE);
            tvAddContext.setVisibility(View.GONE);
        } else {
            //不为空
            tvZhuiJia.setVisibility(View.VISIBLE);
            tvAddContext.setVisibility(View.VISIBLE);
            tvAddContext.setText(contentSec);
        }

        //追加评论的图片
        List<String> content_sec_pic = listBean.getContent_sec_pic();
        // This grid is built the same way as the first one but from the follow-up picture list,
        // with its own LocalMedia list, so each grid previews only its own images.
        if (content_sec_pic == null || content_sec_pic.size() == 0) {
            rv_pic_zj.setVisibility(View.GONE);
        } else {
            rv_pic_zj.setVisibility(View.VISIBLE);
            final List<LocalMedia> localMediaList = new ArrayList<>();
            for (int i = 0; i < content_sec_pic.size(); i++) {
                String path = content_sec_pic.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(UrlUtils.toOssUrl(path));
                localMediaList.add(localMedia);
            }
            rv_pic_zj.setHasFixedSize(true);
            if (content_sec_pic.size() >= 3) {
                rv_pic_zj.setLayoutManager(new GridLayoutManager(context, 3));
            } else if (content_sec_pic.size() == 1) {
                rv_pic_zj.setLayoutManager(new GridLayoutManager(context, 1));
            } else {
                rv_pic_zj.setLayoutManager(new GridLayoutManager(context, 2));
            }

            CommentImgItemAdapter adapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, localMediaList, context);
            adapter.updateItemSize();
            rv_pic_zj.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) localMediaList);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }

        // Registered on every bind, even when the response button is hidden; a hidden button
        // cannot be tapped, so the host sees clicks only while it is visible.
        helper.addOnClickListener(R.id.btn_response);
        helper.addOnClickListener(R.id.ly_goods);
    }
}
