/*
 * Base fragment that inflates its layout once and reuses that root view whenever the view is
 * recreated. onCreateView wraps the content view in a Gloading holder whose retry calls onRetry,
 * creates a loading dialog, calls initViews, builds an optional QMUI top bar and runs onLazyLoad
 * if the fragment is already visible. Otherwise setUserVisibleHint runs the deferred load the
 * first time the fragment becomes visible after its view is created. The BaseView callbacks only
 * dismiss the loading dialog, and Relogin shows a toast.
 */
package com.cn.nordenor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.LoaddingDialog;
import com.cn.nordenor.view.loadding.Gloading;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Subclasses must supply getLayoutId, getContentViewId and initViews.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * You should use {@code rootView} to find child view by id.
     */
    private View rootView = null;

    /**
     * LoaddingDialog
     */
    public LoaddingDialog loadingDialog;


    /**
     * Gloading.Status Holder
     *
     */
    protected Gloading.Holder loadingHolder;

    protected LinearLayout titleBar;
    protected QMUITopBar topBar;
    /**
     * 需要懒加载
     */
    private boolean needLazyLoad;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives onDestroyView, so on recreation the same tree is returned and
        // initViews and initTopBar run on it again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // loadingHolder stays null when the layout lacks the content view id, so subclasses must
        // check it before use.
        View v = rootView.findViewById(getContentViewId());
        if (v != null) {
            loadingHolder = Gloading.getDefault().wrap(v).withRetry(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
        // A new dialog is created on each onCreateView.
        loadingDialog = new LoaddingDialog(getContext());
        initViews(rootView);
        initTopBar(rootView);
        // A fragment visible at creation loads here; one created hidden, as in a pager, waits for
        // setUserVisibleHint(true).
        needLazyLoad = true;
        if (getUserVisibleHint()) {
            onLazyLoad();
            needLazyLoad = false;
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops hint changes while no view exists from loading; the next
        // onCreateView sets it again.
        needLazyLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint after view creation loads; later hint changes do nothing.
        if (needLazyLoad && isVisibleToUser) {
            onLazyLoad();
            needLazyLoad = false;
        }
    }



    protected abstract int getLayoutId();

    protected abstract int getContentViewId();

    protected abstract void initViews(View rootView);


    private void initTopBar(View v) {
        titleBar = v.findViewById(R.id.layout_titlebar);
        View titleLine = v.findViewById(R.id.topbar_line);
        topBar = v.findViewById(R.id.topbar);
        if (topBar != null) {
            // The bar background is fixed white here, while titleBar takes getTitleBarBackground.
            topBar.setBackgroundColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.white));
            topBar.setTitle(TextUtils.isEmpty(getTitle3()) ? "" : getTitle3());
            // The id check keeps a reused root view from getting a second back button; the more
            // button is checked the same way.
            if (hasBackButton() && topBar.findViewById(R.id.img_back) == null) {
                ImageButton backBtn = topBar.addLeftImageButton(getBackIconRes(), R.id.img_back);
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getActivity().onBackPressed();
                    }
                });
            }
            if (hasMoreButton() && topBar.findViewById(R.id.more) == null) {
                QMUIAlphaImageButton rightBtn = topBar.addRightImageButton(getMoreIconRes(), R.id.more);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(v);
                    }
                });
            }

            if (titleLine != null) {
                titleLine.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
            }
            // titleBar gets its background only when a topbar also exists.
            if (titleBar != null) {
                titleBar.setBackgroundResource(getTitleBarBackground());
            }
        }
    }


    protected int getTitleBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    /**
     * The default null gives an empty title.
     */
    protected String getTitle3() {
        return null;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void Relogin(String msg) {
        ToastUtil2.showToast(msg);
    }

    /**
     * 是否显示返回按钮
     */
    protected boolean hasBackButton() {
        // Defaults to false, whereas the activity version defaults to true.
        return false;
    }

    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    protected boolean hasMoreButton() {
        return false;
    }
    protected void onMoreClick(View view) {}

    /**
     * 需要懒加载的时候才调用此方法
     */
    protected void onLazyLoad() {
    }

    /**
     * 加载失败重试
     */
    protected void onRetry() {}


    @Override
    public void showDataException(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingComplete() {
        // The dialog is not dismissed when the fragment has no activity or its activity is
        // finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && (getActivity() != null && !getActivity().isFinishing())) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showNetworkException() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUnknownException() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
