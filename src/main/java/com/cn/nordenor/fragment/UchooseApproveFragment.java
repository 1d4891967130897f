/*
 * Collects the verification material for one of three kinds, picked by position, as a text field
 * or address plus up to four photo groups, uploads newly picked photos to OSS one at a time, and
 * submits the resulting storage keys as JSON through ApprovePresenter. Each photo grid pairs a
 * LocalMedia list shown by its adapter with a string key list for the current kind, and picType,
 * set when a grid is tapped, tells the end of an upload batch which key list receives
 * uploadedPaths. Batches chain through uploadNext and UploadCallback, which share uploadIndex and
 * uploadedPaths, so only one batch can be in flight at a time. When status is 1 or more, the
 * earlier submission is loaded to prefill the page, and the first successful load posts a
 * tab-change event.
 */
package com.cn.nordenor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UApproveView;
import com.cn.nordenor.presenter.ApprovePresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.adapter.AddPhotoAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UApproveBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the click listener for the address field and the submit button, and as the view
 * that ApprovePresenter calls back with the load and submit responses.
 */
public class UchooseApproveFragment extends BaseFragment implements View.OnClickListener, UApproveView {

    private ApprovePresenter presenter;
    private TextView tvAddress;
    private EditText editCompanyName;
    private EditText editBrandName;
    private TextView tvError;
    private int position;//认证类型：0茶园，1实体店，2品牌

