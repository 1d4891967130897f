/*
 * Shows one thematic activity page. It takes the activity id and title from the fragment
 * arguments, then asks ThematicPresenter for the rank list on lazy load and again on
 * pull-to-refresh. Results come back through showThematicHome. That method fills three fixed top
 * product slots, remembers their product ids, and rebuilds the column list: a built-in curated
 * column first, then the server columns. initViews must run before onLazyLoad because it creates
 * the presenter, the adapter and every view reference that the callbacks use.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ThematicView2;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ThematicModelAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页专题
 */
public class ThematicListFragment extends BaseFragment implements View.OnClickListener, ThematicView2 {

    /**
     * Comes from the fragment arguments. It goes to the presenter as a string and to the classify
     * page as an int.
     */
    private int activityId;

    private FeedbackPopup feedbackPopup;
    private SmartRefreshLayout refreshLayout;

    private ImageView goodsImageOne;
    private ImageView goodsImageTwo;
    private ImageView goodsImageThree;
    private TextView couponTextOne;
    private TextView couponTextTwo;
    private TextView couponTextThree;
    private TextView priceTextOne;
    private TextView priceTextTwo;
    private TextView priceTextThree;
    private ImageView tagImageOne;
    private ImageView tagImageTwo;
    private ImageView tagImageThree;

    private ThematicPresenter presenter;
    private ThematicModelAdapter adapter;
    private FrameLayout topLayout;
    private LinearLayout parentLayout;


    /**
     * Set in showThematicHome only for slots whose product is present. Until then they stay 0, and
     * onClick still sends 0 as the "id" extra.
     */
    private int productIdOne;
    private int productIdTwo;
    private int productIdThree;

