/*
 * Binds market rows, each showing the market name and an icon drawable that the bean itself
 * provides.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MarKetInfoBean;

import java.util.List;

public class MarketInfoAdapter extends BaseQuickAdapter<MarKetInfoBean,BaseViewHolder> {
    public MarketInfoAdapter(List<MarKetInfoBean> data) {
        super(R.layout.item_market_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarKetInfoBean item) {
        helper.setText(R.id.tv_name, item.getMarketName());
        // The icon is taken as a Drawable straight from the bean, not loaded from a url or a
        // resource id.
        helper.setImageDrawable(R.id.iv_icon,item.getAppIcon());
    }
}
