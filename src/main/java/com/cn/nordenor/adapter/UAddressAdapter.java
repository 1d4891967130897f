/*
 * Shows each address entry's short name on the btn_address view using the fixed item_u_address row
 * layout; the list starts empty.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UAddressBean;

public class UAddressAdapter extends BaseQuickAdapter<UAddressBean, BaseViewHolder> {
    public UAddressAdapter() {
        super(R.layout.item_u_address, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UAddressBean item) {
        // Only the short name is bound; no click view is registered here.
        helper.setText(R.id.btn_address, item.getShortname());
    }
}
