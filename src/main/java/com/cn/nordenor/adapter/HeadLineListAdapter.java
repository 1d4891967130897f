/*
 * Binds headline order entries to list rows. Each row shows the order number, the news title (or a
 * fixed fallback title when it is empty) and a thumbnail of the news picture. A status button and
 * label change depending on whether the entry's status is 2. Clicks on the whole row, the delete
 * view and the status button are registered as child clicks, so the owning screen decides what
 * each one does.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * 功能描述: 头条订单列表适配器
 */
public class HeadLineListAdapter extends BaseQuickAdapter<HeadLineOrderListBean.ListBean, BaseViewHolder> {
    private final Context context;

    public HeadLineListAdapter(Context context) {
        // No initial data list is passed, so rows appear only once data is set on the adapter.
        super(R.layout.item_headline_order, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineOrderListBean.ListBean item) {
        helper.setText(R.id.tv_num, "订单编号:" + item.getOrdersn())
                .setText(R.id.tv_title, TextUtils.isEmpty(item.getNews_title()) ? "文章标题" : item.getNews_title());

        GlideImageUtils.loadImageWithSize(context, UrlUtils.buildImageUrl(item.getNews_picurl(), AppConstants.ossThumb200), (ImageView) helper.getView(R.id.iv_goods), R.drawable.place_small);
        TextView btn_status = helper.getView(R.id.btn_status);
        TextView tv_status = helper.getView(R.id.tv_status);
        //2：已发布
        if (item.getStatus() == 2) {
            // Only status 2 gets the red preview button and the blue label, and every other value
            // takes the else branch. Both branches set text, background and colour, so a recycled
            // row never keeps the other state's look.
            btn_status.setText("预览");
            btn_status.setBackgroundResource(R.drawable.shape_red_5);
            tv_status.setText("已发布");
            tv_status.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.blue));
        } else {
            btn_status.setText("编辑中");
            btn_status.setBackgroundResource(R.drawable.shape_radius_5_8c);
            // The pub_date string is parsed with pattern "yyyy-MM-dd HH:mm:ss" and then
            // reformatted as "yyyy-MM-dd". This drops the time of day before the suffix is
            // appended.
            tv_status.setText(DateUtil.formatMillis("yyyy-MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getPub_date())) + "发布");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_C74E50));
        }
        helper.addOnClickListener(R.id.ly_item, R.id.tv_delete, R.id.btn_status);
    }

}
