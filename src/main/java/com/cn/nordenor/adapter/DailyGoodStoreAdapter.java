/*
 * Binds one shop card per list item: a header row with avatar, name, optional description and up
 * to four badges, then a block of three product images. The constructor works out a unit width
 * once from the screen width. Each bind sizes the large image to two units square and each of the
 * two small images to one unit. The first three products fill the large, top and bottom slots.
 * Taps on the three images are registered as child clicks, so the host reacts to them through the
 * adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class DailyGoodStoreAdapter extends BaseQuickAdapter<DailyGoodShopListBean.ListBean, BaseViewHolder> {
    private Context context;
    private int spacing;
    /**
     * Unit width set once in the constructor; every bind sizes the product images as multiples of
     * it.
     */
    private final int itemWidth;

    public DailyGoodStoreAdapter(Context context) {
        super(com.nordenor.chashangcheng.R.layout.item_daily_store, null);
        this.context = context;
        // A third of getScreenWidth(context) minus dp2px(context, 44). For example, 1080 and 132 give
        // itemWidth 316, so the large image is 632 square.
        this.itemWidth = (QMUIDisplayHelper.getScreenWidth(context)
                - QMUIDisplayHelper.dp2px(context, 44)) / 3;
        // 10dp, used as the corner radius of the product-image block.
        this.spacing = QMUIDisplayHelper.dp2px(context, 10);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyGoodShopListBean.ListBean data) {
        QMUILinearLayout parentView = helper.getView(com.nordenor.chashangcheng.R.id.ly_parent);
        parentView.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 1, 0.4f);
        // Only the first shop entry is used; an empty shopinfo list makes get(0) throw
        // IndexOutOfBoundsException, and a null one throws NullPointerException.
        DailyGoodShopListBean.ListBean.ShopinfoBean shopBean = data.getShopinfo().get(0);
        List<DailyGoodShopListBean.ListBean.ProlistBean> goodList = data.getProlist();


        QMUILinearLayout goodView = helper.getView(com.nordenor.chashangcheng.R.id.ly_goods);
        goodView.setRadius(spacing);
        ImageView iv_head = helper.getView(com.nordenor.chashangcheng.R.id.img_head);
        ImageView iv_left = helper.getView(com.nordenor.chashangcheng.R.id.img_left);
        // Layout params are rewritten on every bind, so a recycled holder always gets the size for
        // this screen.
        iv_left.getLayoutParams().width = itemWidth * 2;
        iv_left.getLayoutParams().height = itemWidth * 2;
        ImageView iv_top = helper.getView(com.nordenor.chashangcheng.R.id.img_top);
        iv_top.getLayoutParams().width = itemWidth;
        // Both small images are shortened by dp2px(context, 1), so stacked they fall short of
        // the large image's height by twice that amount.
        iv_top.getLayoutParams().height = itemWidth - QMUIDisplayHelper.dp2px(context, 1);
        ImageView iv_bt = helper.getView(com.nordenor.chashangcheng.R.id.img_bt);
        iv_bt.getLayoutParams().width = itemWidth;
        iv_bt.getLayoutParams().height = itemWidth - QMUIDisplayHelper.dp2px(context, 1);

        String headImage = shopBean.getPicurl();
        // A null or empty avatar path skips the network load and shows the default head drawable.
        if (!TextUtils.isEmpty(headImage)) {
            GlideImageUtils.loadImage(context, UrlUtils.toOssUrl(headImage + AppConstants.ossThumb100), iv_head, com.nordenor.chashangcheng.R.drawable.img_head_moren);
        } else {
            iv_head.setImageResource(com.nordenor.chashangcheng.R.drawable.img_head_moren);
        }


        // The guards pass "" for any slot with no product, so one product fills only the large
        // image; products after the third are never shown. The large slot appends ossThumb500 and
        // the small ones ossThumb200 before the OSS URL conversion.
        GlideImageUtils.loadGifOrImage(context, goodList.size() >= 1 ? UrlUtils.toOssUrl(goodList.get(0).getPicurl() + AppConstants.ossThumb500) : "", iv_left); //大图
        GlideImageUtils.loadGifOrImage(context, goodList.size() >= 2 ? UrlUtils.toOssUrl(goodList.get(1).getPicurl() + AppConstants.ossThumb200) : "", iv_top);
        GlideImageUtils.loadGifOrImage(context, goodList.size() >= 3 ? UrlUtils.toOssUrl(goodList.get(2).getPicurl() + AppConstants.ossThumb200) : "", iv_bt);


        helper.setText(com.nordenor.chashangcheng.R.id.shopName, shopBean.getShopName());
        String shopCtx = shopBean.getShopDescript();
        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so an
        // empty or null description hides the whole main-business row.
        if (TextUtils.isEmpty(shopCtx)) {
            helper.setGone(com.nordenor.chashangcheng.R.id.ly_main_business, false);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.ly_main_business, true);
            helper.setText(com.nordenor.chashangcheng.R.id.shopCtx, shopCtx);
        }
        // Every badge is set explicitly in both branches, so a recycled holder never keeps the
        // badge state of the item it showed before.
        if (shopBean.getShopType() == 3) {
            helper.setGone(com.nordenor.chashangcheng.R.id.tvPingPai, true);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.tvPingPai, false);
        }
        // The literal comes first, so a null state hides the badge instead of throwing.
        if ("2".equals(shopBean.getState())) {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_renzheng, true);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_renzheng, false);
        }
        if (shopBean.getVIP() > 0) {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_vip, true);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_vip, false);
        }
        // Any positive money shows the img_baozhengjin badge; for example 0.01 shows it and 0.0
        // hides it.
        if (shopBean.getMoney() > 0.0) {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_baozhengjin, true);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_baozhengjin, false);
        }
        // Only the three product images are registered; taps elsewhere on the card go to no child
        // listener.
        helper.addOnClickListener(com.nordenor.chashangcheng.R.id.img_left,com.nordenor.chashangcheng.R.id.img_top,com.nordenor.chashangcheng.R.id.img_bt);

    }

    /**
     * The id is the adapter position, so it does not follow an item when items are inserted or
     * moved.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
