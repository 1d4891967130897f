/*
 * Lists sample pictures for one category and returns the one the user picks. `newInstance` stores
 * the category id under "cid", and `initViews` builds the presenter, the list and the click
 * handler. `onLazyLoad` shows `loadingDialog` and asks `AdPresenter` for the pictures, and the
 * presenter answers through `showSamplePictures`, which fills the adapter or shows the empty view.
 * A tap posts the picture URL on `EventBus` and finishes the hosting activity. The remaining
 * `AdView` callbacks have empty bodies here.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AdView;
import com.cn.nordenor.presenter.AdPresenter;
import com.cn.nordenor.adapter.SamplePictureAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @Description: 样图
 */
public class SamplePictureFragment extends BaseFragment implements AdView {

    private AdPresenter presenter;
    /**
     * Read from the "cid" argument in `initViews` and sent, as a string, with each load request.
     */
    private int categoryId;
    private SamplePictureAdapter adapter;
    /**
     * Kept as a field so `showSamplePictures` can attach it when a response has no items.
     */
    private View emptyView;

    public static SamplePictureFragment newInstance(int categoryId) {
        SamplePictureFragment fragment = new SamplePictureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View v) {
        categoryId = getArguments().getInt("cid");
        // The fragment passes itself as the `AdView`, so the presenter's results arrive in the
        // `show...` methods below.
        presenter = new AdPresenter(this);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SamplePictureAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the outer adapter field because the callback parameter shares its name,
                // and the typed field yields a `SamplePictureBean` with `getPicurl`.
                String url = SamplePictureFragment.this.adapter.getData().get(position).getPicurl();
                MessageEvent messageEvent = new MessageEvent("refresh_picture_ad_selected");
                messageEvent.setImgUrl(url);
                // Subscribers receive the chosen URL through the "refresh_picture_ad_selected"
                // event, which is posted before the activity is closed.
                EventBus.getDefault().post(messageEvent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loading starts only on lazy load, after `initViews` has created both `presenter` and
        // `adapter`.
        loadingDialog.show();
        // The id is passed as text, so a category id of 12 is sent as "12".
        presenter.loadSamplePictures("" + categoryId);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sample_picture;
    }

    @Override
    public void showAdList(List<AdListBean> adList) {

    }

    @Override
    public void showUpdateAdOrderResult(BaseResponse<BaseBean> adResult) {

    }

    @Override
    public void showDeleteAdOrderResult(BaseResponse<BaseBean> adOrderResult) {

    }

    @Override
    public void showSubmitAdOrderResult(BaseResponse<SubmitAdOrderBean> submitAdOrderResult) {

    }

    @Override
    public void showPicAdOrderList(BabyPromoteListBean bean) {

    }

    @Override
    public void showSamplePictures(BaseResponse<List<SamplePictureBean>> response) {
        // Responses with a non-zero code leave the current list unchanged.
        if (response.getCode() == 0) {
            List<SamplePictureBean> list = response.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                // Passing null clears any earlier items, so only the empty view remains visible.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        }
    }
}
