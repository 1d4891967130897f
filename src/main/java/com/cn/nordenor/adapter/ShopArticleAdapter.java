/*
 * Shows articles grouped by day. Each row is a map whose "time" entry is a yyyy-MM-dd date and
 * whose "data" entry is a JSON array of article beans. The row renders a weekday-and-year heading
 * over a nested article list. Tapping an article opens the web-view activity with its URL, and
 * articles with an empty URL do nothing.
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
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopArticleAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private Context context;

    protected ShopArticleAdapter() {
        super(R.layout.item_shop_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // The context is taken from the row view on each bind, and the click listener reads the
        // field again when it fires.
        context = helper.itemView.getContext();


        String time = item.get("time");
        String strData = item.get("data");

        // The anonymous TypeToken subclass keeps the ArrayList element type, so Gson builds typed
        // article beans.
        List<ArticleListBean.ListBean> listBeans = GsonUtils.fromJson2(strData, new TypeToken<ArrayList<ArticleListBean.ListBean>>() {
        }.getType());

        // The date is parsed twice with the same pattern, once for the weekday text and once for
        // the four-digit year; the heading is the weekday, two spaces, then the year.
        String dateByDateStr = DateUtil.formatWeekday(DateUtil.parseDate("yyyy-MM-dd", time));
        String year = DateUtil.formatMillis("yyyy", DateUtil.parseDate("yyyy-MM-dd", time));
        String s = dateByDateStr + "  " + year;
        helper.setText(R.id.tv_year, s);


        RecyclerView rvArticle = helper.getView(R.id.rv_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // list; fixed size tells RecyclerView that item changes do not resize it.
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setHasFixedSize(true);
        ShopArticleListItemAdapter shopArticleListItemAdapter = new ShopArticleListItemAdapter(context);
        shopArticleListItemAdapter.setNewData(listBeans);
        rvArticle.setAdapter(shopArticleListItemAdapter);

        shopArticleListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped article is looked up in the inner adapter's own data, not in the
                // outer row's map.
                String url = shopArticleListItemAdapter.getData().get(position).getUrl();
                if (TextUtils.isEmpty(url)) return;
                Intent intent = new Intent(context, AboutUsWebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);


            }
        });

    }

}
