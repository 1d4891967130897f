/*
 * Collects a store's qualification and bank details for one of two application types and submits
 * them through StoreApplyPresenter: an individual form when position is 0, a company form for any
 * other value. initViews must run first, because it creates the presenter and the uploader that
 * every later step uses, and it requests the bank and area lists plus, when status is at least 1,
 * the saved record. The presenter reports back through the show* callbacks, which fill the picker
 * lists and pre-fill the form. Tapping an image frame sets imageSlot and opens a single-image
 * selector; onActivityResult then uploads the chosen file to OSS, and the success task stores the
 * object key in the field that imageSlot names. The submit button validates every field in a fixed
 * order and sends everything in one presenter call.
 */
package com.cn.nordenor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.StoreApproveView;
import com.cn.nordenor.presenter.StoreApplyPresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.StoreApproveBean;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.IdCardValidator;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.CardNumberEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, so results arrive in the show* methods, and as the single click
 * listener for every tappable date, picker and image view in the layout.
 */
public class StoreApproveFragment extends BaseFragment implements View.OnClickListener, StoreApproveView {

    /**
     * 0 selects the individual layout and its validation; any other value selects the company
     * layout and its validation.
     */
    private int position;
    private TextView tvIdcardStartTime, tvIdcardEndTime;
    /**
     * Filled in the same order as bankInfoList, so a picker index into these names also indexes
     * the matching bean.
     */
    private List<String> bankNameList = new ArrayList<>();
    private List<BankInfoBean> bankInfoList = new ArrayList<>();
    private TextView tvAddCard;
    /**
     * Three-level name lists kept index-aligned with areaList: areaNameList[i], then
     * cityNameList[i][a], then districtNameList[i][a][b], matching the picker's three option
     * indexes.
     */
    private List<String> areaNameList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNameList = new ArrayList<>();
    private List<AreaBean> areaList;
    private TextView tvCardArea;
    private TextView tvError;
    private EditText editPersonName, editPersonNum;
    /**
     * Hold "yyyy-MM-dd" text from the date picker or the server's stored values; submit is refused
     * while either is empty.
     */
    private String startTime, endTime;
    private CardNumberEditText editCard;
    private EditText editCompanyName;
    private EditText editCompanyUsername;
    private EditText editCompanyNum;
    private EditText editCompanyCode;
    private TextView tvTips1, tvTips2;
    ImageView ivIdcard1, ivIdcard2, ivIdcard3, ivYyzz, ivSpxk, ivMask1, ivMask2, ivMask3, ivMaskYyzz, ivMaskSpxk;
    /**
     * Set by onClick before the selector opens and read only when an upload succeeds: 1
     * businessLicenseUrl, 2 idCardFrontUrl, 3 idCardBackUrl, 4 handheldIdCardUrl, 5
     * qualificationUrl.
     */
    int imageSlot;
    /**
     * Like the other *Url fields, holds an OSS object key (from an upload or from the server); it
     * is shown through UrlUtils.toOssUrl and sent unchanged on submit.
     */
    String handheldIdCardUrl;
    private String realName;
    private String idCardNumber;
    private String companyName;
    private String creditCode;
    String businessLicenseUrl;
    String qualificationUrl;
    String idCardFrontUrl;
    String idCardBackUrl;
    private int regionId;
    /**
     * 0 means no bank has been chosen or loaded, and submit rejects it; set from the bank picker
     * or the server's bank record.
     */
    private int bankId;

    /**
     * Comes only from the server's bank record, so it stays 0 for a first application; it is sent
     * as text on submit.
     */
    private int myBankId;

    /**
     * bankAddress joins the picked place names; bankAreaCode is the picked district's code and is
     * required on submit.
     */
    private String bankAddress;
    private String bankAreaCode;
    private StoreApplyPresenter presenter;
    /**
     * Keeps the tab-change event to at most one post per fragment instance, even if
     * showStoreApprove runs again.
     */
    private boolean eventSent;
    /**
     * When this is 1 or more, initViews asks the server for the saved record so the form can be
     * pre-filled.
     */
    private int approveStatus;

    private OssUploader ossUploader;
    /**
     * Index of the next item to upload in the current batch; it is advanced only by the success
     * task and reset to 0 once the batch ends.
     */
    int uploadedCount = 0;

