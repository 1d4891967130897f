/*
 * Binds one product review per row: the reviewer avatar, the product thumbnail, title, spec and
 * price, a rating label, and the masked name of the signed-in user. It also fills two nested
 * four-column galleries. The first holds the review's pictures. The second holds follow-up
 * pictures. The JSON in content_serv can add a video to the front of each gallery, and tapping a
 * picture opens PicturePreviewActivity with only the pictures, its position shifted past that
 * video. The reply and the follow-up text are shown or hidden on every bind because rows are
 * recycled.
 */
package com.cn.nordenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.MyCommodotyModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCommodityAdapter extends BaseQuickAdapter<MyCommodotyModel.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MyCommodityAdapter(int layoutResId, Context mcontext) {
        super(layoutResId, null);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCommodotyModel.DataBean.ListBean item) {

        // A null head URL still goes through the loader with an empty path, so the default head
        // drawable fills the view instead of a stale avatar.
        if (item.getHead_url() != null) {

            ImageLoader.loadImageWithFallback(mContext,
                    (ImageView) helper.getView(R.id.imgUserHead),
                    "https://img.shop.example/", item.getHead_url(),
                    ImageLoader.SIZE_100, R.drawable.img_head_moren);

        } else {

            ImageLoader.loadImageWithFallback(mContext,
                    (ImageView) helper.getView(R.id.imgUserHead),
                    "https://img.shop.example/", "",
                    ImageLoader.SIZE_100, R.drawable.img_head_moren);

        }
        //商品区域点击
        helper.addOnClickListener(R.id.rel_pro);

        ImageView img_product = helper.getView(R.id.img_pro);
        ImageLoader.loadThumbnailImage(mContext, img_product, "https://img.shop.example/", item
                .getPicurl(), ImageLoader.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProduct_name());
        helper.setText(R.id.tvguige, item.getProduct_attr());
        helper.setText(R.id.tvPrice, "¥ " + CommonUtils2.formatPrice(item.getShop_price()));
        int star_intro = item.getStar_intro();
        // Ratings above 3 read as good, exactly 3 as neutral, and anything lower, including 0, as
        // bad; for example 5 is "好评" and 2 is "差评".
        helper.setText(R.id.tvPingjia, star_intro > 3 ? "好评" : (star_intro == 3 ? "中评" : "差评"));
        helper.setText(R.id.tvAddTime, item.getAddtime());

        // The name comes from the signed-in user's prefs, not the item. It keeps the first and
        // last characters, so "Alice" becomes "A****e" and a single "A" becomes "A****A".
        String nicknemae = UserPrefs.getNickName();
        if (nicknemae == null || nicknemae.length() == 0) {
            helper.setText(R.id.tvName, "****");
        } else {
            helper.setText(R.id.tvName, nicknemae.substring(0, 1) + "****" +
                    nicknemae.substring(nicknemae.length() - 1, nicknemae.length()));
        }

        helper.setText(R.id.tvContext, item.getContent_goods());

        //评论的视频
        String content_serv = item.getContent_serv();
        // content_serv holds JSON for the review videos. It is parsed only when non-empty, and the
        // same string is parsed again below for the follow-up video fields.
        MyAppraiseModel.AllVideoBean allVideoBean = TextUtils.isEmpty(content_serv) ?
                null : GsonUtils.fromJson3(content_serv, MyAppraiseModel.AllVideoBean.class);

        List<String> picList = item.getPic_list();
        final List<LocalMedia> pList = new ArrayList<>();
        // The video is added at index 0 only when there is at least one picture, so a review with
        // a video but no pictures shows an empty gallery.
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                String s = picList.get(i);
                LocalMedia cameraMedia = new LocalMedia();
                cameraMedia.setPath(UrlUtils.toOssUrl(s));
                pList.add(cameraMedia);
            }
            if (allVideoBean != null && !TextUtils.isEmpty(allVideoBean.getVideourl())) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setMimeType(2);
                localMedia.setCutPath(UrlUtils.toOssUrl(allVideoBean.getPicurl()));
                localMedia.setPath(UrlUtils.toOssUrl(allVideoBean.getVideourl()));
                pList.add(0, localMedia);
            }

        }

        RecyclerView picRecyclerView = helper.getView(R.id.picRecyclerView);
        // The RecyclerView is reused across binds. The layout manager is replaced each time, but
        // spacing is added only once so gaps don't build up with each bind.
        picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        if (picRecyclerView.getItemDecorationCount() == 0) {
            picRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(mContext, 2),
                    getHeaderLayoutCount(), true, 1));
        }

        // A new child adapter is built per bind over this row's own list, which the click handler
        // below also captures.
        BaseQuickAdapter<LocalMedia, BaseViewHolder> pjparent = new PjpicrecyitemAdapter(R.layout.layout_recy_pj_recy_item,
                pList, mContext);
        picRecyclerView.setAdapter(pjparent);

        pjparent.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview list leaves out the leading video, so the position is shifted back
                // by one. With a video and 3 pictures, tapping the second picture gives position
                // 2, which becomes 1.
                if (view.getId() == R.id.img) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    ArrayList<LocalMedia> imgs = new ArrayList<>();
                    imgs.addAll(pList);
                    if (allVideoBean != null && !TextUtils.isEmpty(allVideoBean.getVideourl())) {
                        //移除视频
                        imgs.remove(0);
                        position--;
                    }

                    Intent intent = new Intent(mContext, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", imgs);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.a5, 0);

                }
            }
        });

        //评论的回复 掌柜回复
        if (item.getReply() != null && !item.getReply().equals("")) {
            helper.setText(R.id.tvReturnContext, "掌柜回复:" + item.getReply());
            helper.setGone(R.id.tvReturnContext, true);
        } else {
            helper.setGone(R.id.tvReturnContext, false);
        }



        //追加评论
        String addComment = " ";
        //追加文字内容
        if (item.getContent_sec() != null && !item.getContent_sec().equals("")) {
            addComment = item.getContent_sec();
            helper.setGone(R.id.tvZhuiJia, true);
            helper.setGone(R.id.tvAddContext, true);
            helper.setText(R.id.tvAddContext, addComment);
        } else {
            helper.setGone(R.id.tvZhuiJia, false);
            helper.setGone(R.id.tvAddContext, false);
        }

        MyAppraiseModel.AllVideoBean zj_Bean = TextUtils.isEmpty(content_serv) ?
                null : GsonUtils.fromJson3(content_serv, MyAppraiseModel.AllVideoBean.class);

        //追加评论图片
        if (item.getContent_sec_pic() != null && !item.getContent_sec_pic().equals("")) {
            List<String> secPicList = item.getContent_sec_pic();
            final List<LocalMedia> otherPImgS = new ArrayList<>();
            if (secPicList != null && secPicList.size() > 0) {
                for (int i = 0; i < secPicList.size(); i++) {
                    String s = secPicList.get(i);
                    LocalMedia cameraMedia = new LocalMedia();
                    cameraMedia.setPath(UrlUtils.toOssUrl(s));
                    otherPImgS.add(cameraMedia);
                }
                // The follow-up video uses the zj_ fields of the same parsed JSON and goes first,
                // in the same way as the main gallery.
                if (zj_Bean != null && !TextUtils.isEmpty(zj_Bean.getZj_videourl())) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType(2);
                    localMedia.setCutPath(UrlUtils.toOssUrl(zj_Bean.getZj_picurl()));
                    localMedia.setPath(UrlUtils.toOssUrl(zj_Bean.getZj_videourl()));
                    otherPImgS.add(0, localMedia);
                }

            }

            RecyclerView picaddRecyclerView = helper.getView(R.id.picaddRecyclerView);
            picaddRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            if (picaddRecyclerView.getItemDecorationCount() == 0) {
                picaddRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(mContext, 4),
                        getHeaderLayoutCount(), true, 1));
            }

            BaseQuickAdapter<LocalMedia, BaseViewHolder> otherParent = new PjpicrecyitemAdapter(R.layout.layout_recy_pj_recy_item,
                    otherPImgS, mContext);
            picaddRecyclerView.setAdapter(otherParent);

            MyAppraiseModel.AllVideoBean finalZj_Bean = zj_Bean;
            otherParent.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.img) {
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        ArrayList<LocalMedia> imgs = new ArrayList<>();
                        imgs.addAll(otherPImgS);
                        // The leading follow-up video is removed and the position shifted back by
                        // one, so the index lines up with the picture-only preview list.
                        if (finalZj_Bean != null && !TextUtils.isEmpty(finalZj_Bean.getZj_videourl())) {
                            imgs.remove(0);
                            --position;
                        }
                        Intent intent = new Intent(mContext, PicturePreviewActivity.class);
                        intent.putExtra("previewSelectList", imgs);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.a5, 0);

                    }
                }
            });

        } else {
            // The adapter is cleared so a recycled row does not show the previous item's follow-up
            // pictures.
            RecyclerView picaddRecyclerView = helper.getView(R.id.picaddRecyclerView);
            picaddRecyclerView.setAdapter(null);
        }


    }


}
