/*
 * Shows one paged list of points records for a single record type, given as "kind" in the
 * fragment's arguments. The first page loads lazily when the page is shown, and the adapter's
 * load-more callback requests each further page. showIntegralLogList replaces or appends rows
 * depending on pageNum. Kind 3 never sends a request and shows the empty view at once.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.IntegralView;
import com.cn.nordenor.presenter.IntegralPresenter;
import com.cn.nordenor.adapter.SigninAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class SignRecordFragment extends BaseFragment implements IntegralView {
    /**
     * Record type from the arguments, 0 to 3, sent with each request.
     */
    private int kind;
    /**
     * Number of the most recently requested page; 1 means the response replaces the list, and
     * larger values append to it.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    private IntegralPresenter presenter;
    private RecyclerView recyclerView;
    private SigninAdapter adapter;
    private View emptyView;

    public static SignRecordFragment newInstance(int kind) {
        SignRecordFragment fragment = new SignRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_record;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Read from the arguments, which are kept when the fragment is recreated, so the type
        // survives recreation.
        kind = getArguments().getInt("kind");

        presenter = new IntegralPresenter(this);

        QMUILinearLayout lyRecycler = view.findViewById(R.id.ly_recycle);
        lyRecycler.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10), 1);

        recyclerView = view.findViewById(R.id.mRecyclerView);
        // Inflated once without a parent and reused whenever a page-one response is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // Starts with no data; rows arrive through setNewData or addData.
        adapter = new SigninAdapter(0, R.layout.layout_signin_recy_item, null, getContext());
        recyclerView.setAdapter(adapter);

        // pageNum is advanced before the request, so showIntegralLogList sees the page that was
        // just requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                presenter.loadIntegralLogList("" + UserPrefs.getUserId(), "" + pageNum, pageSize, "" + kind);

            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Kind 3 is the 冻结 tab; it shows the empty page without a request.
        if (kind == 3) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);//显示空白页面
        } else {
            loadingDialog.show();
            presenter.loadIntegralLogList("" + UserPrefs.getUserId(), "" + pageNum, pageSize, "" + kind);
        }

    }

    @Override
    public void showIntegralLogList(BaseResponse<SignInBean> signInBean) {
        if (signInBean.getCode() == 0) {
            SignInBean data = signInBean.getData();

            List<SignInBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                // Example: page 1 returns 20 rows and replaces the list. Load more sends page 2,
                // whose 5 rows are appended. Page 3 returns none, so loadMoreEnd marks that no
                // more data follows.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {

                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);//显示空白页面
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A non-zero code only shows the server message; pageNum keeps its advanced value.
            ToastUtil2.showToast(signInBean.getMsg());
        }
    }

    @Override
    public void showSignInDailyResult(BaseResponse<Integer> discount) {

    }

    @Override
    public void showIntegralInfo(IntegralInfoBean info) {

    }
}
