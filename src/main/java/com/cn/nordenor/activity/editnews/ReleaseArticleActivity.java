/*
 * Screen for writing or editing an article: the user picks cover pictures, a title of up to 35
 * characters, a column and body content, then submits them through ArticlePresenter. Picked
 * pictures are uploaded to OSS one at a time. uploadPictures starts each put, OssUploadCallback
 * receives the result, and UploadSuccessRunnable records the URL and calls uploadPictures again,
 * with uploadIndex shared across these steps. picList holds the pictures shown in the pager and
 * sent on submit, while selectedMedia mirrors them as LocalMedia so the picker can preselect them.
 * Column and content come back from other screens through onActivityResult, and an EventBus event
 * can replace the picture list.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.ReleaseArticleBean;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.fragment.PictureFragment;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view2.ArticleView;
import com.cn.nordenor.websocket.logging.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布文章页面
 */
public class ReleaseArticleActivity extends BaseActivity implements View.OnClickListener, ArticleView {
    //页数
    private TextView pageIndicator;
    //viewpage的布局
    private RelativeLayout pageLayout;
    //添加文件的布局
    private LinearLayout addFileLayout;

    /**
     * Package-visible so UploadSuccessRunnable can refresh the pager after each upload.
     */
    PictureAdapter pictureAdapter;
    //保存添加完图片后的集合
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Pictures shown in the pager and turned into picUrls on submit, each holding a full URL. It
     * is filled in step with selectedMedia when pictures are loaded or uploaded, but renfreshData
     * replaces it by reference and keeps only media type 0 entries in selectedMedia.
     */
    List<PiclistBean> picList = new ArrayList<>();
    //文章分类名
    private TextView columnNameView;
    //文章分类id
    private int columnId;
    //文章标题
    private EditText titleEdit;
    //文章标题字数
    private TextView textNumView;
    //提示
    private TextView tipView;
    //编辑内容
    private String elementContent;
    //文章编辑状态
    private TextView contentStatusView;
    //阿里OSS上传
    private OssUploader ossUploader;
    //当前图片的索引
    int uploadIndex = 0;
    //当前viewpage索引
    private int currentPage;
    /**
     * Read from the "title" extra and shown as the top bar title; null or empty gives an empty
     * title.
     */
    private String articleTitle;
    /**
     * 0 for a new article, 1 for editing one. 1 makes initViews load the ArticleList extra, and
     * any value other than 0 makes submitArticle send infoId instead of "0".
     */
    private int status;
    //文章id
    private int infoId;
    /**
     * Created at the end of initViews and shown from the more button.
     */
    private FeedbackPopup feedbackPopup;
    private ArticlePresenter presenter;

