/*
 * Binds promotion records: the view count when there is one, paid or unpaid status in its color,
 * the product name, a title and image whose format depends on the promotion type given at
 * construction, and the validity period. The row and its delete view are registered for child
 * clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class BabyPromoteListAdapter extends BaseQuickAdapter<BabyPromoteListBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * 1 means keyword promotion; any other value is treated as a home-page recommendation.
     */
    private final int promoteType;

    public BabyPromoteListAdapter(Context context, int promoteType) {
        super(R.layout.item_babypromote_list_item, null);
        this.context = context;
        this.promoteType = promoteType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyPromoteListBean.ListBean item) {

        // A null or empty hits value hides the view-count label instead of showing it with no
        // number.
        if(TextUtils.isEmpty(item.getHits())){
            helper.setGone(R.id.tv_look,false);
        }else {
            helper.setGone(R.id.tv_look,true);
            helper.setText(R.id.tv_look,"广告浏览量："+item.getHits());
        }
        // pay_status 0 shows "unpaid" in AppRed; any other value counts as paid and uses
        // color_4375f1.
        helper.setText(R.id.tvStatus, item.getPay_status() == 0 ? "未支付" : "已支付");
        helper.setTextColor(R.id.tvStatus, context.getResources().getColor(item.getPay_status() == 0 ? R.color.AppRed : R.color.color_4375f1));
        helper.setText(R.id.tvName, item.getProductname());
        if (promoteType == 1) { //商品关键词推广
            helper.setText(R.id.tvTitle, "关键词：" + item.getKeyword() + "-" + item.getTitle());
            // Keyword rows load the 200 thumbnail variant at 70dp; the other branch loads the full
            // image at 100dp.
            GlideImageUtils.loadImageToFile(context, UrlUtils.toOssUrl(item.getPicurl()) + AppConstants.ossThumb200, (ImageView) helper.getView(R.id.img),QMUIDisplayHelper.dp2px(context, 70));
        } else { //首页推荐商品推广
            helper.setText(R.id.tvTitle, "推广位置：" + item.getTitle());
            GlideImageUtils.loadImageToFile(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.img), QMUIDisplayHelper.dp2px(context, 100));
        }
        // Only the first ten characters of each date are kept, so a value in the form yyyy-MM-dd
        // followed by a time shows as yyyy-MM-dd; each date needs at least ten characters.
        helper.setText(R.id.tvTime, "有效期 " + item.getStartdate().substring(0, 10) + " 至 " + item.getEnddate().substring(0, 10));

        helper.addOnClickListener(R.id.lin_view, R.id.tv_delete);
    }
}
