/*
 * Binds the caller's category-top ad orders into rows with a title, a view count, a picture, the
 * linked product, the payment state and the validity period. Two controls in each row are
 * registered for child clicks so that the caller can open or delete an order.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

//分类置顶
public class ClassificationOfSetTopAdapter extends BaseQuickAdapter<AdOrderListBean.ListBean, BaseViewHolder> {
    private Context context;

    public ClassificationOfSetTopAdapter(Context context) {
        super(R.layout.layout_class_fication_of_set_top_recy_item_view, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdOrderListBean.ListBean item) {
        // The title is built as title, colon, category name, hyphen, position.
        helper.setText(R.id.tvTitle, item.getTitle() + ":" + item.getCategoryname() + "-" + item.getWeizhi());

        // Both views are hidden first. The picture is shown again after loading, but the unpaid
        // label stays hidden in every row.
        helper.setGone(R.id.img, false);
        helper.setGone(R.id.tvUnpaid, false);
        String hits = item.getHits();
        // An empty or null hit count hides the view-count line instead of showing an empty label.
        if (TextUtils.isEmpty(hits)) {
            helper.setGone(R.id.tv_look, false);
        } else {
            helper.setGone(R.id.tv_look, true);
            helper.setText(R.id.tv_look, "广告浏览量：" + hits);
        }
       ImageLoader.loadThumbnailImage(context,(NiceImageView) helper.getView(R.id.img),"https://images.example/",item.getPicurl(),ImageLoader.SIZE_300);
        helper.setGone(R.id.img, true);

        // A product id of 0 shows a "no item set" label in place of a product name.
        if (item.getProductId() == 0) {
            helper.setText(R.id.tvName, "未设置宝贝");
        } else {
            helper.setText(R.id.tvName, item.getProductname());
        }

        // Only a pay status of 0 counts as unpaid and gets the red colour. Every other value shows
        // as paid with the other colour.
        helper.setText(R.id.tvStatus, item.getPay_status() == 0 ? "未支付" : "已支付");
        helper.setTextColor(R.id.tvStatus, context.getResources().getColor(item.getPay_status() == 0 ? R.color.AppRed : R.color.color_4375f1));
        // As in the title, each date string must be at least ten characters long, or substring
        // throws.
        helper.setText(R.id.tvTime, "有效期 " + item.getStartdate().substring(0, 10) + " 至 " + item.getEnddate().substring(0, 10));

        helper.addOnClickListener(R.id.lin_view,R.id.tv_delete);

    }
}