    /**
     * Shows the count against the limit of 35 and reveals the red tip when it is exceeded. For
     * example, 36 characters shows "36/35" with the tip visible, and 35 shows "35/35" with it
     * hidden. Typing is never blocked here; submitArticle enforces the limit.
     */
    private void updateTextCount(int length) {
        if (length <= 35) {
            textNumView.setText(length + "/35");
            tipView.setTextColor(getResources().getColor(R.color.App_Text_color));
            tipView.setVisibility(View.GONE);
        } else {
            textNumView.setText(length + "/35");
            tipView.setTextColor(getResources().getColor(R.color.AppRed));
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTopBarTitle() {
        return TextUtils.isEmpty(articleTitle) ? "" : articleTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_article;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so renfreshData receives MessageEvent
        // posts only while this screen exists.
        EventBus.getDefault().register(this);
        articleTitle = getIntent().getStringExtra("title");
        status = getIntent().getIntExtra("status", 0);
        presenter = new ArticlePresenter(this);
        pageLayout = findViewById(R.id.ly_page);
        addFileLayout = findViewById(R.id.ly_add_file);
        // The cast expects the pager container inside a FrameLayout; setting its height to the
        // screen width makes the picture area square.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pageLayout.getLayoutParams();
        layoutParams.height = QMUIDisplayHelper.getScreenWidth(this);
        ViewPager mViewPager = findViewById(R.id.mViewPager);
        pictureAdapter = new PictureAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pictureAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is kept so renfreshData can hold the indicator on the same page. The
                // indicator is 1-based, so position 0 of 3 shows "1/3".
                currentPage = position;
                pageIndicator.setText((position + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageIndicator = findViewById(R.id.tv_yeshu);
        addFileLayout.setOnClickListener(this);
        columnNameView = findViewById(R.id.columnName);
        titleEdit = findViewById(R.id.edit_title);
        textNumView = findViewById(R.id.tv_text_num);
        tipView = findViewById(R.id.tv_tip);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //实时更新字符长度
                int length = s.toString().length();
                updateTextCount(length);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentStatusView = findViewById(R.id.tv_content_status);
        findViewById(R.id.iv_add_small_pic).setOnClickListener(this);
        findViewById(R.id.ly_content).setOnClickListener(this);
        findViewById(R.id.ly_classify).setOnClickListener(this);
        findViewById(R.id.tv_release).setOnClickListener(this);
        ossUploader = new OssUploader(MyApplication.getAppContext());
        // Edit mode needs an ArticleList parcelable extra, whose fields prefill the column,
        // article id, content, pictures and title.
        if (status == 1) {
            ArticleListBean.ListBean listBean = getIntent().getParcelableExtra("ArticleList");
            String infoTitle = listBean.getInfoTitle();
            columnId = listBean.getColumnId();
            infoId = listBean.getInfoId();
            elementContent = listBean.getElementContent();
            String picUrl = listBean.getPicUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                // picUrl is a JSON array of strings, the same form submitArticle builds. Each
                // entry is turned into a full URL with toOssUrl and added to both lists at the
                // same index, so the pager and the picker agree.
                List<String> picUrls = (List<String>) GsonUtils.fromJson2(picUrl, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (picUrls != null && picUrls.size() > 0) {
                    picList.clear();
                    selectedMedia.clear();
                    for (int i = 0; i < picUrls.size(); i++) {
                        PiclistBean piclistBean = new PiclistBean();
                        piclistBean.setImg_url(UrlUtils.toOssUrl(picUrls.get(i)));
                        picList.add(piclistBean);

                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(UrlUtils.toOssUrl(picUrls.get(i)));
                        selectedMedia.add(localMedia);
                    }
                    pictureAdapter.notifyDataSetChanged();
                    // After a load the pager shows the first page, and the placeholder is swapped
                    // for the pager.
                    pageIndicator.setText(1 + "/" + picList.size());
                    updatePictureVisibility();
                }
            }
            String columnName = listBean.getColumnName();
            columnNameView.setText(columnName);
            columnNameView.setTextColor(getResources().getColor(R.color.black_333333));
            // A null title becomes empty text, and the cursor is placed at its end.
            titleEdit.setText(TextUtils.isEmpty(infoTitle) ? "" : infoTitle);
            titleEdit.setSelection(titleEdit.getText().length());

            // The content row reflects whether the loaded article already has content.
            updateEditStatus();
        }
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    /**
     * Labels the content row "已编辑" when elementContent is non-empty, otherwise "未编辑", with
     * matching text colours.
     */
    private void updateEditStatus() {
        if (!TextUtils.isEmpty(elementContent)) {
            contentStatusView.setText("已编辑");
            contentStatusView.setTextColor(getResources().getColor(R.color.black_333333));
        } else {
            contentStatusView.setText("未编辑");
            contentStatusView.setTextColor(getResources().getColor(R.color.black_999));
        }
    }

    /**
     * Puts only title and status on the intent; for status 1 the caller must also add the
     * ArticleList extra that initViews reads.
     */
    public static Intent createIntent(Context context, String articleTitle, int status) {
        Intent intent = new Intent(context, ReleaseArticleActivity.class);
        intent.putExtra("title", articleTitle);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // The popup is built in initViews, so the null check covers a click arriving before that.
        if (feedbackPopup != null)
            feedbackPopup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes must match onClick: CHOOSE_REQUEST is the picture picker, 100 the column
        // picker, 102 the content editor. Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    handlePictureResult(data);
                    break;
                case 100:
                    if (data != null) {
                        // A missing ColumnId becomes 0, which submitArticle treats as no column
                        // chosen.
                        columnId = data.getIntExtra("ColumnId", 0);
                        String title = data.getStringExtra("title");
                        columnNameView.setText(title);
                        columnNameView.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                    break;
                case 102:
                    if (data != null) {
                        // Stored as returned; a null or empty value leaves the row at "未编辑" and
                        // blocks submitting.
                        elementContent = data.getStringExtra("ElementContent");
                        updateEditStatus();
                        DebugLog.logDebug("编辑内容", "ElementContent：" + elementContent);
                    }
                    break;
            }
        }
    }

    /**
     * The picker returns the whole selection, including pictures already in the article because
     * selectedMedia is passed as preselected, so both lists are rebuilt from scratch. uploadIndex
     * should be 0 here; it is reset only when a full pass completes.
     */
    private void handlePictureResult(Intent data) {
        picList.clear();
        selectedMedia.clear();
        uploadPictures(PictureSelector.obtainMultipleResult(data));
    }

    /**
     * Uploads the picker result one item at a time, starting at uploadIndex. The next step runs
     * directly for http paths, or from UploadSuccessRunnable after an upload finishes. Example: 3
     * items with the first already remote shows "上传中（2/3)" and then "(3/3)".
     */
    final void uploadPictures(final List<LocalMedia> pickedMedia) {
        // A null or empty result only hides the dialog; the lists stay as handlePictureResult
        // cleared them.
        if (pickedMedia == null || pickedMedia.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // All items are handled: uploadIndex is reset to 0 for the next pick, the pager is rebuilt
        // and the indicator jumps to page 1. With 3 items this branch runs once uploadIndex
        // reaches 3.
        if (uploadIndex == pickedMedia.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    pictureAdapter.notifyDataSetChanged();
                    pageIndicator.setText(1 + "/" + picList.size());
                    updatePictureVisibility();
                    ToastUtil2.showToast("图片上传成功");
                }
            });
            return;
        }
        LocalMedia localMedia = pickedMedia.get(uploadIndex);
        String imgpath = localMedia.getPath();
        LogUtil.printLongLog("当前图片路径", "imgpath：" + imgpath);
        // Remote paths, such as preselected pictures, are kept as they are without uploading, and
        // the loop recurses at once. A run of n such items nests n calls.
        if (UrlUtils.isHttpUrl(imgpath)) {
            PiclistBean bean = new PiclistBean();
            bean.setImg_url(imgpath);
            picList.add(bean);
            this.selectedMedia.add(localMedia);
            pictureAdapter.notifyDataSetChanged();
            uploadIndex++;
            uploadPictures(pickedMedia);
            return;
        }
        // The dialog stays shown across items; the end branch, the empty branch and
        // UploadFailureRunnable hide it.
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + pickedMedia.size() + ")");
        // The object key combines the image directory, a timestamp, a random number and the
        // extension taken from the original path, even when the compressed file is sent.
        long timestamp = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        String folder = ossUploader.getDirPath(ossUploader.imageDir);

        String targetSuffix = ossUploader.getFileExtension(imgpath);
        String objectKey = ossUploader.buildObjectKey(folder, timestamp, random, targetSuffix);
        // Sends the compressed file when the picker produced one, otherwise the original.
        String uploadPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();

        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, uploadPath);
        // The put is asynchronous: this method returns now, and OssUploadCallback resumes the loop
        // with the same pickedMedia list and this key.
        MyApplication.ossClient.asyncPutObject(put, new OssUploadCallback(this, objectKey, pickedMedia));
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly; the dialog asks for confirmation, and the
        // keyboard is hidden.
        CommonUtils2.showNotifyDialog(ReleaseArticleActivity.this, "确定退出编辑吗?");
        ClipboardKeyboardUtils.hideKeyboard(this, pageLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_small_pic:
            case R.id.ly_add_file:
                // selectedMedia is passed so images already in the article show as selected.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), 3, PictureConfig.MULTIPLE, false, 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_content:
                //跳转编辑内容页
                startActivityForResult(EditArticleContentActivity.newIntent(this, status, elementContent), 102);
                break;
            case R.id.ly_classify:
                //文章分类
                startActivityForResult(ArtileClassifyActivity.newIntent(this), 100);
                break;
            case R.id.tv_release:
                //发布
                submitArticle();
                break;
        }
    }

