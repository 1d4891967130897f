/*
 * Binds system messages into rows with a thumbnail, title, content text, a date and an unread dot.
 * The image path is passed with a fixed base address and size to ImageLoader; the date comes from
 * a seconds timestamp converted to milliseconds.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.DateUtil;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.ListBean, BaseViewHolder> {
    private Context context;

    public SystemMsgAdapter(Context context) {
        super(R.layout.layout_system_msg_recy_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.ListBean item) {
        String url = item.getUrl();
        // A null path becomes an empty string before it reaches the loader.
        if (url == null) {
            url = "";
        }
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img),
                "https://img.shop.example/", url, ImageLoader.SIZE_300);
        helper.setText(R.id.shipno, item.getContent());
        helper.setText(R.id.tvName, item.getTitle());
        String beginTIme = "";

        long timestamp = item.getTimestamp();
        // When the timestamp is 0 tvTime is not set on this bind; a value such as 1700000000
        // seconds becomes 1700000000000 milliseconds before formatting.
        if (timestamp != 0) {
            // timestamp is in seconds
            beginTIme = DateUtil.formatMillis("yyyy-MM-dd", timestamp * 1000);
            helper.setText(R.id.tvTime, beginTIme);
        }
        // The dot is shown for any read status other than 1.
        helper.setVisible(R.id.iv_dot,item.getReadstatus() != 1);
        helper.addOnClickListener(R.id.lin_view);
    }
}
