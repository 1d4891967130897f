/*
 * Lists bargaining helpers: an avatar with 4dp side margins, the user's name, and the amount each
 * helper cut, shown as "砍掉X元".
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;

public class BarGainRecordAdapter extends BaseQuickAdapter<BafgainBean.BargainingrecordBean, BaseViewHolder> {

    private final Context context;

    public BarGainRecordAdapter(Context context) {
        super(R.layout.item_bargain_record, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BafgainBean.BargainingrecordBean item) {
        NiceImageView imageView = helper.getView(R.id.iv_avatar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // 4dp is converted to pixels for the screen density and applied to the left and right
        // margins only.
        int dpValue = QMUIDisplayHelper.dp2px(context, 4);
        layoutParams.leftMargin=layoutParams.rightMargin=dpValue;
        helper.setText(R.id.tv_nickname, item.getUsername())
                .setText(R.id.tv_bargain, "砍掉" + item.getAmount() + "元");
        // The avatar path goes through toOssUrl before loading, the same as in the other list
        // adapters.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), imageView);
    }
}