    @Override
    public void showArticleList(ArticleListBean bean) {

    }

    @Override
    public void showShopArticles(BaseResponse<List<ShopArticleBean>> bean) {

    }

    @Override
    public void showArticleClassify(ClassifyModel bean) {

    }

    @Override
    public void showArticleResult(BaseResponse<BaseBean> bean) {
        // Code 0 means success: the caller gets RESULT_OK and the screen closes. The server
        // message is toasted in both cases.
        if (bean.getCode() == 0) {
            setResult(RESULT_OK);
            finish();
        }
        ToastUtil2.showToast(bean.getMsg());
    }

    /**
     * 提交文章
     */
    private void submitArticle() {
        // picUrls is a field rebuilt on every attempt, so repeated taps do not append duplicates.
        picUrls.clear();
        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                String img_url = picList.get(i).getImg_url();
                // Removes the bucket URL prefix so only the path after it is sent; URLs without
                // that prefix go unchanged.
                if (img_url.contains("https://media.oss.example/")) {
                    img_url = img_url.replace("https://media.oss.example/", "");
                }
                picUrls.add(img_url);
            }
        }
        // Checks run in this order: cover, title, column, content. The first failure toasts and
        // stops.
        if (picUrls.size() == 0) {
            ToastUtil2.showToast("请选择文章封面");
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil2.showToast("请输入文章标题");
            return;
        } else if (title.length() > 35) {
            // Refreshes the counter so the red tip shows for a trimmed title over 35 characters.
            updateTextCount(title.length());
            ToastUtil2.showToast("商品标题最多填写35个汉字(70个字符)");
            return;
        }
        // 0 is the default and means no column has been chosen.
        if (columnId == 0) {
            ToastUtil2.showToast("请选择文章分类");
            return;
        }
        if (TextUtils.isEmpty(elementContent)) {
            ToastUtil2.showToast("请编辑文章内容");
            return;
        }
        ReleaseArticleBean bean = new ReleaseArticleBean();
        // New articles send "0"; otherwise the id loaded in edit mode is sent.
        bean.setInfoId(status == 0 ? "0" : "" + infoId);
        bean.setInfoTitle(title);
        bean.setColumnId("" + columnId);
        // Pictures are sent as a JSON array string, the same form initViews parses in edit mode.
        bean.setPicUrl(new Gson().toJson(picUrls));
        bean.setShopId("" + UserPrefs.getShopId());
        bean.setUserId(UserPrefs.getUserId());
        bean.setElementContent(elementContent);
        String req = new Gson().toJson(bean);
        LogUtil.printLongLog("发布文章", "req：" + req);
        // The dialog stays up while the presenter works; its reply arrives in showArticleResult.
        loadingDialog.show();
        presenter.updateArticle(UserPrefs.getUserId(), req);
    }

    /**
     * Scratch list that submitArticle fills with the picture paths to send.
     */
    private List<String> picUrls = new ArrayList<>();

    /**
     * Shows the pager when there is at least one picture, otherwise the add-picture placeholder.
     */
    private void updatePictureVisibility() {
        if (picList.size() > 0) {
            addFileLayout.setVisibility(View.GONE);
            pageLayout.setVisibility(View.VISIBLE);
        } else {
            addFileLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pager over picList; each page is a PictureFragment given the whole list and its own
     * position.
     */
    class PictureAdapter extends FragmentStatePagerAdapter {

        public PictureAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // The cast needs picList to be an ArrayList, including a list taken from MessageEvent.
            return PictureFragment.newInstance((ArrayList<PiclistBean>) picList, position, 1);
        }

        @Override
        public int getCount() {
            return picList == null ? 0 : picList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so replaced or
            // reordered pictures show; without it, existing fragments would keep their old
            // content.
            return POSITION_NONE;
        }
    }

    /**
     * Runs on the main thread. "refresh_list" replaces picList with the event's list and rebuilds
     * selectedMedia from entries of media type 0 only, so the picker preselects just those; other
     * event types are ignored. The indicator keeps currentPage, so page index 1 with 4 pictures
     * shows "2/4".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {
            case "refresh_list":
                picList = event.getPiclist();
                selectedMedia.clear();
                //更新本地图片地址
                for (int i = 0; i < picList.size(); i++) {
                    if (picList.get(i).getMediaType() == 0) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(picList.get(i).getImg_url());
                        selectedMedia.add(media);
                    }
                }
                pageIndicator.setText((currentPage + 1) + "/" + picList.size());
                updatePictureVisibility();
                pictureAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscriber added in initViews and clears the presenter's
        // disposables.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.clearDisposables();
    }
}
