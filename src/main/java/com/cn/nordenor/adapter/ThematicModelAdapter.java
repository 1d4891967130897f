/*
 * Renders each module as a rounded card with an optional main-tag strip, a header area and a
 * nested three-column product grid. Position 0 is controlled by showFirstHeader, and every later
 * position by showOtherHeader. A shown header loads the module's background image into the card,
 * falling back to the AppBg color if loading fails. Each bind builds a new grid layout manager and
 * a new ThematicRecommendAdapter over the module's product list. Tapping a product opens
 * ProductdetailsActivity with the product id, while the go button is reported as a child click.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class ThematicModelAdapter extends BaseQuickAdapter<ThematicHomeBean.ListBeanXX, BaseViewHolder> {
    private final Context hostContext;
    /**
     * Decides whether the block at position 0 shows its title bar and loads its background image.
     */
    private boolean showFirstHeader = true;
    private boolean showOtherHeader = true;
    private final int itemWidth;

    public ThematicModelAdapter(Context context) {
        super(R.layout.item_thematic_model, null);
        this.hostContext = context;

        itemWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20);
    }

    /**
     * This only stores the flag and does not refresh. The new value applies the next time position
     * 0 is bound.
     */
    public void setShowFirstHeader(boolean showFirstHeader) {
        this.showFirstHeader = showFirstHeader;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.ListBeanXX item) {
        String tag = item.getMainTag();

        String bgImgUrl = item.getBghome();

        List<ThematicHomeBean.ListBeanXX.ListBeanX> list = item.getList();

        QMUILinearLayout parentLayout = helper.getView(R.id.ly_parent);
        parentLayout.setRadius(QMUIDisplayHelper.dp2px(hostContext, 10));

        View lyTop = helper.getView(R.id.ly_top);

        // A null or empty main tag hides the whole top strip.
        if (TextUtils.isEmpty(tag)) {
            lyTop.setVisibility(View.GONE);
        } else {
            lyTop.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_main_tag, tag);
        }

        LinearLayout lyTitle = helper.getView(R.id.ly_title);

        if (helper.getLayoutPosition() == 0) {
            if (showFirstHeader) {
                // With BaseViewHolder, setGone(id, false) sets GONE. The first block therefore
                // never shows the go button, while later blocks pass true to show it.
                helper.setGone(R.id.btn_go, false);

                // The background loads asynchronously. On success the drawable becomes the card
                // background, and on failure the AppBg color is used instead.
                Glide.with(hostContext)
                        .asDrawable().load(UrlUtils.toOssUrl(bgImgUrl))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                parentLayout.setBackground(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                parentLayout.setBackgroundColor(hostContext.getResources().getColor(R.color.AppBg));
                            }
                        });

                lyTitle.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getColTitle()) ? "" : item.getColTitle())
                        .setText(com.tencent.qcloud.ugckit.R.id.tv_subtitle, (TextUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle()));
            } else {
                // When the first header is off, only the title bar is hidden. The background is
                // not reloaded and the title texts are not set.
                lyTitle.setVisibility(View.GONE);
            }
        } else {
            if (showOtherHeader) {
                Glide.with(hostContext)
                        .asDrawable().load(UrlUtils.toOssUrl(bgImgUrl))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                parentLayout.setBackground(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                parentLayout.setBackgroundColor(hostContext.getResources().getColor(R.color.AppBg));
                            }
                        });

                lyTitle.setVisibility(View.VISIBLE);

                // Later blocks with a header show the go button that position 0 hides.
                helper.setGone(R.id.btn_go, true);
            } else {
                lyTitle.setVisibility(View.GONE);
            }

            // For later positions, title and subtitle are set even when the title bar is hidden.
            // Null values become "".
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getColTitle()) ? "" : item.getColTitle())
                    .setText(com.tencent.qcloud.ugckit.R.id.tv_subtitle, (TextUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle()));
        }

        RecyclerView rv = helper.getView(R.id.rv_list);
        // A fresh three-column GridLayoutManager is created on every bind, replacing any manager
        // left on a recycled holder.
        rv.setLayoutManager(new GridLayoutManager(hostContext, 3));

        rv.setHasFixedSize(true);

        // The outer block's layout position is passed to the inner adapter's constructor.
        ThematicRecommendAdapter adapter = new ThematicRecommendAdapter(hostContext
                , helper.getLayoutPosition());
        adapter.setNewData(list);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The product is looked up in the inner adapter's data at the tapped position.
                // Entries without a product do nothing when tapped.
                ThematicHomeBean.ListBeanXX.ListBeanX.ProductBeanXXX productBean
                        = adapter.getData().get(position).getProduct();
                if (productBean == null) {
                    return;
                }

                Intent intent = new Intent(hostContext, ProductdetailsActivity.class);
                // The product id travels to the details screen under the extra key "id".
                intent.putExtra("id", productBean.getId());
                hostContext.startActivity(intent);
            }
        });

        QMUIRoundButton btnGo = helper.getView(R.id.btn_go);
        btnGo.setChangeAlphaWhenPress(true);

        // The owner of this adapter receives go-button taps through its item-child-click listener.
        helper.addOnClickListener(R.id.btn_go);
    }
}
