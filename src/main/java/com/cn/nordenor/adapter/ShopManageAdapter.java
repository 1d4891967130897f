/*
 * Binds products in a shop-management list where a single status, fixed at construction, applies
 * to every row. convert loads the thumbnail and sets the name, member price and activity price. It
 * relabels the two action views according to status and shows the buy and comment counts. Five
 * child views are registered for child clicks so the host can tell which control was tapped for
 * which item.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;

public class ShopManageAdapter extends BaseQuickAdapter<ShopManageDataBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * 1 or 2 selects the action labels, and any other value hides both action views.
     */
    private int status;
    public ShopManageAdapter(int layoutResId, Context context,int status) {
        super(layoutResId, null);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopManageDataBean.ListBean bean) {
        //商品图片
        ImageView img = holder.getView(R.id.img);
        ImageLoader.loadThumbnailImage(context, img, "https://img.shop.example/", bean.getPicurl(), ImageLoader.SIZE_300);

        //商品名字
        holder.setText(R.id.tvTitle,bean.getProductname());
        //商品会员价格
        holder.setText(R.id.tvPirce, "¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));
        //商品活动价
        holder.setText(R.id.tvactivityPirce, "¥ " + CommonUtils2.formatPrice(bean.getActivityprice()));

        bean.getIsonsale();

        //商品的状态 1 上架 2 下架
        // The same two views change role by status. Status 1 offers delist and share; status 2
        // offers relist and delete.
        if (status ==1){//上架
            holder.setText(R.id.tv_4,"下架商品");
            holder.setText(R.id.share,"分享商品");
        }else  if (status ==2){//下架
            holder.setText(R.id.tv_4,"上架商品");
            holder.setText(R.id.share,"删除商品");
        } else{
            // Status is fixed for the whole adapter, so every row takes the same branch and the
            // hidden views never need showing again.
            holder.setGone(R.id.tv_4,false);
            holder.setGone(R.id.share,false);
        }
        //设置评论，买家数
        holder.setText(R.id.tvNum,bean.getBuycount() + "人付款  " + bean.getCommentscount() + "评价   ");


        holder.addOnClickListener(R.id.tvcompile);
        holder.addOnClickListener(R.id.share);
        holder.addOnClickListener(R.id.tv_4);
        holder.addOnClickListener(R.id.tv_2);
        holder.addOnClickListener(R.id.lin_view);


    }


}