    /**
     * One reused list that holds the curated column at index 0 followed by the server columns. It
     * is cleared and rebuilt on every showThematicHome.
     */
    private List<ThematicHomeBean.ListBeanXX> columnItems = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_list;
    }

    @Override
    protected void initViews(View view) {
        // The fragment must be created with an arguments bundle. A missing "activityId" key reads
        // as 0.
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");

        presenter = new ThematicPresenter(this);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // A null or empty title shows as an empty header instead of the text "null".
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        topLayout = (FrameLayout) view.findViewById(R.id.ly_top);
        // Stays hidden until showThematicHome receives a non-null bean, so empty slots never show
        // before data arrives.
        topLayout.setVisibility(View.GONE);
        parentLayout = (LinearLayout) view.findViewById(R.id.ly_parent);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh sends the same request as the first load. showLoadingComplete then ends
                // the refresh animation.
                presenter.loadThematicRankList(activityId + "");
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ThematicModelAdapter(getContext());
        adapter.setShowFirstHeader(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first item is the curated list, which has no classify page
                if (position == 0) {
                    return;
                }
                // Reads from the fragment's adapter field. Because index 0 is the curated column,
                // position 1 is the first column returned by the server.
                ThematicHomeBean.ListBeanXX item = ThematicListFragment.this.adapter.getData().get(position);
                int columnid = item.getColumnid();
                String colTitle = item.getColTitle();
                startActivity(ThematicClassifyActivity
                        .newIntent(getContext(), activityId, columnid, colTitle));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the same classify page as a row click; the curated first item has none.
                if (position == 0) {
                    return;
                }
                ThematicHomeBean.ListBeanXX item = ThematicListFragment.this.adapter.getData().get(position);
                int columnid = item.getColumnid();
                String colTitle = item.getColTitle();
                startActivity(ThematicClassifyActivity
                        .newIntent(getContext(), activityId, columnid, colTitle));
            }
        });

        goodsImageOne = (ImageView) view.findViewById(R.id.iv_goods_one);
        goodsImageTwo = (ImageView) view.findViewById(R.id.iv_goods_two);
        goodsImageThree = (ImageView) view.findViewById(R.id.iv_goods_three);
        couponTextOne = (TextView) view.findViewById(R.id.tv_coupon_1);
        priceTextOne = (TextView) view.findViewById(R.id.tv_price_1);
        couponTextTwo = (TextView) view.findViewById(R.id.tv_coupon_2);
        priceTextTwo = (TextView) view.findViewById(R.id.tv_price_2);
        couponTextThree = (TextView) view.findViewById(R.id.tv_coupon_3);
        priceTextThree = (TextView) view.findViewById(R.id.tv_price_3);
        tagImageOne = (ImageView) view.findViewById(R.id.iv_tag_1);
        tagImageTwo = (ImageView) view.findViewById(R.id.iv_tag_2);
        tagImageThree = (ImageView) view.findViewById(R.id.iv_tag_3);
        // The three top slot containers and both header buttons all go to onClick, which tells
        // them apart by view id.
        view.findViewById(R.id.ly_top_1).setOnClickListener(this);
        view.findViewById(R.id.ly_top_2).setOnClickListener(this);
        view.findViewById(R.id.ly_top_3).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);

        // The popup is created once and anchored to the more button, and onClick shows it.
        feedbackPopup = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more), 1);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first load shows the dialog. Pull-to-refresh relies on the refresh header
        // instead.
        loadingDialog.show();
        presenter.loadThematicRankList(activityId + "");
    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        // A null bean leaves the screen as it was. On the first load the top area then stays
        // hidden.
        if (bean == null)
            return;

        // Color.parseColor throws on strings it cannot parse. The catch keeps the previous
        // background and lets the rest of the page still render.
        String bgColor = CommonUtils2.normalizeColor(bean.getBgcolor());
        try {
            parentLayout.setBackgroundColor(Color.parseColor(bgColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        topLayout.setVisibility(View.VISIBLE);

        // Used only below, for the curated column's background.
        ThematicHomeBean.ActivityBean activity = bean.getActivity();

        List<ThematicHomeBean.TopListBean> top_list = bean.getTop_list();
        // Fills at most three slots, as many as the list holds, and ignores any extra entries.
        // With two entries, slot three keeps whatever an earlier response put there. A slot whose
        // product is null is skipped entirely.
        if (top_list != null && top_list.size() > 0) {
            ThematicHomeBean.TopListBean.ProductBeanXXXXXX productBean = top_list.get(0)
                    .getProduct();
            if (productBean != null) {
                String coupon = productBean.getCoupon();
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout when there is no
                // coupon.
                if (!TextUtils.isEmpty(coupon)) {
                    couponTextOne.setVisibility(View.VISIBLE);
                    couponTextOne.setText(coupon);
                } else {
                    couponTextOne.setVisibility(View.INVISIBLE);
                }
                // The picture is loaded through a thumbnail URL built with
                // AppConstants.ossThumb200. The tag image below is scaled to a 14 dp height,
                // converted to pixels for the device.
                GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(productBean.getPicurl(), AppConstants.ossThumb200), goodsImageOne);
                priceTextOne.setText(CommonUtils2.formatPrice(productBean.getMemberprice()));

                String biaoqian = productBean.getBiaoqian();
                productIdOne = productBean.getId();
                GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(biaoqian),
                        tagImageOne, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 14));
            }
            // Slot two repeats the slot one steps against the second entry, with the price set
            // before the image.
            if (top_list.size() > 1) {
                productBean = top_list.get(1).getProduct();
                if (productBean != null) {
                    String coupon = productBean.getCoupon();
                    if (!TextUtils.isEmpty(coupon)) {
                        couponTextTwo.setVisibility(View.VISIBLE);
                        couponTextTwo.setText(coupon);
                    } else {
                        couponTextTwo.setVisibility(View.INVISIBLE);
                    }
                    priceTextTwo.setText(CommonUtils2.formatPrice(productBean.getMemberprice()));
                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(productBean.getPicurl(), AppConstants.ossThumb200), goodsImageTwo);

                    String biaoqian = productBean.getBiaoqian();
                    productIdTwo = productBean.getId();
                    GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(biaoqian),
                            tagImageTwo, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 14));
                }
            }
            // Slot three follows the same steps against the third entry.
            if (top_list.size() > 2) {
                productBean = top_list.get(2).getProduct();
                if (productBean != null) {
                    String coupon = productBean.getCoupon();
                    if (!TextUtils.isEmpty(coupon)) {
                        couponTextThree.setVisibility(View.VISIBLE);
                        couponTextThree.setText(coupon);
                    } else {
                        couponTextThree.setVisibility(View.INVISIBLE);
                    }
                    priceTextThree.setText(CommonUtils2.formatPrice(productBean.getMemberprice()));
                    GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(productBean.getPicurl(), AppConstants.ossThumb200), goodsImageThree);

                    String biaoqian = productBean.getBiaoqian();
                    productIdThree = productBean.getId();
                    GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(biaoqian),
                            tagImageThree, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 14));
                }
            }
        }
        // Clearing first keeps a refresh from appending a second copy of every column.
        columnItems.clear();
        List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuanList = bean.getJingxuan();
        // Builds the curated column locally from the jingxuan list, fixed labels and the
        // activity's curated background. It carries no server column data, which is why both click
        // listeners ignore position 0.
        ThematicHomeBean.ListBeanXX item = new ThematicHomeBean.ListBeanXX();
        item.setMainTag("官方推荐");
        item.setColTitle("精选榜单");
        item.setSubtitle("精选优质好茶");
        item.setBghome(activity.getJingxuanBg());
        item.setList(jingxuanList);
        columnItems.add(item);
        List<ThematicHomeBean.ListBeanXX> list = bean.getList();
        // A null or empty server list leaves only the curated column. For example, three server
        // columns give the adapter four items.
        if (list != null && list.size() > 0) {
            columnItems.addAll(list);
        }
        // Replaces the adapter's data with the rebuilt list and redraws the rows.
        adapter.setNewData(columnItems);
    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> list) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon hands off to the host activity's normal back handling instead of
                // closing the fragment directly.
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                // The null check covers a click that arrives before initViews has created the
                // popup.
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.ly_top_1:
                // Each slot opens product details with the id saved for it. If the slot was never
                // filled, the id is 0.
                startActivity(new Intent(getContext(), ProductdetailsActivity.class).putExtra("id", productIdOne));
                break;
            case R.id.ly_top_2:
                startActivity(new Intent(getContext(), ProductdetailsActivity.class).putExtra("id", productIdTwo));
                break;
            case R.id.ly_top_3:
                startActivity(new Intent(getContext(), ProductdetailsActivity.class).putExtra("id", productIdThree));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is null if initViews never ran, so the guard avoids calling into a missing
        // presenter when the fragment is destroyed.
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's stored subscriptions when the fragment is destroyed.
            presenter.clearDisposables();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation after the base class's completion handling. Both the
        // first load and each refresh pass through here.
        refreshLayout.finishRefresh();
    }
}
