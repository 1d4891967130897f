/*
 * Binds the saved shops list. Each row shows the shop name, its avatar as a 100-size thumbnail,
 * and a check mark shown only in edit mode. When the shop has products, a four-column strip of
 * product images is shown too. Tapping a product image opens the product details screen with that
 * product's id, and taps on the check mark go to the item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.decoration.MyDefaultItemAnimator;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 收藏店铺adapter
 */

public class CollectShopAdapter extends BaseQuickAdapter<CollectShopModel, BaseViewHolder> {

    private final Context context;
    private boolean editMode = false;
    /**
     * The width and height in pixels of each product image. They are shared by all rows and passed
     * to every inner ImageAdapter.
     */
    private int imageWidth, imageHeight;

    public CollectShopAdapter(Context mContext) {
        super(R.layout.layout_collect_recy_item, null);
        this.context = mContext;
        // Screen width minus 130 dp, split over four columns. On a 1080 px screen at density 3,
        // 130 dp is 390 px, so each image gets (1080 - 390) / 4 = 172 px after integer division.
        imageWidth = imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 130)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectShopModel item) {
        baseViewHolder.setGone(R.id.iv_check, editMode);
        baseViewHolder.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.sel_check : R.drawable.sel_nor);

        baseViewHolder.setText(R.id.tvName, item.getShopName());

        String avatar = item.getPicurl();
        String ossUrl = UrlUtils.buildImageUrl(avatar, AppConstants.ossThumb100);
        GlideImageUtils.loadGifOrImage(context, ossUrl, baseViewHolder.getView(R.id.img));

        List<CollectShopModel.ListBean> products = item.getList();
        if (products != null && products.size() > 0) {
            baseViewHolder.setGone(R.id.ly_product, true);
            RecyclerView rvPic = baseViewHolder.getView(R.id.rv_pic);

            rvPic.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            rvPic.setNestedScrollingEnabled(false);
            rvPic.setItemAnimator(new MyDefaultItemAnimator());
            rvPic.setLayoutManager(new GridLayoutManager(context, 4));//一个界面展示4个图片
            // A recycled row keeps its decorations, so the 4 dp spacing is added only once per
            // RecyclerView instead of piling up on every bind.
            if (rvPic.getItemDecorationCount() == 0) {
                rvPic.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), 0, false, 1));
            }

            // A new inner adapter is made per bind, carrying this row's products and the current
            // image size.
            ImageAdapter imageAdapter = new ImageAdapter(context, products, AppConstants.ossThumb100, imageWidth, imageHeight);
            rvPic.setAdapter(imageAdapter);

            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CollectShopModel.ListBean listBean = imageAdapter.getData().get(position);

                    Intent intent = new Intent(context, ProductdetailsActivity.class);
                    intent.putExtra("id", listBean.getId());
                    context.startActivity(intent);
                }
            });

        } else {
            // A null or empty product list hides the whole product area.
            baseViewHolder.setGone(R.id.ly_product, false);
        }

        baseViewHolder.addOnClickListener(R.id.iv_check);
    }

    /**
     * Replaces the edit flag and the image size together, then rebinds every row, so the new size
     * reaches the inner adapters created during rebinding.
     */
    public void setEditModeAndImageSize(boolean editMode, int imageWidth, int imageHeight) {
        this.editMode = editMode;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        notifyDataSetChanged();
    }

}
