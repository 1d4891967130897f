/*
 * Renders a shop's post list, one row per ArticleListBean.ListBean, filling the time, title, view,
 * comment and like counts from the bean. The picUrl field, a JSON array of image paths, drives a
 * nested RecyclerView that is rebuilt on each bind with a ShopArticleItemAdapter. Several images
 * lay out as a three-column grid of squares, and a single image spans the row at a fixed height.
 * The itemDecoration field is shared by every row and is cleared and re-added as rows are bound.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情中的帖子列表
 */
public class ShopArticleListItemAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * Holds the last grid spacing created by convert, so the next bind of a recycled row can
     * remove it before deciding whether to add one.
     */
    private SpaceItemDecoration itemDecoration;

    public ShopArticleListItemAdapter(Context context) {
        super(R.layout.item_shop_article_list_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
        // The server time arrives as yyyy-MM-dd HH:mm:ss text and is shown as month, day, hour and
        // minute. The counts are concatenated into strings so that setText treats them as text
        // rather than as resource ids.
        helper.setText(R.id.tv_time, DateUtil.formatMillis("MM月dd日 HH:mm", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getInfoDateTime())))
                .setText(R.id.tv_title, item.getInfoTitle())
                .setText(R.id.tv_look, item.getInfoHits() + "浏览")
                .setText(R.id.tv_commnet, item.getInfoCommentCount() + "")
                .setText(R.id.tv_praise, item.getInfoLikeCount() + "");

        String picUrl = item.getPicUrl();
        RecyclerView rv_item = helper.getView(R.id.rv_item);
        rv_item.setHasFixedSize(true);
        rv_item.setNestedScrollingEnabled(false);
        // The reset runs before any early exit, so a recycled row that now has no images shows
        // neither the old spacing nor the old pictures.
        rv_item.removeItemDecoration(itemDecoration);
        rv_item.setAdapter(null);
        if (!TextUtils.isEmpty(picUrl)) {
            List<String> picList = GsonUtils.fromJson2(picUrl, new TypeToken<ArrayList<String>>() {
            }.getType());

            if (picList != null && picList.size() > 0) {
                final List<LocalMedia> mediaList = new ArrayList<>();
                for (int j = 0; j < picList.size(); j++) {
                    LocalMedia localMedia = new LocalMedia();
                    String s = picList.get(j);
                    localMedia.setPath(UrlUtils.toOssUrl(s));
                    mediaList.add(localMedia);
                }
                int picWidth,picHeight;
                if (picList.size() > 1) {  //多图展示为九宫格
                    rv_item.setLayoutManager(new GridLayoutManager(context, 3));
                    if (rv_item.getItemDecorationCount() == 0) {
                        //设置分割线空隙
                        itemDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), 0, false, 1);
                        rv_item.addItemDecoration(itemDecoration);
                    }
                    // Three square cells share the width left after 20 dp margins on both sides
                    // and two 4 dp gaps; at 1080 px wide and density 3, (1080 - 144) / 3 gives 312
                    // px.
                    picWidth = (QMUIDisplayHelper.getScreenWidth(context)
                            - QMUIDisplayHelper.dp2px(context, 20 * 2 + 4 * 2))/3;
                    picHeight = picWidth;
                } else {
                    // A single picture gets the full width less the margins and a fixed height of
                    // 200 dp, which is 600 px at density 3.
                    picWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context,20*2);
                    picHeight = QMUIDisplayHelper.dp2px(context,200);
                    rv_item.setLayoutManager(new GridLayoutManager(context, 1));
                }

                ShopArticleItemAdapter adapter = new ShopArticleItemAdapter(context,picWidth,picHeight);
                adapter.setNewData(picList);
                rv_item.setAdapter(adapter);

                //触摸事件转交给条目视图处理
                rv_item.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning the row's own result means that when the row consumes a touch,
                        // the nested list never handles it, so a tap on an image acts as a tap on
                        // the post.
                        return helper.itemView.onTouchEvent(event);
                    }
                });
            }
        }
    }
}
