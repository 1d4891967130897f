/*
 * Shows the current user's fans in two lists: a short top list of 5 per page inside the header of
 * a main list that loads 20 per page as the user scrolls. initViews asks only for the first top
 * page. showFansPage fills the top list and, while topPage is 1, then requests the main list, so
 * the main list always loads after the top list. Tapping the header's more control fetches the
 * next top page. Follow buttons in either list call UserInfoPresenter, and showFollowResult or
 * showTopFansFollowResult flips the status of the row at the shared clickedPosition. Tapping a row
 * opens that user's MeActivity.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UserFollowView;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.adapter.FansAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class MsgFansListActivity extends BaseActivity implements UserFollowView, View.OnClickListener {
    private UserInfoPresenter presenter;
    private RecyclerView topRecyclerView;
    private FansAdapter fansAdapter;
    /**
     * Read from the launching intent in initViews and returned as the top bar title.
     */
    private String title;
    private FansAdapter topFansAdapter;
    // shared by the header list and the main list
    private int clickedPosition;
    /**
     * The more control in the header. It becomes visible on any successful top page result and is
     * hidden again when a top page comes back empty.
     */
    private View moreLayout;
    /**
     * Page 1 replaces a list's data, and any later page appends to it. Both counters start at 1
     * and go up, except that page steps back when a load-more request fails.
     */
    private int page = 1;
    /**
     * Page sizes are kept as strings because they go to the presenter unchanged.
     */
    private String pageSize = "20";
    /**
     * The top list's page counter. It only increases, through onClick, and showFansPage appends
     * once it passes 1.
     */
    private int topPage = 1;
    private String topPageSize = "5";
    private View emptyView;

    /**
     * The title travels as the "title" extra, which initViews reads back.
     */
    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, MsgFansListActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_fans_list;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected String getTopBarTitle() {
        return title;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        presenter = new UserInfoPresenter(this);

        // Inflated with no parent and attached as the main adapter's header, so the top list
        // scrolls together with the main list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_top_list, null);
        initTopList(headerView);

        // Used only as the top list's empty view. The main list inflates a fresh one each time it
        // turns out empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView fansRecyclerView = (RecyclerView) findViewById(R.id.rv_fans);
        fansRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) fansRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        fansRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new FansAdapter(this, UserPrefs.getUserId(), 1);
        fansAdapter.setLoadMoreView(new WhiteLoadMoreView());
        fansAdapter.disableLoadMoreIfNotFullPage(fansRecyclerView);
        fansAdapter.setHeaderView(headerView);
        fansRecyclerView.setAdapter(fansAdapter);
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter goes up before the request is sent. showFans steps it back if
                // the request fails.
                page++;
                presenter.getFansList("" + page, pageSize);
            }
        }, fansRecyclerView);

        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean data = fansAdapter.getData().get(position);
                MsgFansListActivity.this.startActivity(MeActivity.createIntent(MsgFansListActivity.this, true, "" + data.getUserId()));
            }
        });

        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                FansListBean data = fansAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.btn_attention:
                        // Status 0 sends "0" and shows the loading dialog. Any other status sends
                        // "1" with no dialog. showFollowResult flips the stored status when the
                        // server accepts.
                        if (data.getStatus() == 0) {
                            loadingDialog.show();
                            presenter.followUser("" + data.getUserId(), "0");
                        } else {
                            presenter.followUser("" + data.getUserId(), "1");
                        }
                        break;
                    case R.id.btn_remove:
                        // Removes the row from this list only; no request is sent.
                        fansAdapter.remove(clickedPosition);
                        break;
                }
            }
        });

        loadingDialog.show();
        // Only the top list is requested here. showFansPage chains the first main list request.
        presenter.getFansPage(UserPrefs.getUserId(), topPage+"", topPageSize);
    }

    private void initTopList(View headerView) {
        topRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_list);
        // Turned off because this list sits inside the header of the scrolling main list.
        topRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) topRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        topFansAdapter = new FansAdapter(this, UserPrefs.getUserId(), 0);
        topRecyclerView.setAdapter(topFansAdapter);
        // The top list gets no load-more listener; its paging is driven by clicks on moreLayout.
        topFansAdapter.setEnableLoadMore(true);
        topFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean data = topFansAdapter.getData().get(position);
                MsgFansListActivity.this.startActivity(MeActivity.createIntent(MsgFansListActivity.this, true, "" + data.getUserId()));
            }
        });

        topFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                FansListBean data = topFansAdapter.getData().get(position);

                if (view.getId() == R.id.btn_attention) {
                    int status = data.getStatus();

                    if (UserPrefs.getUserId().equals(UserPrefs.getUserId())) {
                        // Only statuses 0 and 1 send a request; any other value leaves the row
                        // untouched.
                        if (status == 0) {
                            loadingDialog.show();
                            presenter.followUserInTopList(data.getUserId() + "", "0");
                        } else if (status == 1) {
                            loadingDialog.show();
                            presenter.followUserInTopList(data.getUserId() + "", "1");
                        }
                    } else {
                        if (status == 0) {
                            loadingDialog.show();
                            presenter.followUserInTopList(data.getUserId() + "", "0");
                        } else {
                            presenter.followUserInTopList(data.getUserId() + "", "1");
                        }
                    }
                }
            }
        });

        moreLayout = headerView.findViewById(R.id.ly_more);
        moreLayout.setOnClickListener(this);
    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> result) {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> result) {

    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> result) {
        // On success, page 1 replaces the data and any later page appends. An empty page 1 clears
        // the list and shows the empty view, and an empty later page ends load-more. Example with
        // 45 fans and a page size of 20: pages 1 and 2 bring 20 each, page 3 brings 5 and still
        // completes, and page 4 comes back empty and calls loadMoreEnd.
        if (result.getCode() == 0) {
            List<FansListBean> data = result.getData();

            if (data != null && data.size() > 0) {
                if (page == 1) {
                    fansAdapter.setNewData(data);
                } else {
                    fansAdapter.addData(data);
                }
                fansAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    fansAdapter.setNewData(null);
                    fansAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
                } else {
                    fansAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(result.getMsg());
            // A failed first page only shows a toast. For a failed later page the counter rolls
            // back, so the retry asks for the same page.
            if (page > 1) {
                page--;
                fansAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> result) {
        if (result.getCode() == 0) {
            List<FansListBean> data = result.getData();

            if (moreLayout.getVisibility() == View.GONE) {
                moreLayout.setVisibility(View.VISIBLE);
            }

            // Same replace/append rule as showFans, keyed on topPage. An empty page hides the more
            // control so no further top pages are asked for.
            if (data != null && data.size() > 0) {
                if (topPage == 1) {
                    topFansAdapter.setNewData(data);
                } else {
                    topFansAdapter.addData(data);
                }
                topFansAdapter.loadMoreComplete();
            } else {
                if (topPage == 1) {
                    topFansAdapter.setNewData(null);
                    topFansAdapter.setEmptyView(emptyView);
                    moreLayout.setVisibility(View.GONE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil2.showToast(result.getMsg());
        }

        // Runs after success or failure alike, so the main list still loads when the top list
        // request fails. More clicks raise topPage above 1, so they never reload the main list.
        if (topPage == 1) {
            presenter.getFansList(page + "", pageSize);
        }
    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> result) {

    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> result) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            // clickedPosition here must be the main list row that sent the follow request. Status
            // 0 becomes 1, and any other value becomes 0. Example: status 1 becomes 0.
            FansListBean data = fansAdapter.getData().get(clickedPosition);
            int status = data.getStatus();
            data.setStatus(status == 0 ? 1 : 0);
            fansAdapter.notifyItemChanged(clickedPosition);
            fansAdapter.notifyDataSetChanged();
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> result) {

    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            // Unlike the main list, only 0 and 1 are flipped here, and any other status stays as
            // it is.
            FansListBean data = topFansAdapter.getData().get(clickedPosition);
            int status = data.getStatus();

            if (status == 0) {
                data.setStatus(1);
            } else if (status == 1) {
                data.setStatus(0);
            }
            topFansAdapter.notifyItemChanged(clickedPosition);
            topFansAdapter.notifyDataSetChanged();
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_more) {
            // The counter goes up before the request. showFansPage then appends the result, or
            // hides the more control if the page is empty.
            topPage++;
            loadingDialog.show();
            presenter.getFansPage(UserPrefs.getUserId(), "" + topPage, topPageSize);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before initViews created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
