/*
 * Binds the open group-buy entries on a product page. Each row shows the starter's nickname and
 * avatar, a countdown to the group's end time, and a button whose text depends on whether the
 * current user started that group. Taps on the button go to the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;

import java.util.List;

public class GroupScrollItemAdapter extends BaseQuickAdapter<ProductDetailBean.PintuanlistBean, BaseViewHolder> {
    private Context context;


    public GroupScrollItemAdapter(Context context, List<ProductDetailBean.PintuanlistBean> data) {
        super(R.layout.item_group_list_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductDetailBean.PintuanlistBean data) {
        // Remaining time is the parsed end time minus now in milliseconds; it is computed only
        // when the row binds, so the text stays fixed until the row is bound again.
        long mill = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", data.getEndtime()) - System.currentTimeMillis();
        String endTime = DateUtil.formatDuration(mill);
        // The numeric user id is turned into a string so it can be compared with the id held in
        // UserPrefs.
        String value = data.getUserid() + "";
        baseViewHolder.setText(R.id.tv_nickname, data.getNickname())
                .setText(R.id.tv_time, "还差1人 距结束" + endTime);
        ImageView img = baseViewHolder.getView(R.id.iv_group_1);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(data.getHead_url()), img);
        // The group's starter sees 邀请好友 (invite friends); anyone else sees 参与拼团 (join the group).
        if ((value).equals(UserPrefs.getUserId())) {
            baseViewHolder.setText(R.id.tv_btn_group, "邀请好友");
        } else {
            baseViewHolder.setText(R.id.tv_btn_group, "参与拼团");
        }
        baseViewHolder.addOnClickListener(R.id.tv_btn_group);
    }
}
