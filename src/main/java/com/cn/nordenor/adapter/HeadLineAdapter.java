/*
 * Binds headline groups. Each outer row shows the group's add time as its title and hosts a nested
 * HeadLineItemAdapter listing that group's articles. Before the inner adapter is created, the
 * first article is tagged item type 1 and the rest type 2, which is how the inner adapter gives
 * the first row its top layout. Tapping an article that has a URL opens it in
 * AboutUsWebViewActivity.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.utils.DateUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class HeadLineAdapter extends BaseQuickAdapter<HeadLineListBean.ListBeanX, BaseViewHolder> {

    private final Context context;

    public HeadLineAdapter(Context context) {
        super(R.layout.item_headline_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadLineListBean.ListBeanX listBeanX) {
        // The add time is parsed as yyyy-MM-dd HH:mm:ss and rewritten with 年, 月 and 日 after the
        // year, month and day.
        long time = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", listBeanX.getAddtime());
        String timeStr = DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", time);
        baseViewHolder.setText(R.id.tv_title, timeStr);
        List<HeadLineListBean.ListBeanX.ListBean> list = listBeanX.getList();
        if (null != list && list.size() > 0) {
            // Types must be set here, before the inner adapter binds, because it picks each row's
            // layout from them; a null or empty list is left as it is.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setItemType(1);
                } else {
                    list.get(i).setItemType(2);
                }
            }
        }

        QMUILinearLayout linearLayout = baseViewHolder.getView(R.id.ly_recycle);
        // 10 dp corner radius, with the shadow elevation and alpha as given.
        linearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 10, 0.2f);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // A new inner adapter and click listener are created on every bind of the outer row.
        HeadLineItemAdapter itemAdapter = new HeadLineItemAdapter(context, list);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The URL is read from the inner adapter's data at the tapped index; a null or
                // empty URL does nothing, and any other opens the web activity with it as the url
                // extra.
                String url = itemAdapter.getData().get(i).getUrl();
                if (TextUtils.isEmpty(url)) return;
                context.startActivity(new Intent(context, AboutUsWebViewActivity.class).putExtra("url", url));
            }
        });

    }
}
