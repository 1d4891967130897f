/*
 * Binds one shop card per item from the DailyGoodShopListModel data: avatar, name, description,
 * four badges and three product images. The layout id is chosen by the caller. Widths are computed
 * once in the constructor from the screen width. Each bind sizes and loads the images in the same
 * way as the store adapter. Unlike the store adapter, the shop row lin_shop is also registered as
 * a child click, and the description is always written rather than hidden when empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.bean.DailyGoodShopListModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class DailyGoodshopListAdapter extends BaseQuickAdapter<DailyGoodShopListModel.DataBeanX.ListBean, BaseViewHolder> {
    private Context context;
    private int flag;
    /**
     * One third of the screen width less 44dp; the large image is twice this and each small image
     * once.
     */
    private final int itemWidth;
    private final int spacing;

    /**
     * layoutId must contain every view id used in convert, since the holder looks them up by id.
     */
    public DailyGoodshopListAdapter(int layoutId, Context context, int flag) {
        super(layoutId, null);
        this.context = context;
        this.flag = flag;
        this.itemWidth = (QMUIDisplayHelper.getScreenWidth(context)
                - QMUIDisplayHelper.dp2px(context, 44)) / 3;
        this.spacing = QMUIDisplayHelper.dp2px(context, 10);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyGoodShopListModel.DataBeanX.ListBean item) {
        //店铺信息
        QMUILinearLayout titleItem = helper.getView(com.nordenor.chashangcheng.R.id.ly_parent);
        // Shadow elevation 2 with alpha 0.8, which is stronger than the store adapter's 1 and 0.4.
        titleItem.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 2, 0.8f);

        QMUILinearLayout goodView = helper.getView(com.nordenor.chashangcheng.R.id.ly_goods);
        goodView.setRadius(spacing);

        // Requires a non-empty shopinfo list; get(0) throws on an empty one.
        DailyGoodShopListModel.DataBeanX.ListBean.ShopinfoBean shopBean = item.getShopinfo().get(0);
        List<DailyGoodShopListModel.DataBeanX.ListBean.ProlistBean> goodList = item.getProlist();

        ImageView iv_head = helper.getView(com.nordenor.chashangcheng.R.id.img_head);
        ImageView iv_left = helper.getView(com.nordenor.chashangcheng.R.id.img_left);
        // With itemWidth 316 this makes the large image 632 by 632 and each small image 316 wide.
        iv_left.getLayoutParams().width = itemWidth * 2;
        iv_left.getLayoutParams().height = itemWidth * 2;
        ImageView iv_top = helper.getView(com.nordenor.chashangcheng.R.id.img_top);
        iv_top.getLayoutParams().width = itemWidth;
        // Each small image loses dp2px(context, 1) in height, so the two together fall short of
        // the large image's height.
        iv_top.getLayoutParams().height = itemWidth - QMUIDisplayHelper.dp2px(context, 1);
        ImageView iv_bt = helper.getView(com.nordenor.chashangcheng.R.id.img_bt);
        iv_bt.getLayoutParams().width = itemWidth;
        iv_bt.getLayoutParams().height = itemWidth - QMUIDisplayHelper.dp2px(context, 1);

        String headImage = shopBean.getPicurl(); //头像
        // A null or empty path shows the default head drawable without starting a load.
        if (!TextUtils.isEmpty(headImage)) {
            GlideImageUtils.loadImageWithSize(context, UrlUtils.toOssUrl(headImage + AppConstants.ossThumb100), iv_head, com.nordenor.chashangcheng.R.drawable.img_head_moren);
        } else {
            iv_head.setImageResource(com.nordenor.chashangcheng.R.drawable.img_head_moren);
        }


        // Missing products give "" for their slot, and only indexes 0 to 2 are read, however long
        // prolist is.
        GlideImageUtils.loadGifOrImage(context, goodList.size() >= 1 ? UrlUtils.toOssUrl(goodList.get(0).getPicurl() + AppConstants.ossThumb500) : "", iv_left); //大图
        GlideImageUtils.loadGifOrImage(context, goodList.size() >= 2 ? UrlUtils.toOssUrl(goodList.get(1).getPicurl() + AppConstants.ossThumb200) : "", iv_top);
        GlideImageUtils.loadGifOrImage(context, goodList.size() >= 3 ? UrlUtils.toOssUrl(goodList.get(2).getPicurl() + AppConstants.ossThumb200) : "", iv_bt);


        helper.setText(com.nordenor.chashangcheng.R.id.shopName, shopBean.getShopName());
        // Written unconditionally, so an empty description leaves the shopCtx text empty but still
        // visible.
        helper.setText(com.nordenor.chashangcheng.R.id.shopCtx, shopBean.getShopDescript());

        // The shop row and all three images reach the host through the adapter's child-click
        // listener.
        helper.addOnClickListener(com.nordenor.chashangcheng.R.id.lin_shop);

        helper.addOnClickListener(com.nordenor.chashangcheng.R.id.img_left);
        helper.addOnClickListener(com.nordenor.chashangcheng.R.id.img_top);
        helper.addOnClickListener(com.nordenor.chashangcheng.R.id.img_bt);

        // setGone's second argument means visible, so each badge shows only when its condition
        // holds and is hidden otherwise.
        if (shopBean.getShopType() == 3) {
            helper.setGone(com.nordenor.chashangcheng.R.id.tvPingPai, true);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.tvPingPai, false);
        }
        // Comparing from the literal side keeps a null state from throwing; only exactly "2" shows
        // img_renzheng.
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
        if (shopBean.getMoney() > 0.0) {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_baozhengjin, true);
        } else {
            helper.setGone(com.nordenor.chashangcheng.R.id.img_baozhengjin, false);
        }

    }

}
