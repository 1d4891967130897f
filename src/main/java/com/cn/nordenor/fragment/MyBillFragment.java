/*
 * Shows a paged list of account log entries for the current user, filtered by a kind value taken
 * from the arguments, with load-more paging and no pull-to-refresh. initViews reads kind, rounds
 * the list container and creates the presenter and adapter, and onLazyLoad then sends the first
 * request. For kind 3 no request is made, and the empty view is shown at once. showAccountLogList
 * replaces or appends rows depending on page, or shows the server message as a toast when the
 * response code is not 0.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.SigninAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.presenter.SignInPresenter;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.SignInView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

/**
 * 我的账单
 *
 */
public class MyBillFragment extends BaseFragment implements SignInView{

    /**
     * Read from the arguments and sent with each request; the value 3 skips loading altogether.
     */
    private int kind;
    private RecyclerView recyclerView;
    private int page = 1;
    private String pageSize = "20";

    //适配器
    private SigninAdapter adapter;

    private SignInPresenter presenter;

    private View emptyView;

    public static MyBillFragment newInstance(int kind){
        MyBillFragment myBillFragment = new MyBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kind",kind);
        myBillFragment.setArguments(bundle);
        return myBillFragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bill;
    }

    @Override
    protected void initViews(View view) {
        // Relies on the arguments set by newInstance.
        kind = getArguments().getInt("kind");
        presenter = new SignInPresenter(this);
        QMUILinearLayout qmuiLinearLayout = view.findViewById(R.id.ly_recycle);
        // Gives the list container a corner radius of 10 dp, converted to pixels for the current
        // screen.
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10), 1);

        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive later through showAccountLogList.
        adapter = new SigninAdapter(1, R.layout.layout_signin_recy_item, null, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, because showAccountLogList uses this value to
                // decide between append and replace.
                page++;
                presenter.loadAccountLogList(UserPrefs.getUserId() + "", page + "", pageSize, kind + "");
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Kind 3 never reaches the server: the list is cleared and the empty view is shown, and no
        // loading dialog opens.
        if (kind == 3){
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }else{
            loadingDialog.show();
            // The first request uses page 1 from the field initializer, and the user id is read
            // from UserPrefs at call time.
            presenter.loadAccountLogList( UserPrefs.getUserId() + "", page + "", pageSize, kind + "");
        }
    }

    /**
     * 签到数据
     */
    @Override
    public void showAccountLogList(BaseResponse<SignInBean> baseResponse) {
        // Only code 0 touches the list, and getData is then expected to be non-null; any other
        // code only shows getMsg as a toast.
        if (baseResponse.getCode() == 0) {
            List<SignInBean.ListBean> list = baseResponse.getData().getList();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page shows the empty view, while an empty later page ends
                // load-more so no further pages are requested.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }
}
