/*
 * Binds recharge records: a title line joined with the payment name, the add time, and the paid
 * amount formatted with a currency sign and unit.
 */
package com.cn.nordenor.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.utils.CommonUtils2;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
        // An empty or null title becomes "", so a record with no title shows " - " followed by the
        // pay name.
        helper.setText(R.id.tv_title,(TextUtils.isEmpty(item.getTitle())?"":item.getTitle()) +" - "+item.getPay_name())
                .setText(R.id.tv_time,item.getAddtime())
                .setText(R.id.tv_price,"¥"+CommonUtils2.formatPrice(item.getMoney_paied())+"元");
    }
}
