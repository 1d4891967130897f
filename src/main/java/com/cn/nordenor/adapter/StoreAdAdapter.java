/*
 * Binds shop advertisement cards laid out two across. The first shop-info entry fills the name,
 * avatar and badge icons. A nested 2-column grid of StoreAdProductAdapter shows the ad's products,
 * and tapping one opens ProductdetailsActivity with that product's id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class StoreAdAdapter extends BaseQuickAdapter<StoreAdBean.RecommendBean, BaseViewHolder> {

    private final Context context;
    /**
     * Computed once in the constructor and applied to every card.
     */
    private final int itemWidth;

    public StoreAdAdapter(Context context) {
        super(R.layout.item_store_ad, null);
        this.context = context;
        // Half of the screen width minus 30 dp. For example, 1080 px at density 3 gives (1080 -
        // 90) / 2 = 495 px.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }

    // 店铺广告
    @Override
    protected void convert(BaseViewHolder holder, StoreAdBean.RecommendBean item) {
        // 设置ly_parent的宽度
        View layout = holder.getView(R.id.ly_parent);
        // Changes the existing LayoutParams in place instead of setting new ones, before the card
        // is laid out.
        layout.getLayoutParams().width = itemWidth;

        List<StoreAdBean.RecommendBean.ShopinfoBean> list = item.getShopinfo();
        // Without shop info, name, avatar and badges are left alone, so a recycled card keeps the
        // previous shop's values.
        if (list != null && list.size() > 0) {
            // Only the first entry is used; any more entries are ignored.
            StoreAdBean.RecommendBean.ShopinfoBean info = list.get(0);

            holder.setText(R.id.tv_shop_name, info.getShopName());

            // The thumbnail suffix is added after toOssUrl, unlike the sale adapter, which adds it
            // to the raw path.
            String avatar = UrlUtils.toOssUrl(info.getPicurl()) + AppConstants.ossThumb200;
            GlideImageUtils.loadGifOrImage(context,
                    avatar,
                    (ImageView) holder.getView(R.id.iv_avatar));

            // 品牌
            // Each badge is shown or hidden here according to the shop's attributes.
            holder.setGone(R.id.iv_pinpai, info.getShopType() == 3);

            // 认证
            // state is compared as a string, and "2".equals also covers a null state.
            holder.setGone(R.id.iv_renzheng, "2".equals(info.getState()));

            // 会员
            holder.setGone(R.id.iv_vip, info.getVIP() > 0);

            // 保证金
            holder.setGone(R.id.iv_baozheng, info.getMoney() > 0);

            // The last badge follows the isIsImportant flag.
            holder.setGone(R.id.iv_you, info.isIsImportant());

        }

        List<StoreAdBean.RecommendBean.ProlistBean> prolist = item.getProlist();

        RecyclerView recyclerView = holder.getView(R.id.rv_recommend);
        // The product grid gets a new layout manager and adapter on every bind; setHasFixedSize
        // lets the grid skip re-measuring itself when its content changes.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setHasFixedSize(true);
        StoreAdProductAdapter adapter = new StoreAdProductAdapter(context, prolist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that follow too quickly are dropped, so a double tap opens the detail
                // screen only once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The product is read from the clicked child adapter's data, not from the outer
                // list.
                StoreAdBean.RecommendBean.ProlistBean bean = (StoreAdBean.RecommendBean.ProlistBean) adapter.getData().get(position);
                int id = bean.getId();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }
}