    /**
     * Grid adapters; grid N shows photoListN, reports its taps with picType N and returns selector
     * results under request code 99 + N.
     */
    private AddPhotoAdapter photoAdapter1;
    private AddPhotoAdapter photoAdapter2;
    private AddPhotoAdapter photoAdapter3;
    private AddPhotoAdapter photoAdapter4;
    private int picType;//图片类型：1，2，3....
    /**
     * Media shown in each grid. The same list objects are passed to the picture selector as the
     * current selection and to uploadNext as the batch to upload, so a new selection replaces the
     * whole group.
     */
    private List<LocalMedia> photoList1 = new ArrayList<>();
    private List<LocalMedia> photoList2 = new ArrayList<>();
    private List<LocalMedia> photoList3 = new ArrayList<>();
    private List<LocalMedia> photoList4 = new ArrayList<>();
    /**
     * Storage keys for each photo kind, one group per grid slot: grid 1 feeds teaGarden,
     * storePhoto or brandBook keys for positions 0, 1 and 2; grid 2 feeds teaWorkshop, signPhoto
     * or certificate; grid 3 feeds finishedTea, interiorPhoto or foodLicense; and grid 4 feeds
     * enterprise. onClick serializes these lists, and showUApprove may replace them with lists
     * from the response, which may be null.
     */
    private List<String> teaGardenPaths =new ArrayList<>();
    private List<String> teaWorkshopPaths =new ArrayList<>();
    private List<String> finishedTeaPaths =new ArrayList<>();
    private List<String> storePhotoPaths =new ArrayList<>();
    private List<String> signPhotoPaths =new ArrayList<>();
    private List<String> interiorPhotoPaths =new ArrayList<>();
    private List<String> brandBookPaths =new ArrayList<>();
    private List<String> certificatePaths =new ArrayList<>();
    private List<String> foodLicensePaths =new ArrayList<>();
    private List<String> enterprisePaths =new ArrayList<>();
    private int status;//0未认证，2认证失败
    /**
     * Region code returned by the address picker. Only position 0 requires it, but it is passed to
     * every submission, so it stays null unless a pick was made.
     */
    private String addressCode;
    /**
     * Makes the tab-change event in showUApprove fire only on the first successful load.
     */
    private boolean eventSent;

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uchoose_approve;
    }

    /**
     * Stores the kind (0, 1 or 2) and the verification status in the fragment arguments, which
     * initViews reads back. Arguments survive the fragment being re-created, but fields set in a
     * constructor would not.
     */
    public static UchooseApproveFragment newInstance(int position,int status){
        UchooseApproveFragment fragment = new UchooseApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments, builds the four grids with their tap handlers, shows only the rows that
     * belong to the kind, and fetches the earlier submission when status allows it.
     */
    @Override
    protected void initViews(View view) {
        position = getArguments().getInt("position");
        status = getArguments().getInt("status");
        presenter = new ApprovePresenter(this);

        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        RecyclerView rvPic1 = (RecyclerView) view.findViewById(R.id.rv_pic1);
        // Four photos per row; the selector calls below allow at most 8 images per group.
        rvPic1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic1.setHasFixedSize(true);
        photoAdapter1 = new AddPhotoAdapter(getContext(),8);
        rvPic1.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter1.getHeaderLayoutCount(), true, 1));
        rvPic1.setAdapter(photoAdapter1);
        // Grid 1 handler. A tap on the add cell opens the selector with request code 100. A tap on
        // a delete icon drops that photo from the grid and removes the same index from the key
        // list of the current kind.
        photoAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the selector opens so that the end of the upload batch adds its keys
                // to the group that was tapped.
                picType = 1;
                int size = photoAdapter1.getData().size();
                switch (view.getId()) {
                    case R.id.iv_img:
                        // Only the cell just past the last photo, whose index equals the data
                        // size, opens the selector; with 3 photos that is index 3.
                        if (size == position) {
                            // photoList1 is passed as the preselection, so the result holds the
                            // full group and onActivityResult replaces rather than appends;
                            // request code 100 routes it back to grid 1.
                            PictureSelectorHelper.openPictureSelector(getActivity(), PictureMimeType.ofImage(), 8, PictureConfig.MULTIPLE, false, 1,1, photoList1, 100);
                        }
                        break;
                    case R.id.ly_del:
                        photoAdapter1.getData().remove(position);
                        photoAdapter1.notifyDataSetChanged();
                        List<LocalMedia> photoList = photoAdapter1.getData();
                        List<String> urlList = new ArrayList<>();
                        if(photoList != null && photoList.size() > 0){
                            for(int i=0;i<photoList.size();i++){
                                urlList.add(photoList.get(i).getPath());
                            }
                        }
                        // The handler parameter position shadows the field, so the kind is read
                        // through the outer instance. The adapter index is reused on the key list,
                        // which relies on both lists having the same order, as uploadNext and
                        // showUApprove build them.
                        if (UchooseApproveFragment.this.position == 0) {
                            if(teaGardenPaths != null && teaGardenPaths.size()>0){
                                teaGardenPaths.remove(position);
                            }
                        } else if (UchooseApproveFragment.this.position == 1) {
                            if(storePhotoPaths != null && storePhotoPaths.size()>0){
                                storePhotoPaths.remove(position);
                            }
                        } else if (UchooseApproveFragment.this.position == 2) {
                            if(brandBookPaths != null && brandBookPaths.size()>0){
                                brandBookPaths.remove(position);
                            }
                        }
                        break;
                }
            }
        });

        editCompanyName = (EditText) view.findViewById(R.id.edit_company_name);


        RecyclerView rvPic2 = (RecyclerView) view.findViewById(R.id.rv_pic2);
        rvPic2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic2.setHasFixedSize(true);
        photoAdapter2 = new AddPhotoAdapter(getContext(),8);
        rvPic2.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter2.getHeaderLayoutCount(), true, 1));
        rvPic2.setAdapter(photoAdapter2);
        // Grid 2 works like grid 1 with request code 101 and the second key list of each kind.
        photoAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                picType = 2;
                int size = photoAdapter2.getData().size();
                switch (view.getId()) {
                    case R.id.iv_img:
                        if (size == position) {
                            PictureSelectorHelper.openPictureSelector(getActivity(), PictureMimeType.ofImage(), 8, PictureConfig.MULTIPLE, false, 1,1, photoList2, 101);
                        }
                        break;
                    case R.id.ly_del:
                        photoAdapter2.getData().remove(position);
                        photoAdapter2.notifyDataSetChanged();
                        List<LocalMedia> photoList = photoAdapter2.getData();
                        List<String> urlList = new ArrayList<>();
                        if(photoList != null && photoList.size() > 0){
                            for(int i=0;i<photoList.size();i++){
                                urlList.add(photoList.get(i).getPath());
                            }
                        }
                        if (UchooseApproveFragment.this.position == 0) {
                            if(teaWorkshopPaths != null && teaWorkshopPaths.size()>0){
                                teaWorkshopPaths.remove(position);
                            }
                        } else if (UchooseApproveFragment.this.position == 1) {
                            if(signPhotoPaths != null && signPhotoPaths.size()>0){
                                signPhotoPaths.remove(position);
                            }
                        } else if (UchooseApproveFragment.this.position == 2) {
                            if(certificatePaths != null && certificatePaths.size()>0){
                                certificatePaths.remove(position);
                            }
                        }
                        break;
                }
            }
        });

        editBrandName = (EditText) view.findViewById(R.id.edit_pinpai);
        RecyclerView rvPic3 = (RecyclerView) view.findViewById(R.id.rv_pic3);
        rvPic3.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic3.setHasFixedSize(true);
        photoAdapter3 = new AddPhotoAdapter(getContext(),8);
        rvPic3.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter3.getHeaderLayoutCount(), true, 1));
        rvPic3.setAdapter(photoAdapter3);
        // Grid 3 works like grid 1 with request code 102 and the third key list of each kind.
        photoAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                picType = 3;
                int size = photoAdapter3.getData().size();
                switch (view.getId()) {
                    case R.id.iv_img:
                        if (size == position) {
                            PictureSelectorHelper.openPictureSelector(getActivity(), PictureMimeType.ofImage(), 8, PictureConfig.MULTIPLE, false, 1,1, photoList3, 102);
                        }
                        break;
                    case R.id.ly_del:
                        photoAdapter3.getData().remove(position);
                        photoAdapter3.notifyDataSetChanged();
                        List<LocalMedia> photoList = photoAdapter3.getData();
                        List<String> urlList = new ArrayList<>();
                        if(photoList != null && photoList.size() > 0){
                            for(int i=0;i<photoList.size();i++){
                                urlList.add(photoList.get(i).getPath());
                            }
                        }
                        if (UchooseApproveFragment.this.position == 0) {
                            if(finishedTeaPaths != null && finishedTeaPaths.size()>0){
                                finishedTeaPaths.remove(position);
                            }
                        } else if (UchooseApproveFragment.this.position == 1) {
                            if(interiorPhotoPaths != null && interiorPhotoPaths.size()>0){
                                interiorPhotoPaths.remove(position);
                            }
                        } else if (UchooseApproveFragment.this.position == 2) {
                            if(foodLicensePaths != null && foodLicensePaths.size()>0){
                                foodLicensePaths.remove(position);
                            }
                        }
                        break;
                }
            }
        });

        RecyclerView rvPic4 = (RecyclerView) view.findViewById(R.id.rv_pic4);
        rvPic4.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic4.setHasFixedSize(true);
        photoAdapter4 = new AddPhotoAdapter(getContext(),8);
        rvPic4.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter4.getHeaderLayoutCount(), true, 1));
        rvPic4.setAdapter(photoAdapter4);
        // Grid 4 is shown only for position 2, so its delete path touches enterprisePaths alone
        // and it returns through request code 103.
        photoAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                picType = 4;
                int size = photoAdapter4.getData().size();
                switch (view.getId()) {
                    case R.id.iv_img:
                        if (size == position) {
                            PictureSelectorHelper.openPictureSelector(getActivity(), PictureMimeType.ofImage(), 8, PictureConfig.MULTIPLE, false, 1,1, photoList4, 103);
                        }
                        break;
                    case R.id.ly_del:
                        photoAdapter4.getData().remove(position);
                        photoAdapter4.notifyDataSetChanged();
                        if(enterprisePaths != null && enterprisePaths.size()>0){
                            enterprisePaths.remove(position);
                        }
                        break;
                }
            }
        });

        tvError = (TextView) view.findViewById(R.id.tv_error);
        LinearLayout lyAddress = (LinearLayout) view.findViewById(R.id.ly_address);
        LinearLayout lyCompany = (LinearLayout) view.findViewById(R.id.ly_company);
        LinearLayout lyPinpai = (LinearLayout) view.findViewById(R.id.ly_pinpai);
        LinearLayout lyPic4 = (LinearLayout) view.findViewById(R.id.ly_pic4);
        TextView tvTips1 = (TextView) view.findViewById(R.id.tv_tips1);
        TextView tvTips2 = (TextView) view.findViewById(R.id.tv_tips2);
        TextView tvTips3 = (TextView) view.findViewById(R.id.tv_tips3);
        TextView tvTips4 = (TextView) view.findViewById(R.id.tv_tips4);
        TextView tvTips5 = (TextView) view.findViewById(R.id.tv_tips5);
        view.findViewById(R.id.btn_upload).setOnClickListener(this);
        // Shows only the inputs each kind uses: position 0 gets the address row, 1 the company
        // name, and 2 the brand name, the fourth grid and the extra tip. The labels of the first
        // three grids change to match.
        if (position == 0) {
            lyAddress.setVisibility(View.VISIBLE);
            lyCompany.setVisibility(View.GONE);
            lyPinpai.setVisibility(View.GONE);
            lyPic4.setVisibility(View.GONE);
            tvTips5.setVisibility(View.GONE);
            tvTips1.setText("茶园");
            tvTips2.setText("茶车间");
            tvTips3.setText("成品茶");
        } else if (position == 1) {
            lyCompany.setVisibility(View.VISIBLE);
            lyAddress.setVisibility(View.GONE);
            lyPinpai.setVisibility(View.GONE);
            lyPic4.setVisibility(View.GONE);
            tvTips5.setVisibility(View.GONE);
            tvTips1.setText("门店照");
            tvTips2.setText("招牌");
            tvTips3.setText("内部照");
        } else if (position == 2) {
            lyPinpai.setVisibility(View.VISIBLE);
            lyPic4.setVisibility(View.VISIBLE);
            lyCompany.setVisibility(View.GONE);
            lyAddress.setVisibility(View.GONE);
            tvTips5.setVisibility(View.VISIBLE);
            tvTips1.setText("品牌书");
            tvTips2.setText("品牌授权书");
            tvTips3.setText("食品经营许可证");
            tvTips4.setText("营业执照副本照片");
        }
        // uploadNext needs this helper for its directory prefixes and object key builder.
        ossHelper = new OssUploader(MyApplication.getAppContext());
        // Only a status of 1 or more fetches the earlier submission, which arrives in
        // showUApprove.
        if(status >=1){
            presenter.loadApprove(UserPrefs.getUserId());
        }
    }



    /**
     * Kept as fields because onClick fills only the one its kind uses and passes both to
     * submitApprove; the unused one stays null.
     */
    private String enterpriseName;
    private String brandName;

    /**
     * Presenter callback for the earlier submission. On code 0 it replaces the key lists of the
     * current kind with the lists from the response and rebuilds the grids from them; on any other
     * code it toasts the server message.
     */
    @Override
    public void showUApprove(BaseResponse<UApproveBean> response) {
        if (response.getCode() == 0) {
            UApproveBean data = response.getData();
            if(data == null){
                return;
            }
            // The kind the server has stored, which is later posted so that the host can switch to
            // the matching tab.
            int authenticationType = data.getAuthenticationType();
            UApproveBean.AllpicBean allpicBean = data.getAllpic();
            if (position == 0) {
                if(allpicBean != null){
                    // The key lists become the response's own lists, which may be null;
                    // onActivityResult recreates a null list before clearing it.
                    teaGardenPaths = allpicBean.getTeaGarden();
                    teaWorkshopPaths = allpicBean.getTeaWorkshop();
                    finishedTeaPaths = allpicBean.getFinishedTea();
                    // Each key becomes a LocalMedia whose path is the full URL from
                    // UrlUtils.toOssUrl. uploadNext recognises these URLs and turns them back into
                    // keys without uploading them again. The adapter is refreshed only when the
                    // group has keys.
                    photoList1.clear();
                    if(teaGardenPaths != null && teaGardenPaths.size() > 0){
                        for(int i=0;i<teaGardenPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(teaGardenPaths.get(i)));
                            photoList1.add(media);
                        }
                        photoAdapter1.setNewData(photoList1);
                    }
                    photoList2.clear();
                    if(teaWorkshopPaths != null && teaWorkshopPaths.size() > 0){
                        for(int i=0;i<teaWorkshopPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(teaWorkshopPaths.get(i)));
                            photoList2.add(media);
                        }
                        photoAdapter2.setNewData(photoList2);
                    }
                    photoList3.clear();
                    if(finishedTeaPaths != null && finishedTeaPaths.size() > 0){
                        for(int i=0;i<finishedTeaPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(finishedTeaPaths.get(i)));
                            photoList3.add(media);
                        }
                        photoAdapter3.setNewData(photoList3);
                    }
                }
            } else if (position == 1) {
                // This local shadows the enterpriseName field, so prefilling fills only the text
                // box, and onClick reads the name back from there.
                String enterpriseName = data.getEnterpriseName();
                editCompanyName.setText(TextUtils.isEmpty(enterpriseName) ? "" : enterpriseName);
                // Puts the cursor at the end of the prefilled name, or at 0 when the name is
                // empty.
                editCompanyName.setSelection(TextUtils.isEmpty(enterpriseName) ? 0 : enterpriseName.length());
                if(allpicBean != null){
                    storePhotoPaths = allpicBean.getStorePhoto();
                    signPhotoPaths = allpicBean.getSignPhoto();
                    interiorPhotoPaths = allpicBean.getInteriorPhotos();
                    photoList1.clear();
                    if(storePhotoPaths != null && storePhotoPaths.size() > 0){
                        for(int i=0;i<storePhotoPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(storePhotoPaths.get(i)));
                            photoList1.add(media);
                        }
                        photoAdapter1.setNewData(photoList1);
                    }
                    photoList2.clear();
                    if(signPhotoPaths != null && signPhotoPaths.size() > 0){
                        for(int i=0;i<signPhotoPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(signPhotoPaths.get(i)));
                            photoList2.add(media);
                        }
                        photoAdapter2.setNewData(photoList2);
                    }
                    photoList3.clear();
                    if(interiorPhotoPaths != null && interiorPhotoPaths.size() > 0){
                        for(int i=0;i<interiorPhotoPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(interiorPhotoPaths.get(i)));
                            photoList3.add(media);
                        }
                        photoAdapter3.setNewData(photoList3);
                    }
                }
            } else if (position == 2) {
                // This local shadows the brandName field in the same way; only the edit box is
                // filled.
                String brandName = data.getBrandName();
                editBrandName.setText(brandName);
                if(allpicBean != null){
                    brandBookPaths = allpicBean.getBrandBook();
                    certificatePaths = allpicBean.getCertificate();
                    foodLicensePaths = allpicBean.getFoodLicense();
                    enterprisePaths = allpicBean.getEnterprise();
                    photoList1.clear();
                    if(brandBookPaths != null && brandBookPaths.size() > 0){
                        for(int i=0;i<brandBookPaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(brandBookPaths.get(i)));
                            photoList1.add(media);
                        }
                        photoAdapter1.setNewData(photoList1);
                    }
                    photoList2.clear();
                    if(certificatePaths != null && certificatePaths.size() > 0){
                        for(int i=0;i<certificatePaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(certificatePaths.get(i)));
                            photoList2.add(media);
                        }
                        photoAdapter2.setNewData(photoList2);
                    }
                    photoList3.clear();
                    if(foodLicensePaths != null && foodLicensePaths.size() > 0){
                        for(int i=0;i<foodLicensePaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(foodLicensePaths.get(i)));
                            photoList3.add(media);
                        }
                        photoAdapter3.setNewData(photoList3);
                    }
                    photoList4.clear();
                    if(enterprisePaths != null && enterprisePaths.size() > 0){
                        for(int i=0;i<enterprisePaths.size();i++){
                            LocalMedia media = new LocalMedia();
                            media.setPath(UrlUtils.toOssUrl(enterprisePaths.get(i)));
                            photoList4.add(media);
                        }
                        photoAdapter4.setNewData(photoList4);
                    }
                }
            }
            // The failure reason is shown only for status 2, only when the server sent one and
            // only while visibleToUser is true; otherwise the error line is hidden.
            if (status == 2) {
                if (!TextUtils.isEmpty(data.getMemo()) && visibleToUser) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("认证失败：" + data.getMemo());
                } else {
                    tvError.setVisibility(View.GONE);
                }
            }
            // Only the first successful load posts the event, carrying authenticationType as its
            // position.
            if(!eventSent){
                MessageEvent event = new MessageEvent("even_change_tab");
                event.setPosition(authenticationType);
                EventBus.getDefault().post(event);
                eventSent = true;
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * Submit callback. It hides the progress dialog; on code 0 it closes the host activity with
     * RESULT_OK, and it toasts the server message in every case.
     */
    @Override
    public void showUApproveResult(BaseResponse<BaseBean> response) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if (response.getCode() == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    /**
     * Receives the picture selector result, where request codes 100 to 103 name the grid. A
     * non-empty selection replaces that grid's media, empties the key list of that slot for the
     * current kind, and uploads the whole group again. Empty results and results that arrive while
     * visibleToUser is false change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            if(visibleToUser){
                // Emptied before each batch because uploadNext appends to it and the end of the
                // batch copies all of it into one key list.
                uploadedPaths.clear();
                switch (requestCode) {
                    case 100:
                        photoList1.clear();
                        photoList1.addAll(selectList);
                        photoAdapter1.setNewData(photoList1);
                        if(position ==0){
                            if(teaGardenPaths == null){
                                teaGardenPaths = new ArrayList<>();
                            }
                            // Cleared because the selection also holds photos already stored, and
                            // uploadNext turns those back into keys; keeping the old keys would
                            // list them twice.
                            teaGardenPaths.clear();
                        }else if(position==1){
                            if(storePhotoPaths == null){
                                storePhotoPaths = new ArrayList<>();
                            }
                            storePhotoPaths.clear();
                        }else if(position==2){
                            if(brandBookPaths == null){
                                brandBookPaths = new ArrayList<>();
                            }
                            brandBookPaths.clear();
                        }
                        uploadNext(photoList1);
                        break;
                    case 101:
                        photoList2.clear();
                        photoList2.addAll(selectList);
                        photoAdapter2.setNewData(photoList2);
                        if(position ==0){
                            if(teaWorkshopPaths == null){
                                teaWorkshopPaths = new ArrayList<>();
                            }
                            teaWorkshopPaths.clear();
                        }else if(position==1){
                            if(signPhotoPaths == null){
                                signPhotoPaths = new ArrayList<>();
                            }
                            signPhotoPaths.clear();
                        }else if(position==2){
                            if(certificatePaths == null){
                                certificatePaths = new ArrayList<>();
                            }
                            certificatePaths.clear();
                        }
                        uploadNext(photoList2);
                        break;
                    case 102:
                        photoList3.clear();
                        photoList3.addAll(selectList);
                        photoAdapter3.setNewData(photoList3);
                        if(position ==0){
                            if(finishedTeaPaths == null){
                                finishedTeaPaths = new ArrayList<>();
                            }
                            finishedTeaPaths.clear();
                        }else if(position==1){
                            if(interiorPhotoPaths == null){
                                interiorPhotoPaths = new ArrayList<>();
                            }
                            interiorPhotoPaths.clear();
                        }else if(position==2){
                            if(foodLicensePaths == null){
                                foodLicensePaths = new ArrayList<>();
                            }
                            foodLicensePaths.clear();
                        }
                        uploadNext(photoList3);
                        break;
                    case 103:
                        photoList4.clear();
                        photoList4.addAll(selectList);
                        photoAdapter4.setNewData(photoList4);
                        if(enterprisePaths == null){
                            enterprisePaths = new ArrayList<>();
                        }
                        enterprisePaths.clear();
                        uploadNext(photoList4);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                AddressPopupWindow popWin = new AddressPopupWindow(getContext());
                // The picker returns a display address and a code; the text is only shown, and the
                // code is what gets submitted.
                popWin.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String province, String city, String code) {
                        addressCode = code;
                        tvAddress.setText(address);
                    }
                });
                popWin.show(view);
                break;
            case R.id.btn_upload:
                // Holds only the key lists of the current kind; onClick leaves the other groups of
                // this bean unset.
                UApproveBean.AllpicBean picBean = new UApproveBean.AllpicBean();
                if (position == 0) {
                    // Each check stops at the first missing item with a toast and submits nothing.
                    if(TextUtils.isEmpty(addressCode)){
                        ToastUtil2.showToast("请选择地址");
                        return;
                    }
                    if (teaGardenPaths == null || teaGardenPaths.size() == 0) {
                        ToastUtil2.showToast("请上传茶园照");
                        loadingDialog.dismiss();
                        return;
                    }
                    if (teaWorkshopPaths == null || teaWorkshopPaths.size() == 0) {
                        ToastUtil2.showToast("请上传车间照");
                        loadingDialog.dismiss();
                        return;
                    }
                    if (finishedTeaPaths == null || finishedTeaPaths.size() == 0) {
                        ToastUtil2.showToast("请上传成品茶");
                        loadingDialog.dismiss();
                        return;
                    }
                    picBean.setTeaGarden(teaGardenPaths);
                    picBean.setTeaWorkshop(teaWorkshopPaths);
                    picBean.setFinishedTea(finishedTeaPaths);
                } else if (position == 1) {
                    // Trimmed, so a name made only of spaces counts as empty.
                    enterpriseName = editCompanyName.getText().toString().trim();
                    if (TextUtils.isEmpty(enterpriseName)) {
                        ToastUtil2.showToast("请输入企业名称");
                        return;
                    }
                    if (storePhotoPaths == null || storePhotoPaths.size() == 0) {
                        ToastUtil2.showToast("请上传门店照");
                        return;
                    }
                    if (signPhotoPaths == null || signPhotoPaths.size() == 0) {
                        ToastUtil2.showToast("请上传招牌");
                        return;
                    }
                    if (interiorPhotoPaths == null || interiorPhotoPaths.size() == 0) {
                        ToastUtil2.showToast("请上传公司内部照");
                        return;
                    }
                    picBean.setStorePhoto(storePhotoPaths);
                    picBean.setSignPhoto(signPhotoPaths);
                    picBean.setInteriorPhotos(interiorPhotoPaths);
                } else if (position == 2) {
                    brandName = editBrandName.getText().toString().trim();
                    if (TextUtils.isEmpty(brandName)) {
                        ToastUtil2.showToast("请输入品牌名称");
                        return;
                    }
                    if(brandBookPaths == null || brandBookPaths.size() == 0){
                        ToastUtil2.showToast("请上传品牌书");
                        return;
                    }
                    if(certificatePaths == null || certificatePaths.size() == 0){
                        ToastUtil2.showToast("请上传品牌授权书");
                        return;
                    }
                    if(foodLicensePaths == null || foodLicensePaths.size() == 0){
                        ToastUtil2.showToast("请上传食品经营许可");
                        return;
                    }
                    if(enterprisePaths == null || enterprisePaths.size() == 0){
                        ToastUtil2.showToast("请上传营业执照");
                        return;
                    }
                    picBean.setBrandBook(brandBookPaths);
                    picBean.setCertificate(certificatePaths);
                    picBean.setFoodLicense(foodLicensePaths);
                    picBean.setEnterprise(enterprisePaths);
                }
                // All key lists travel as one JSON string. The name fields, address code and shop
                // id are sent next to it, null where the kind does not use them.
                Gson gson = new Gson();
                String picurlJson = gson.toJson(picBean);
                LogUtil.printLongLog("上传图片","PicurlJson："+picurlJson);
                // The dialog stays up until showUApproveResult dismisses it.
                loadingDialog.show();
                presenter.submitApprove(UserPrefs.getUserId(),""+position,picurlJson,brandName,UserPrefs.getShopId()+"",addressCode,enterpriseName);
                break;
        }
    }

    /**
     * Uploads allList one item at a time, starting at uploadIndex. An item already in storage
     * becomes a key at once; any other item is sent to OSS, and UploadCallback advances the index
     * and calls back in, so the chain resumes after each upload. When the index reaches the size,
     * the gathered keys go to the key list chosen by position and picType. Example with 3 photos
     * where the first is a URL: index 0 is recorded directly, indexes 1 and 2 each wait for their
     * callback, and then index 3 equals the size and the batch finishes.
     */
    final void uploadNext(List<LocalMedia> allList) {
        // A null or empty batch only hides the progress dialog and leaves the key lists as they
        // are.
        if(allList == null || allList.size() ==0){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        //全部图片处理完毕，把已上传的路径存入当前类型的列表
        if (uploadIndex == allList.size()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The index is reset on the UI thread before the next batch. The picType
                    // branches repeat the grid-to-list mapping of the delete handlers; the final
                    // else reaches enterpriseImg keys only for position 2, the one kind with a
                    // fourth grid.
                    uploadIndex = 0;
                    loadingDialog.dismiss();
                    ToastUtil2.showToast("图片上传成功");
                    if (position == 0) {
                        if (picType == 1) {
                            teaGardenPaths.addAll(uploadedPaths);
                        } else if (picType == 2) {
                            teaWorkshopPaths.addAll(uploadedPaths);
                        } else if (picType == 3) {
                            finishedTeaPaths.addAll(uploadedPaths);
                        }
                    } else if (position == 1) {
                        if (picType == 1) {
                            storePhotoPaths.addAll(uploadedPaths);
                        } else if (picType == 2) {
                            signPhotoPaths.addAll(uploadedPaths);
                        } else if (picType == 3) {
                            interiorPhotoPaths.addAll(uploadedPaths);
                        }
                    } else if (position == 2) {
                        if (picType == 1) {
                            brandBookPaths.addAll(uploadedPaths);
                        } else if (picType == 2) {
                            certificatePaths.addAll(uploadedPaths);
                        } else if (picType == 3) {
                            foodLicensePaths.addAll(uploadedPaths);
                        }else{
                            enterprisePaths.addAll(uploadedPaths);
                        }
                    }
                }
            });
        } else {
            LocalMedia localMedia = allList.get(uploadIndex);
            String srcPath = localMedia.getPath();
            // The tip counts from 1, so item index 1 of 3 reads 2/3.
            loadingDialog.show();
            loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + allList.size() + ")");
            //已是网址，不需要上传(已上传过的，就不再上传)
            if (!UrlUtils.isHttpUrl(srcPath) && !srcPath.startsWith(ossHelper.getDirPath(ossHelper.imageDir)) &&
                    !srcPath.startsWith(ossHelper.getDirPath(ossHelper.videoDir)) &&
                    !srcPath.startsWith(ossHelper.getDirPath(ossHelper.audioDir)) &&
                    !srcPath.startsWith(ossHelper.getDirPath(ossHelper.userDir)) &&
                    !srcPath.startsWith(ossHelper.getDirPath(ossHelper.shopDir))) {
                //上传oss
                long timestamp = ossHelper.getTimestamp();
                // The object key is built by ossHelper from the shop directory, a timestamp, a
                // random value and what getFileExtension returns for the source path.
                int randomVal = ossHelper.getRandomNumber();
                String dir =ossHelper.getDirPath(ossHelper.shopDir);
                String fileName = ossHelper.getFileExtension(srcPath);
                String objKey = ossHelper.buildObjectKey(dir, timestamp, randomVal, fileName);
                String uploadFilePath;
                // The compressed file is uploaded when the selector produced one, while the skip
                // test and extension above still use the original path.
                if (localMedia.isCompressed()) {
                    uploadFilePath = localMedia.getCompressPath();
                } else {
                    uploadFilePath = localMedia.getPath();
                }
                PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objKey, uploadFilePath);
                // The call returns at once; UploadCallback records objKey as the stored key and
                // moves the batch on.
                MyApplication.ossClient.asyncPutObject(put, new UploadCallback(this, objKey, allList));
            }else {
                // A stored item needs no upload. A URL under the fixed storage host has that host
                // prefix removed, leaving the key; any other URL, or a path that already starts
                // with a storage directory, is kept unchanged.
                if(UrlUtils.isHttpUrl(srcPath) && srcPath.contains("https://media-store.example/")){
                    srcPath = srcPath.replace("https://media-store.example/", "");
                    uploadedPaths.add(srcPath);
                }else {
                    uploadedPaths.add(srcPath);
                }
                // Advances synchronously, so a run of already-stored items is walked by direct
                // recursion within one call.
                uploadIndex++;
                uploadNext(allList);
            }
        }
    }

    /**
     * Lets the presenter clear its pending subscriptions once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.clearDisposables();
        }
    }

    /**
     * Keeps visibleToUser current, since it gates onActivityResult and the failure text in
     * showUApprove.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
    }

    private boolean visibleToUser;

    /**
     * Shared with UploadCallback, which advances it after each finished upload, so it is
     * package-private rather than private.
     */
    int uploadIndex = 0;
    /**
     * Keys gathered for the running batch; they are copied into one key list when the batch ends
     * and cleared when the next selection arrives.
     */
    List<String> uploadedPaths = new ArrayList<>();
    private OssUploader ossHelper;
}
