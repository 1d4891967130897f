/*
 * Lists blocked users with an avatar thumbnail and a nickname. Each row's remove control is
 * exposed as a child click so the host can act on it.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.BlackListModel;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListModel.DataBean.ListBean,BaseViewHolder> {


    private Context context;

    public BlackListAdapter(int layoutResId, List<BlackListModel.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListModel.DataBean.ListBean item) {

        // The thumbnail is requested at ImageLoader.SIZE_100 from head_url, combined with a fixed
        // storage base address.
        ImageLoader.loadThumbnailImage(context, (ImageView) helper.getView(R.id.img), "https://img-storage.example/",item.getHead_url(),ImageLoader.SIZE_100);
        helper.setText(R.id.tvName, item.getNickname());

        // A tap on rel_remove reaches the host's child-click listener together with this row's
        // position.
        helper.addOnClickListener(R.id.rel_remove);
    }
}
