/*
 * Edits an article as an ordered list of typed blocks. The list is loaded from a JSON extra and
 * sent back as JSON in the result Intent when the user saves. The blocks live in the adapter's
 * data list: the add button appends a block, while an item's insert control sets insertMode and
 * clickedPosition so that the new block lands right after that item. A six-entry popup picks the
 * block type. Text and divider blocks are added at once, while image, camera, product and video
 * open other screens whose results arrive in onActivityResult. Images upload to OSS one at a time
 * through uploadIndex, and a video uploads a PNG cover frame first, then the file, before its
 * block is added.
 */
package com.cn.nordenor.activity.editnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.adapter.EditArticleAdapter;
import com.cn.nordenor.adapter.MenuAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ArticleBean;
import com.cn.nordenor.bean.MenuBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.websocket.logging.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 编辑文章内容
 */
public class EditArticleContentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The menu popup shown last, kept so the menu item handler and the bottom button in the popup
     * can dismiss it.
     */
    private CommonPopWindow popWindow;
    private RecyclerView recyclerView;
    EditArticleAdapter articleAdapter;
    /**
     * Holds the list first handed to the adapter; later code reads the adapter's getData()
     * instead, so this field can go stale.
     */
    private List<ArticleBean> articleList = new ArrayList<>();
    /**
     * Adapter position of the item whose up, insert or delete control was tapped last; it is the
     * insertion anchor while insertMode is true.
     */
    private int clickedPosition;
    /**
     * Set to true by an item's insert control and to false by the add button; every path that adds
     * a block reads it, including upload callbacks that finish later.
     */
    boolean insertMode = false;
    /**
     * Rebuilt on each popup; it is a field, so it must be cleared before refilling.
     */
    private List<MenuBean> menuList = new ArrayList<>();
    private TextView addButton;
    private OssUploader ossUploader;

    /**
     * elementContent is a JSON array of blocks in the form submitContent produces; null or empty
     * starts the editor with one empty text block.
     */
    public static Intent newIntent(Context context, int status, String elementContent) {
        Intent intent = new Intent(context, EditArticleContentActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("elementContent", elementContent);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_article_content;
    }

    @Override
    protected String getTopBarTitle() {
        return "编辑内容";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(com.luck.picture.lib.R.color.white);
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
    protected void initViews(Bundle savedInstanceState) {
        int status = getIntent().getIntExtra("status", 0);
        String elementContent = getIntent().getStringExtra("elementContent");
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        articleAdapter = new EditArticleAdapter(this);
        recyclerView.setAdapter(articleAdapter);

        // position is the adapter data position; it is stored for all three actions, but only an
        // insert makes later code use it.
        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_up:
                        moveUp(position);
                        break;
                    case R.id.tv_insert:
                        // Puts the block chosen from the menu after this item and hides the soft
                        // keyboard before the popup shows.
                        insertMode = true;
                        showMenuPopup();
                        ClipboardKeyboardUtils.hideKeyboard(EditArticleContentActivity.this, addButton);
                        break;
                    case R.id.tv_delete:
                        removeItem(position);
                        break;
                }
            }
        });

        // Writes each edit back into the bean at that position so the list serialized on save
        // holds the current text; a failing lookup, such as a position no longer in the list, is
        // only logged and that edit is lost.
        this.articleAdapter.setTextChangeListener(new EditArticleAdapter.TextChangeListener() {
            @Override
            public void onTextChange(Editable s, int position) {
                try {
                    ArticleBean articleBean = articleAdapter.getData().get(position);
                    articleBean.setContent(s.toString());
                } catch (Exception e) {
                    DebugLog.logDebug("编辑内容呢", "Exception：" + e.toString());
                }
            }
        });

        // A null parse result becomes an empty list; if parsing throws, the adapter is never given
        // data and the editor opens empty.
        if (!TextUtils.isEmpty(elementContent)) {
            try {
                articleList = (List<ArticleBean>) GsonUtils.fromJson2(elementContent, new TypeToken<ArrayList<ArticleBean>>() {
                }.getType());
                if (articleList == null) {
                    articleList = new ArrayList<>();
                }
                articleAdapter.setNewData(articleList);
            } catch (Exception e) {

            }
        } else {
            // New article: start with a single text block built with code 1, the same code the
            // text menu entry uses.
            articleList.add(new ArticleBean(1));
            articleAdapter.setNewData(articleList);
        }

        // Also the anchor for the popup and the view whose window is used to hide the keyboard.
        addButton = findViewById(R.id.tv_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Append mode: the chosen block goes to the end of the list.
                insertMode = false;
                showMenuPopup();
                ClipboardKeyboardUtils.hideKeyboard(EditArticleContentActivity.this, addButton);
            }
        });

        ossUploader = new OssUploader(MyApplication.getAppContext());
    }

    /**
     * Rebuilds the adapter data as the items before, the new block, then the items after; the end
     * index comes from the adapter's data, so callers pass getData(). Example: [A,B,C] with
     * clickedPosition 0 gives before [A] and after [B,C], so the result is [A,new,B,C].
     * clickedPosition is not advanced, so each later insert again lands directly after A: two
     * uploaded images give [A,img2,img1,B,C].
     */
    final void insertAtClickedPosition(List<ArticleBean> articleList, ArticleBean newArticleBean) {
        List<ArticleBean> articleBeansBefore = articleList.subList(0, clickedPosition + 1);
        List<ArticleBean> articleBeansAfter = articleList.subList(clickedPosition + 1, articleAdapter.getData().size());
        this.articleAdapter.setNewData(null);
        this.articleAdapter.addData(articleBeansBefore);
        this.articleAdapter.addData(newArticleBean);
        this.articleAdapter.addData(articleBeansAfter);
    }

    /**
     * The notified position adds the header count because adapter positions include headers while
     * data indexes do not; pos is not range-checked.
     */
    private void removeItem(int pos) {
        this.articleAdapter.getData().remove(pos);
        this.articleAdapter.notifyItemRemoved(pos + this.articleAdapter.getHeaderLayoutCount());
    }

    /**
     * The first item has nothing above it. Otherwise the item swaps with its neighbour, so pos 2
     * in [A,B,C] gives [A,C,B], and the whole list is refreshed.
     */
    private void moveUp(int pos) {
        if (pos == 0) return;
        Collections.swap(this.articleAdapter.getData(), pos - 1, pos);
        this.articleAdapter.notifyDataSetChanged();
    }

    /**
     * The top bar's right text is the save action.
     */
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        submitContent();
    }

    /**
     * Serializes the adapter's live data, not the articleList field, and returns it under the key
     * "ElementContent", which is capitalized unlike the launch extra.
     */
    private void submitContent() {
        List<ArticleBean> articleList = this.articleAdapter.getData();
        String content = new Gson().toJson(articleList);
        Intent intent = new Intent();
        intent.putExtra("ElementContent", content);
        LogUtil.printLongLog("编辑内容", "content：" + content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 滚动到插入位置或列表末尾
     */
    private void scrollToTarget() {
        // In insert mode this scrolls to the clicked item, with the new block just below it;
        // otherwise it scrolls to the last index, which is -1 when the list is empty.
        int indexToScroll;
        if (insertMode) {
            indexToScroll = clickedPosition;
        } else {
            indexToScroll = articleAdapter.getData().size() - 1;
        }
        recyclerView.scrollToPosition(indexToScroll);
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    /**
     * Builds a new popup on every call, shown at the bottom relative to addButton; the view
     * callback fills a four-column grid whose entry order must match the position switch below.
     */
    private void showMenuPopup() {
        this.popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.pop_item_recycle)

                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())                 //设置PopupWindow的背景
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)              //设置PopupWindow的背景是否半透明
                .setBackgroundAlpha(0.7f)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.pop_item_recycle) {
                            RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                            recyclerView.setLayoutManager(new GridLayoutManager(EditArticleContentActivity.this, 4));
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            MenuAdapter menuAdapter = new MenuAdapter(EditArticleContentActivity.this);
                            recyclerView.setAdapter(menuAdapter);
                            // Without clearing, each opening would append another six entries to
                            // the shared list.
                            menuList.clear();
                            menuList.add(new MenuBean(R.drawable.ic_article_text, "文字"));
                            menuList.add(new MenuBean(R.drawable.ic_article_pic, "图片"));
                            menuList.add(new MenuBean(R.drawable.ic_article_camera, "相机"));
                            menuList.add(new MenuBean(R.drawable.ic_article_product, "商品"));
                            menuList.add(new MenuBean(R.drawable.ic_article_video, "视频"));
                            menuList.add(new MenuBean(R.drawable.ic_article_line, "分割线"));
                            menuAdapter.setNewData(menuList);
                            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The adapter's live list, passed on to
                                    // insertAtClickedPosition.
                                    List<ArticleBean> articleList = articleAdapter.getData();
                                    articleAdapter.setFocusEdit(false); // 不是编辑文本内容，所以将聚焦效果设置为false
                                    switch (position) {
                                        case 0:
                                            // 文字
                                            articleAdapter.setFocusEdit(true); // 聚焦在编辑文本内容处于真实场景，所以将聚焦效果设置为true
                                            if (!insertMode) {
                                                articleAdapter.addData(new ArticleBean(1));
                                            } else {
                                                insertAtClickedPosition(articleList, new ArticleBean(1));
                                            }
                                            break;
                                        // Single-image picker using CHOOSE_REQUEST, the same code
                                        // the camera uses, so both results go to
                                        // uploadSelectedImages.
                                        case 1:
                                            // 图片
                                            PictureSelectorHelper.openPictureSelector(EditArticleContentActivity.this,
                                                    PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false, 1, 1,
                                                    null, PictureConfig.CHOOSE_REQUEST);
                                            break;
                                        // The camera result comes back under CHOOSE_REQUEST like
                                        // the picker's.
                                        case 2:
                                            // 相机
                                            PictureSelector.create(EditArticleContentActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                            break;
                                        // Product picker in single-select mode for the current
                                        // shop; its result comes back under request code 121.
                                        case 3:
                                            // 商品
                                            Intent intent = new Intent(EditArticleContentActivity.this,SendTheBabyActivity.class);
                                            intent.putExtra("isSingleSelect",true);
                                            intent.putExtra("title","选择宝贝");
                                            intent.putExtra("shopid", UserPrefs.getShopId());
                                            startActivityForResult(intent,121);
                                            break;
                                        // Video picker; its result comes back under request code
                                        // 2.
                                        case 4:
                                            // 视频
                                            PictureSelectorHelper.openPictureSelector(EditArticleContentActivity.this,
                                                    PictureMimeType.ofVideo(), 1, PictureConfig.SINGLE, false, 1, 1,
                                                    null, 2);
                                            break;
                                        case 5:
                                            // 分割线
                                            if (!insertMode) {
                                                articleAdapter.addData(new ArticleBean(5));
                                            } else {
                                                insertAtClickedPosition(articleList, new ArticleBean(5));
                                            }
                                            break;
                                    }
                                    // Runs for every choice; for picker choices no block exists
                                    // yet, so the scroll uses the current list.
                                    popWindow.dismiss();
                                    scrollToTarget();
                                }
                            });
                            // The popup's bottom button is routed to this activity's onClick.
                            view.findViewById(R.id.tv_bottom).setOnClickListener(EditArticleContentActivity.this);
                        }
                    }
                })
                .build(this)
                .showAsBottom(this.addButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 121 product picker, CHOOSE_REQUEST picture picker and camera, 2 video picker.
        switch (requestCode) {
            case 121:
                if (data != null) {
                    // Only the first selected product is used; its id, name, picture URL and
                    // member price are copied into a block built with code 3.
                    List<ShopProductBean.ListBean> shopProductBeans = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                    if (shopProductBeans != null && shopProductBeans.size() > 0) {
                        ShopProductBean.ListBean  shopProductBean = shopProductBeans.get(0);
                        ArticleBean articleBean = new ArticleBean(3);
                        ArticleBean.ProductBean productBean = new ArticleBean.ProductBean();
                        productBean.setId(shopProductBean.getId());
                        productBean.setName(shopProductBean.getProductname());
                        productBean.setPicurl(shopProductBean.getPicurl());
                        productBean.setPrice(shopProductBean.getMemberprice());
                        articleBean.setProduct(productBean);
                        if (!insertMode) {
                            articleAdapter.addData(articleBean);
                        } else {
                            insertAtClickedPosition(articleAdapter.getData(), articleBean);
                        }
                        scrollToTarget();
                    }
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // Covers both the gallery picker and the camera; a null or empty selection adds
                // nothing.
                List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
                if (selectedImages != null && selectedImages.size() > 0) {
                    uploadSelectedImages(selectedImages);
                }
                break;
            case 2:
                // 选择视频
                List<LocalMedia> selectedVideos = PictureSelector.obtainMultipleResult(data);
                if (selectedVideos != null && selectedVideos.size() > 0) {
                    LocalMedia localMedia = selectedVideos.get(0);
                    // Duration is in milliseconds: 61000 is rejected with a toast and nothing is
                    // uploaded, while exactly 60000 passes.
                    if (localMedia.getDuration() > 60 * 1000) {
                        ToastUtil2.showToast("视频时长不能大于60s");
                        return;
                    }
                    String videoPath = localMedia.getPath();
                    // A frame of the video is taken as its cover and uploaded as PNG first;
                    // uploadImageBytes then starts the video upload itself.
                    Bitmap frame = BitmapUtils.getVideoFrame(videoPath);
                    byte[] bytes = BitmapUtils.bitmapToPngBytes(frame, true);
                    uploadImageBytes("png",bytes, videoPath);
                }
                break;
        }
    }

    // 当前正在上传的图片序号
    int uploadIndex = 0;

    private void uploadSelectedImages(List<LocalMedia> selectedImages) {
        uploadImages(selectedImages);
    }

    /**
     * 遍历上传图片
     * @param selectedImages
     */
    final void uploadImages(List<LocalMedia> selectedImages) {
        // Each call uploads only the item at uploadIndex and returns; on success the callback adds
        // that block, increments the index and calls this again. With two images, calls run at
        // indexes 0 and 1, and a third call sees 2 == size, then closes the dialog, resets,
        // scrolls and shows a toast.
        if (selectedImages == null || selectedImages.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        } else if (this.uploadIndex == selectedImages.size()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    scrollToTarget();
                    ToastUtil2.showToast("图片上传成功");
                }
            });
            return;
        }
        LocalMedia localMedia = selectedImages.get(this.uploadIndex);
        String filePath = localMedia.getPath();

        loadingDialog.show();
        // Progress shown one-based, such as "(1/3)" for the first of three.
        loadingDialog.setTip("上传中（" + (this.uploadIndex + 1) + "/" + selectedImages.size() + ")");
        // The object key combines the image directory prefix, a timestamp, a random number and the
        // extension of the original path; the key, not a full URL, becomes the block's content.
        long currentTimeMillis = this.ossUploader.getTimestamp();
        int randomNumber = this.ossUploader.getRandomNumber();
        String uploadPrefix = this.ossUploader.getDirPath(this.ossUploader.imageDir);
        String fileType = this.ossUploader.getFileExtension(filePath);
        String filename = this.ossUploader.buildObjectKey(uploadPrefix, currentTimeMillis, randomNumber, fileType);
        // The compressed file is sent when the picker made one, although the extension was taken
        // from the original path.
        String uploadFilePath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, filename, uploadFilePath);

        // Asynchronous put; the callback may run off the main thread.
        MyApplication.ossClient.asyncPutObject(put, new OssUploadCallback(EditArticleContentActivity.this, filename, selectedImages));
    }

    /**
     * An inner class, so besides the key and batch it carries, it reads and changes the activity's
     * insertMode, clickedPosition, adapter and uploadIndex.
     */
    class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        final EditArticleContentActivity activity;
        final String objectKey;
        final List list;

        OssUploadCallback(EditArticleContentActivity activity, String objectKey, List list) {
            this.activity = activity;
            this.objectKey = objectKey;
            this.list = list;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Posted to the main looper because it changes the adapter and starts the next upload,
            // which shows the dialog.
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Image block built with code 2 whose content is the uploaded object key.
                    ArticleBean articleBean = new ArticleBean(2);
                    articleBean.setContent(objectKey);
                    if (!insertMode) {
                        articleAdapter.addData(articleBean);
                    } else {
                        insertAtClickedPosition(articleAdapter.getData(), articleBean);
                    }
                    // Must be incremented before the next call, or the same item would upload
                    // again.
                    uploadIndex++;
                    uploadImages(list);
                }
            });
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // Any failure stops the batch: the dialog closes and the index resets, images already
            // added stay in the list, and the rest are skipped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    ToastUtil2.showToast("图片上传失败！");
                }
            });
            // Client errors, such as network problems, are only printed.
            if (clientException != null) {
                clientException.printStackTrace();
            }
            if (serviceException != null) {
                serviceException.getErrorCode();
                serviceException.getRequestId();
                serviceException.getHostId();
                serviceException.getRawMessage();
            }
        }
    }

    /**
     * 上传视频
     * @param picUrl
     * @param filePath
     */
    final void uploadVideo(final String picUrl, final String filePath) {
        // The key is computed from the same timestamp, random number and extension passed to
        // upload, and that key is stored as the block's content. The extension is the text after
        // the last dot, so "clip.mp4" gives "mp4".
        long currentTimeMillis = this.ossUploader.getTimestamp();
        int randomNumber = this.ossUploader.getRandomNumber();
        String uploadPrefix = this.ossUploader.getDirPath(this.ossUploader.imageDir);
        String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
        final String url = this.ossUploader.buildObjectKey(uploadPrefix, currentTimeMillis, randomNumber,fileType);
        this.ossUploader.upload(this.ossUploader.imageDir, filePath, currentTimeMillis, randomNumber, fileType);
        // Replaces any earlier progress listener on the shared uploader, including the cover
        // upload's listener.
        this.ossUploader.setProgressListener(new OssUploader.OssProgressListener() {
            @Override
            public void onProgress(double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 100 marks completion and -1 failure; only completion adds a
                        // block built with code 4, holding the video key and the cover key as
                        // picUrl.
                        if (progress == 100) {
                            LogUtil.printLongLog("上传视频","上传成功");
                            ArticleBean articleBean = new ArticleBean(4);
                            articleBean.setContent(url);
                            articleBean.setPicurl(picUrl);
                            if (!insertMode) {
                                articleAdapter.addData(articleBean);
                            } else {
                                insertAtClickedPosition(articleAdapter.getData(), articleBean);
                            }
                            scrollToTarget();
                        } else if (progress == -1) {
                            LogUtil.printLongLog("上传视频","上传失败");
                        }
                        // Runs on every progress report, not only on completion or failure.
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Uploads the cover bytes under a new key; the loading dialog stays open through success
     * because uploadVideo adds the block and closes it later.
     */
    private void uploadImageBytes(String fileType,byte[] bytes,String filePath) {
        loadingDialog.show();
        loadingDialog.setTip("上传中");
        long currentTimeMillis = this.ossUploader.getTimestamp();
        int randomNumber = this.ossUploader.getRandomNumber();
        String uploadPrefix = this.ossUploader.getDirPath(this.ossUploader.imageDir);
        final String objectKey = this.ossUploader.buildObjectKey(uploadPrefix, currentTimeMillis, randomNumber,fileType);
        this.ossUploader.uploadBytes(this.ossUploader.imageDir, bytes, currentTimeMillis, randomNumber,fileType);
        this.ossUploader.setProgressListener(new OssUploader.OssProgressListener() {
            @Override
            public void onProgress(double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On cover success the video upload starts with the cover's key; on
                        // failure the dialog closes and no video upload starts.
                        if (progress == 100) {
                            uploadVideo(objectKey,filePath);
                            LogUtil.printLongLog("上传封面","上传成功");
                        } else if (progress == -1) {
                            LogUtil.printLongLog("上传封面","上传失败");
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Does not call super, so leaving is left to the confirmation dialog; the keyboard is hidden
     * either way.
     */
    @Override
    public void onBackPressed() {
        CommonUtils2.showNotifyDialog(EditArticleContentActivity.this, "确定退出编辑吗?");
        ClipboardKeyboardUtils.hideKeyboard(EditArticleContentActivity.this, addButton);
    }

    /**
     * Only the popup's bottom button is handled; it closes the menu if one was built.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bottom) {
            if (popWindow != null) {
                this.popWindow.dismiss();
            }
        }
    }
}