    /**
     * Stores both values in the arguments bundle that initViews reads back, so the fragment has to
     * be built through this method, or getArguments() returns null there.
     */
    public static StoreApproveFragment newInstance(int position, int status) {
        StoreApproveFragment fragment = new StoreApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_approve;
    }

    @Override
    protected void initViews(View view) {
        // Needs the bundle from newInstance; the values decide which sections are shown and
        // whether the saved record is loaded.
        position = getArguments().getInt("position");
        approveStatus = getArguments().getInt("status");
        // Created with this fragment as its view, so every server reply comes back into the show*
        // methods below.
        presenter = new StoreApplyPresenter(this);
        LinearLayout llPersional = (LinearLayout) view.findViewById(R.id.ly_persional);
        LinearLayout llCompany = (LinearLayout) view.findViewById(R.id.ly_company);
        LinearLayout llIdcardHand = (LinearLayout) view.findViewById(R.id.ly_idcard_hand);
        LinearLayout llYyzz = (LinearLayout) view.findViewById(R.id.ly_yyzz);
        LinearLayout llSpxk = (LinearLayout) view.findViewById(R.id.ly_spxk);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        tvTips1 = (TextView) view.findViewById(R.id.tv_tips1);
        tvTips2 = (TextView) view.findViewById(R.id.tv_tips2);
        tvIdcardStartTime = (TextView) view.findViewById(R.id.tv_idcard_starttime);
        tvIdcardStartTime.setOnClickListener(this);
        tvIdcardEndTime = (TextView) view.findViewById(R.id.tv_idcard_endtime);
        tvIdcardEndTime.setOnClickListener(this);
        tvAddCard = (TextView) view.findViewById(R.id.tv_addcard);
        tvAddCard.setOnClickListener(this);
        tvCardArea = (TextView) view.findViewById(R.id.tv_card_area);
        tvCardArea.setOnClickListener(this);
        editCard = (CardNumberEditText) view.findViewById(R.id.edit_Card);
        // The individual layout shows the personal fields plus the handheld ID photo; the company
        // layout shows the company fields plus the ly_yyzz and ly_spxk frames, and the two tip
        // labels change their wording to match.
        if (position == 0) {
            llPersional.setVisibility(View.VISIBLE);
            llIdcardHand.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
            llYyzz.setVisibility(View.GONE);
            llSpxk.setVisibility(View.GONE);
            tvTips1.setText("身份证头像面照片");
            tvTips2.setText("身份证国徽面照片");
        } else {
            llPersional.setVisibility(View.GONE);
            llIdcardHand.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
            llYyzz.setVisibility(View.VISIBLE);
            llSpxk.setVisibility(View.VISIBLE);
            tvTips1.setText("法人身份证头像面照片");
            tvTips2.setText("法人身份证国徽面照片");
        }

        editPersonName = (EditText) view.findViewById(R.id.edit_person_name);
        editPersonNum = (EditText) view.findViewById(R.id.edit_person_num);
        editCompanyName = (EditText) view.findViewById(R.id.edit_company_name);
        editCompanyUsername = (EditText) view.findViewById(R.id.edit_company_username);
        editCompanyNum = (EditText) view.findViewById(R.id.edit_company_num);
        editCompanyCode = (EditText) view.findViewById(R.id.edit_company_code);
        ivIdcard1 = (ImageView) view.findViewById(R.id.iv_idcard_1);
        ivIdcard2 = (ImageView) view.findViewById(R.id.iv_idcard_2);
        ivIdcard3 = (ImageView) view.findViewById(R.id.iv_idcard_3);
        ivYyzz = (ImageView) view.findViewById(R.id.iv_yyzz);
        ivSpxk = (ImageView) view.findViewById(R.id.iv_spxk);

        ivMask1 = (ImageView) view.findViewById(R.id.iv_mask_1);
        ivMask2 = (ImageView) view.findViewById(R.id.iv_mask_2);
        ivMask3 = (ImageView) view.findViewById(R.id.iv_mask_3);
        ivMaskYyzz = (ImageView) view.findViewById(R.id.iv_mask_yyzz);
        ivMaskSpxk = (ImageView) view.findViewById(R.id.iv_mask_spxk);
        // The mask drawable depends on whether AppConstants.appPackage equals this package string;
        // all five masks get the same image either way.
        if ("com.nordenor.chashangcheng".equals(AppConstants.appPackage)) {
            ivMask1.setImageResource(R.drawable.ic_approve_upload_mask);
            ivMask2.setImageResource(R.drawable.ic_approve_upload_mask);
            ivMask3.setImageResource(R.drawable.ic_approve_upload_mask);
            ivMaskYyzz.setImageResource(R.drawable.ic_approve_upload_mask);
            ivMaskSpxk.setImageResource(R.drawable.ic_approve_upload_mask);
        } else {
            ivMask1.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            ivMask2.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            ivMask3.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            ivMaskYyzz.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            ivMaskSpxk.setImageResource(R.drawable.ic_approve_upload_mask_nol);
        }
        // Two frames share one row: for example, a 1080px screen with 30dp = 90px gives (1080 -
        // 90) / 2 = 495px per frame.
        int ivWidth = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 30)) / 2;
        // The height is the width times a fixed factor, truncated: 495 * 0.5630... = 278.69, so
        // 278px.
        int ivHeight = (int) (ivWidth * 0.5630252361297607);
        QMUIFrameLayout lyImgYyzz = (QMUIFrameLayout) view.findViewById(R.id.ly_img_yyzz);
        lyImgYyzz.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        lyImgYyzz.setOnClickListener(this);
        // Each rounded frame and the view inside it get the same computed width and height,
        // written straight into their existing layout params.
        ViewGroup.LayoutParams params = lyImgYyzz.getLayoutParams();
        params.width = ivWidth;
        params.height = ivHeight;

        View iv5 = view.findViewById(R.id.iv_5);
        ViewGroup.LayoutParams ivParams = iv5.getLayoutParams();
        ivParams.width = ivWidth;
        ivParams.height = ivHeight;

        QMUIFrameLayout lyImgSpxk = (QMUIFrameLayout) view.findViewById(R.id.ly_img_spxk);
        lyImgSpxk.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        lyImgSpxk.setOnClickListener(this);
        ViewGroup.LayoutParams paramSpxk = lyImgSpxk.getLayoutParams();
        paramSpxk.width = ivWidth;
        paramSpxk.height = ivHeight;

        View iv4 = view.findViewById(R.id.iv_4);
        ViewGroup.LayoutParams ivParams4 = iv4.getLayoutParams();
        ivParams4.width = ivWidth;
        ivParams4.height = ivHeight;

        QMUIFrameLayout lyIdcard1 = (QMUIFrameLayout) view.findViewById(R.id.ly_idcard_1);
        lyIdcard1.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        ViewGroup.LayoutParams paramIdcard1 = lyIdcard1.getLayoutParams();
        paramIdcard1.width = ivWidth;
        paramIdcard1.height = ivHeight;
        lyIdcard1.setOnClickListener(this);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv_1);
        ViewGroup.LayoutParams paramsIv1 = iv1.getLayoutParams();
        paramsIv1.width = ivWidth;
        paramsIv1.height = ivHeight;

        QMUIFrameLayout lyIdcard2 = (QMUIFrameLayout) view.findViewById(R.id.ly_idcard_2);
        lyIdcard2.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        lyIdcard2.setOnClickListener(this);
        ViewGroup.LayoutParams paramIdcard2 = lyIdcard2.getLayoutParams();
        paramIdcard2.width = ivWidth;
        paramIdcard2.height = ivHeight;

        View iv2 = view.findViewById(R.id.iv_2);
        ViewGroup.LayoutParams paramsIv2 = iv2.getLayoutParams();
        paramsIv2.width = ivWidth;
        paramsIv2.height = ivHeight;

        QMUIFrameLayout lyIdcard3 = (QMUIFrameLayout) view.findViewById(R.id.ly_idcard_3);
        lyIdcard3.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        lyIdcard3.setOnClickListener(this);
        ViewGroup.LayoutParams paramIdcard3 = lyIdcard3.getLayoutParams();
        paramIdcard3.width = ivWidth;
        paramIdcard3.height = ivHeight;

        View iv3 = view.findViewById(R.id.iv_3);
        ViewGroup.LayoutParams paramsIv3 = iv3.getLayoutParams();
        paramsIv3.width = ivWidth;
        paramsIv3.height = ivHeight;

        // The submit button runs the full validation in onClick before any presenter call is made.
        view.findViewById(R.id.btn_upload).setOnClickListener(this);
        // The uploader only builds object keys; the transfer itself goes through
        // MyApplication.ossClient in uploadImages.
        ossUploader = new OssUploader(MyApplication.getAppContext());
        // With status 0 no saved record is fetched and the form starts empty.
        if (approveStatus >= 1) {
            presenter.loadStoreApproveInfo(UserPrefs.getUserId());
        }

        // Both lists are always requested; until they arrive, the bank and area pickers return
        // without opening.
        presenter.loadBankList();
        presenter.loadAreas();
    }


    /**
     * Uploads the list one file at a time through recursion: each successful upload raises
     * uploadedCount and calls this method again, until the count equals the list size. With one
     * image: count 0 uploads it, success makes it 1, and the next call sees 1 == 1 and ends the
     * batch.
     */
    final void uploadImages(final List<LocalMedia> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            // An empty or null list only closes the dialog; nothing is uploaded and the count is
            // left as it is.
            getActivity().runOnUiThread(() -> loadingDialog.dismiss());
            return;
        }
        // The count is reset inside the posted runnable, so the next batch again starts from index
        // 0.
        if (uploadedCount == mediaList.size()) {
            getActivity().runOnUiThread(() -> {
                loadingDialog.dismiss();
                uploadedCount = 0;
                ToastUtil2.showToast("图片上传成功");
            });
            return;
        }
        // uploadedCount doubles as the list index of the file to send now.
        final LocalMedia data = mediaList.get(uploadedCount);
        // 上传文件
        String path = data.getPath();
        loadingDialog.show();
        // The tip shows progress, for example "上传中（2/3)" while the second of three files uploads.
        loadingDialog.setTip("上传中（" + (uploadedCount + 1) + "/" + mediaList.size() + ")");
        // 使用时间戳和随机数生成唯一标识
        long timestamp = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        String basePath = ossUploader.getDirPath(ossUploader.shopDir);
        String fileExtension = ossUploader.getFileExtension(path);
        // This key is both the target name on OSS and the value that the success task later stores
        // in the slot's URL field.
        String objectKey = ossUploader.buildObjectKey(basePath, timestamp, random, fileExtension);

        // 获取本地文件路径
        String uploadFilePath = null;
        // 根据图片是否压缩，选择适当的文件路径
        if (data.isCompressed()) {  // 如果图片已压缩
            uploadFilePath = data.getCompressPath();  // 获取压缩文件路径
        } else {
            uploadFilePath = data.getPath();  // 获取原始文件路径
        }
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, uploadFilePath);
        // The put is asynchronous; its completion arrives through UploadCallback, which hands its
        // work to the main thread before touching any view.
        MyApplication.ossClient.asyncPutObject(put, new UploadCallback(objectKey, mediaList));

    }

    /**
     * One instance is made per request, holding that request's key and list, so the success task
     * stores the right key and carries on with the same batch.
     */
    private class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        private final String objectKey;
        private final List<LocalMedia> mediaList;

        public UploadCallback(String objectKey, List<LocalMedia> mediaList) {
            this.objectKey = objectKey;
            this.mediaList = mediaList;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Posted to the main looper because the success task writes fields, updates views and
            // may start the next upload.
            new Handler(getActivity().getMainLooper()).post(new UploadSuccessTask());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            // After a failure the batch stops there, since uploadImages is re-entered only from
            // the success task; the dialog is closed and a failure toast is shown.
            getActivity().runOnUiThread(new UploadFailureTask());

            // Request exception
            if (clientExcepion != null) {
                // Local exception, such as a network exception
                clientExcepion.printStackTrace();
            }
            if (serviceException != null) {
                // Service exception
                serviceException.getErrorCode();
                serviceException.getRequestId();
                serviceException.getHostId();
                serviceException.getRawMessage();
            }
        }

        /**
         * Stores the uploaded key in the field chosen by imageSlot, shows the image with its mask,
         * then moves on to the next file.
         */
        private class UploadSuccessTask implements Runnable {
            @Override
            public void run() {
                // 显示上传成功的图片
                ImageView imageView = null;
                // imageSlot is read when the upload finishes, not when it starts; a value outside
                // 1 to 5 stores nothing and shows nothing, but the batch still advances.
                switch (imageSlot) {
                    case 1:
                        businessLicenseUrl = objectKey;
                        imageView = ivYyzz;
                        ivMaskYyzz.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        idCardFrontUrl = objectKey;
                        imageView = ivIdcard1;
                        ivMask1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        idCardBackUrl = objectKey;
                        imageView = ivIdcard2;
                        ivMask2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        handheldIdCardUrl = objectKey;
                        imageView = ivIdcard3;
                        ivMask3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        qualificationUrl = objectKey;
                        imageView = ivSpxk;
                        ivMaskSpxk.setVisibility(View.VISIBLE);
                        break;
                }
                if (imageView != null) {
                    // The image is loaded from the OSS URL built from the key and scaled to a
                    // height of 100dp.
                    GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(objectKey), imageView, QMUIDisplayHelper.dp2px(getContext(), 100));
                }

                // The count must rise before the recursive call so that call either picks the next
                // file or sees that the batch is complete.
                uploadedCount++;
                //继续上传下一张图片
                uploadImages(mediaList);


            }
        }

        private class UploadFailureTask implements Runnable {
            @Override
            public void run() {
                loadingDialog.dismiss();
                ToastUtil2.showToast("图片上传失败！");
            }
        }
    }

    /**
     * The entry point used by onActivityResult; it relies on uploadedCount being 0, which the end
     * of the previous batch ensures.
     */
    private void startUpload(List<LocalMedia> mediaList) {
        uploadImages(mediaList);
    }

    @Override
    public void showSubmitQualificationResult(BaseResponse<BaseBean> response) {
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showBankList(BaseResponse<List<BankInfoBean>> response) {
        if (response.getCode() == 0) {
            List<BankInfoBean> bankInfoList = response.getData();
            if (bankInfoList != null && bankInfoList.size() > 0) {
                this.bankInfoList.clear();
                this.bankNameList.clear();
                this.bankInfoList.addAll(bankInfoList);
                for (int i = 0; i < bankInfoList.size(); i++) {
                    BankInfoBean bankInfoBean = bankInfoList.get(i);
                    bankNameList.add(bankInfoBean.getBankName());
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showStoreApprove(BaseResponse<StoreApproveBean> response) {
        if (response.getCode() == 0) {
            StoreApproveBean approveBean = response.getData();
            if (approveBean != null) {
                //资质信息
                StoreApproveBean.ZizhiBean zizhiBean = approveBean.getZizhi();
                if (zizhiBean != null) {
                    // Every field is assigned before the branch checks below, so the fields are
                    // set and later sent on submit even when neither branch fills the form.
                    idCardNumber = zizhiBean.getIdCard();
                    idCardFrontUrl = zizhiBean.getIdCardPic1();
                    idCardBackUrl = zizhiBean.getIdCardPic2();
                    handheldIdCardUrl = zizhiBean.getShouchiIdCard();
                    realName = zizhiBean.getRealName();
                    companyName = zizhiBean.getCompanyName();
                    businessLicenseUrl = zizhiBean.getYingyezhizhao();
                    qualificationUrl = zizhiBean.getZizhi1();
                    creditCode = zizhiBean.getDaimazheng();
                    int status = zizhiBean.getStatus();
                    String remark = zizhiBean.getRemark();
                    startTime = zizhiBean.getStartTime();
                    endTime = zizhiBean.getEndTime();
                    // An empty date shows its prompt text in the lighter color; a stored date
                    // shows in the dark text color.
                    tvIdcardStartTime.setText(TextUtils.isEmpty(startTime) ? "请选择起始日期" : startTime);
                    tvIdcardEndTime.setText(TextUtils.isEmpty(endTime) ? "请选择终止日期" : endTime);
                    tvIdcardStartTime.setTextColor(getResources().getColor(TextUtils.isEmpty(startTime) ? R.color.gray_lite : R.color.black_333333));
                    tvIdcardEndTime.setTextColor(getResources().getColor(TextUtils.isEmpty(endTime) ? R.color.gray_lite : R.color.black_333333));

                    // The individual form is filled only when the record has no company name and
                    // this is position 0; the company form only when it has one and this is
                    // position 1. Any other pairing leaves the text fields empty.
                    if (TextUtils.isEmpty(companyName) && position == 0) {
                        editPersonName.setText(TextUtils.isEmpty(realName) ? "" : realName);
                        editPersonName.setSelection(TextUtils.isEmpty(realName) ? 0 : realName.length());
                        editPersonNum.setText(TextUtils.isEmpty(idCardNumber) ? "" : idCardNumber);
                        editPersonNum.setSelection(TextUtils.isEmpty(idCardNumber) ? 0 : idCardNumber.length());
                        if (!TextUtils.isEmpty(idCardFrontUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(idCardFrontUrl), ivIdcard1, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMask1.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(idCardBackUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(idCardBackUrl), ivIdcard2, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMask2.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(handheldIdCardUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(handheldIdCardUrl), ivIdcard3, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMask3.setVisibility(View.VISIBLE);
                        }
                        // Only status 2 with a non-empty remark shows "认证失败：" plus the remark;
                        // status 2 with no remark hides the label, and other statuses leave it
                        // unchanged.
                        if (status == 2) {
                            if (TextUtils.isEmpty(remark))
                                tvError.setVisibility(View.GONE);
                            else {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("认证失败：" + remark);
                            }
                        }
                    } else if (!TextUtils.isEmpty(companyName) && position == 1) {
                        editCompanyName.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
                        editCompanyName.setSelection(TextUtils.isEmpty(companyName) ? 0 : companyName.length());
                        editCompanyUsername.setText(TextUtils.isEmpty(realName) ? "" : realName);
                        editCompanyUsername.setSelection(TextUtils.isEmpty(realName) ? 0 : realName.length());
                        editCompanyNum.setText(TextUtils.isEmpty(idCardNumber) ? "" : idCardNumber);
                        editCompanyNum.setSelection(TextUtils.isEmpty(idCardNumber) ? 0 : idCardNumber.length());
                        editCompanyCode.setText(TextUtils.isEmpty(creditCode) ? "" : creditCode);
                        editCompanyCode.setSelection(TextUtils.isEmpty(creditCode) ? 0 : creditCode.length());
                        if (!TextUtils.isEmpty(businessLicenseUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(businessLicenseUrl), ivYyzz, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMaskYyzz.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(idCardFrontUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(idCardFrontUrl), ivIdcard1, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMask1.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(idCardBackUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(idCardBackUrl), ivIdcard2, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMask2.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(qualificationUrl)) {
                            GlideImageUtils.loadImageScaledByHeight(getContext(), UrlUtils.toOssUrl(qualificationUrl), ivSpxk, QMUIDisplayHelper.dp2px(getContext(), 100));
                            ivMaskSpxk.setVisibility(View.VISIBLE);
                        }
                        if (status == 2) {
                            if (TextUtils.isEmpty(remark))
                                tvError.setVisibility(View.GONE);
                            else {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("认证失败：" + remark);
                            }
                        }
                    }
                    // 返回渲染成功，且有审核记录传递更新认证状态
                    if (!eventSent) {
                        MessageEvent event = new MessageEvent("even_change_tab");
                        if (TextUtils.isEmpty(companyName)) {
                            event.setPosition(0);
                        } else {
                            event.setPosition(1);
                        }
                        EventBus.getDefault().post(event);
                        eventSent = true;
                    }

                }
                //银行资质信息
                StoreApproveBean.BankBean bankBean = approveBean.getBank();
                // Loading bankId and bankAreaCode here lets a pre-filled form pass the bank checks
                // on submit without opening the pickers again.
                if (bankBean != null) {
                    bankAddress = bankBean.getAddress();
                    bankId = bankBean.getBankId();
                    bankAreaCode = bankBean.getAreacode();
                    String cardNo = bankBean.getCardno();
                    regionId = bankBean.getRegionid();
                    myBankId = bankBean.getMybankid();
                    String bankName = bankBean.getName();

                    tvAddCard.setText(TextUtils.isEmpty(bankName) ? "" : bankName);
                    tvAddCard.setTextColor(getResources().getColor(R.color.black_333333));
                    tvCardArea.setText(TextUtils.isEmpty(bankAddress) ? "" : bankAddress);
                    tvCardArea.setTextColor(getResources().getColor(R.color.black_333333));
                    // The card number is shown exactly as stored; submit removes any spaces before
                    // sending it.
                    editCard.setText(TextUtils.isEmpty(cardNo) ? "" : cardNo);
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showAreas(BaseResponse<List<AreaBean>> response) {
        if (response.getCode() == 0) {
            areaList = response.getData();
            if (areaList != null && areaList.size() > 0) {
                for (int i = 0; i < areaList.size(); i++) {
                    areaNameList.add(areaList.get(i).getName());
                    ArrayList<String> cityName = new ArrayList<>();
                    ArrayList<ArrayList<String>> disName = new ArrayList<>();
                    for (int a = 0; a < areaList.get(i).getList().size(); a++) {
                        cityName.add(areaList.get(i).getList().get(a).getName());
                        ArrayList<String> diseName = new ArrayList<>();
                        for (int b = 0; b < areaList.get(i).getList().get(a).getList().size(); b++) {
                            diseName.add(areaList.get(i).getList().get(a).getList().get(b).getName());
                        }
                        disName.add(diseName);
                    }
                    cityNameList.add(cityName);
                    districtNameList.add(disName);
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() > 0) {
                    startUpload(result);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_idcard_starttime:
                // Hides the soft keyboard before the date picker opens; the two date cases differ
                // only in which field and label they update.
                ClipboardKeyboardUtils.hideKeyboard(getContext(), v);
                new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored as "yyyy-MM-dd" text, which is the form that
                        // submit sends.
                        startTime = DateUtil.formatDate("yyyy-MM-dd", date);
                        tvIdcardStartTime.setText(startTime);
                        tvIdcardStartTime.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                }).build().show();
                break;
            case R.id.tv_idcard_endtime:
                ClipboardKeyboardUtils.hideKeyboard(getContext(), v);
                new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = DateUtil.formatDate("yyyy-MM-dd", date);
                        tvIdcardEndTime.setText(endTime);
                        tvIdcardEndTime.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                }).build().show();
                break;
            case R.id.tv_addcard:
                // Returns before hiding the keyboard when no bank list has arrived yet, so the tap
                // does nothing.
                if (bankNameList == null || bankNameList.size() == 0) {
                    return;
                }
                ClipboardKeyboardUtils.hideKeyboard(getContext(), v);

                OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes bankInfoList directly, which works because bankNameList
                        // was built in the same order.
                        BankInfoBean bankInfoBean = bankInfoList.get(options1);
                        String bankName = bankInfoBean.getBankName();
                        bankId = bankInfoBean.getID();
                        tvAddCard.setText(bankName);
                        tvAddCard.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                }).build();
                pickerView.setPicker(bankNameList);
                pickerView.show();
                break;
            case R.id.tv_card_area:
                // Does nothing until showAreas has filled areaList.
                if (areaList == null || areaList.size() == 0) {
                    return;
                }
                OptionsPickerView areaPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        AreaBean areaBean = areaList.get(options1);
                        String province = areaBean.getName();
                        AreaBean.ListBean areaCity = areaBean.getList().get(options2);
                        String city = areaCity.getName();
                        AreaBean.ListBean areaDistrict = areaCity.getList().get(options3);
                        String district = areaDistrict.getName();
                        // The code comes from the district level; the address joins the three
                        // names with no separator, for example "A" + "B" + "C" gives "ABC".
                        bankAreaCode = areaDistrict.getBandcode();
                        bankAddress = province + city + district;
                        tvCardArea.setText(bankAddress);
                        tvCardArea.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                }).build();
                areaPickerView.setPicker(areaNameList, cityNameList, districtNameList);
                areaPickerView.show();
                break;
            case R.id.ly_img_yyzz:
                // Each frame sets its slot before opening the selector for one image; the result
                // comes back through onActivityResult with CHOOSE_REQUEST.
                imageSlot = 1;
                PictureSelectorHelper.openPictureSelector((Activity) getContext(), PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_img_spxk:
                imageSlot = 5;
                PictureSelectorHelper.openPictureSelector((Activity) getContext(), PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_idcard_1:
                imageSlot = 2;
                PictureSelectorHelper.openPictureSelector((Activity) getContext(), PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_idcard_2:
                imageSlot = 3;
                PictureSelectorHelper.openPictureSelector((Activity) getContext(), PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_idcard_3:
                imageSlot = 4;
                PictureSelectorHelper.openPictureSelector((Activity) getContext(), PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            // Checks run from top to bottom, and the first failure shows a toast and returns: the
            // type-specific fields first, then the shared photos, dates and bank fields.
            case R.id.btn_upload:
                if (position == 0) {
                    realName = editPersonName.getText().toString().trim();
                    idCardNumber = editPersonNum.getText().toString().trim();
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtil2.showToast("请输入真实的姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardNumber)) {
                        ToastUtil2.showToast("请输入身份证号");
                        return;
                    }
                    // The ID number is checked by IdCardValidator only after it has passed the
                    // empty check.
                    boolean validIdCard = IdCardValidator.isValidIdCard(idCardNumber);
                    if (!validIdCard) {
                        ToastUtil2.showToast("身份证号有误");
                        return;
                    }
                    // The handheld photo is required only for the individual type, and
                    // businessLicenseUrl only for the company type; qualificationUrl is never
                    // checked and is sent as it stands.
                    if (TextUtils.isEmpty(handheldIdCardUrl)) {
                        ToastUtil2.showToast("请上传手持身份证照");
                        return;
                    }
                } else {
                    // The company branch copies its four fields out of the editors first,
                    // overwriting any values loaded from the server.
                    companyName = editCompanyName.getText().toString().trim();
                    realName = editCompanyUsername.getText().toString().trim();
                    idCardNumber = editCompanyNum.getText().toString().trim();
                    creditCode = editCompanyCode.getText().toString().trim();
                    if (TextUtils.isEmpty(companyName)) {
                        ToastUtil2.showToast("请输入企业（公司）名称");
                        return;
                    }
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtil2.showToast("请输入企业（公司）法人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardNumber)) {
                        ToastUtil2.showToast("请输入企业（公司）法人身份证号");
                        return;
                    }
                    boolean validIdCard = IdCardValidator.isValidIdCard(idCardNumber);
                    if (!validIdCard) {
                        ToastUtil2.showToast("企业（公司）法人身份证号有误");
                        return;
                    }
                    if (TextUtils.isEmpty(creditCode)) {
                        ToastUtil2.showToast("请输入统一社会信用代码");
                        return;
                    }
                    if (TextUtils.isEmpty(businessLicenseUrl)) {
                        ToastUtil2.showToast("请上传营业执照");
                        return;
                    }
                }
                if (TextUtils.isEmpty(idCardFrontUrl)) {
                    ToastUtil2.showToast("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idCardBackUrl)) {
                    ToastUtil2.showToast("请上传身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil2.showToast("请选择起始日期");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil2.showToast("请选择终止日期");
                    return;
                }
                // A bankId of 0 means that neither the picker nor the server record supplied a
                // bank.
                if (bankId == 0) {
                    ToastUtil2.showToast("请选择银行卡");
                    return;
                }
                if (TextUtils.isEmpty(bankAreaCode)) {
                    ToastUtil2.showToast("请选择开户行地区");
                    return;
                }
                // Removes spaces inside the number too, so "1234 5678" is sent as "12345678".
                String cardNum = editCard.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil2.showToast("请输入银行卡号");
                    return;
                }
                // The dialog stays open until showSubmitQualificationResult closes it.
                loadingDialog.show();
                // The arguments must follow the presenter's parameter order; the two bank ids are
                // sent as text, the empty string fills one slot, and in the individual case the
                // company fields carry whatever showStoreApprove left in them, possibly null.
                presenter.submitStoreQualification(UserPrefs.getUserId(), realName, idCardNumber, idCardFrontUrl, idCardBackUrl,
                        handheldIdCardUrl, companyName, creditCode, businessLicenseUrl, qualificationUrl, "", startTime, endTime, myBankId + "",
                        cardNum, bankAddress, bankId + "", bankAreaCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is assigned only in initViews.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
