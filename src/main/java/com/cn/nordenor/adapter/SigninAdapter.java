/*
 * Lists account change records, in one of two modes chosen by type: 0 shows rank points, and any
 * other value shows user money as a styled price span. Each row shows the description, the time
 * and the amount. Kind 1 records are income, shown with a "+ " prefix in AppRed; all other kinds
 * use color_02c951. Money entries that are not income get a "- " prefix, while point entries that
 * are not income show the raw value with no prefix added.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.utils.CommonUtils;

import java.util.List;

public class SigninAdapter extends BaseQuickAdapter<SignInBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * 0 selects rank points; any other value selects user money.
     */
    private int type;

    public SigninAdapter(int type, @LayoutRes int layoutResId, @Nullable List<SignInBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;


    }

    @Override
    protected void convert(BaseViewHolder helper, SignInBean.ListBean item) {
        // A null or empty description is shown as an empty string.
        String content = TextUtils.isEmpty(item.getChange_desc()) ? "" : item.getChange_desc();
        helper.setText(R.id.tvTtitle, content);
        helper.setText(R.id.tvTime, item.getChange_time());
        int kind = item.getKind();//1收入，其他支出
        TextView tvjifen = helper.getView(R.id.tvjifen);
        if (kind == 1) {
            //用户积分
            if (type == 0) {
                tvjifen.setText("+ " + item.getRank_points());
            } else {//元
                tvjifen.setText(CommonUtils.buildPriceSpan(context, "+ ", item.getUser_money(), 12, 16, false));
            }
            tvjifen.setTextColor(context.getResources().getColor(R.color.AppRed));
        } else {
            if (type == 0) {
                // With no prefix added, any minus sign on spent points has to come from the value
                // itself.
                tvjifen.setText("" + item.getRank_points());
            } else {
                tvjifen.setText(CommonUtils.buildPriceSpan(context, "- ", item.getUser_money(), 12, 16, false));
            }

            tvjifen.setTextColor(context.getResources().getColor(R.color.color_02c951));
        }
    }
}
