/*
 * Shows a swipeable full-screen preview of the LocalMedia list passed in the intent, one page per
 * item. Each page picks the cropped, compressed or original path and loads it with Glide into a
 * zoomable PhotoView or, for long images, a subsampling view. The title and currentPosition follow
 * the pager, and each page change is posted on EventBus. The save button asks for storage
 * permission, fetches the current image on a worker thread, writes it to the save directory and
 * has the media scanner index it. The change button opens the picture selector; the chosen image
 * replaces the list and is uploaded to OSS one item at a time through uploadNext, after which the
 * presenter updates the user background and a success result posts the new key and closes the
 * screen.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.UserFollowView;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.PathUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.CommonUtils2;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片预览
 */
public class PicturePreviewActivity extends PictureBaseActivity implements View.OnClickListener, UserFollowView {

    private TextView titleView;
    private PreviewViewPager viewPager;
    /**
     * Page to open first, from the "position" extra; it also feeds the initial "n/total" title.
     */
    private int startPosition = 0;
    private String directoryPath;
    /**
     * Items shown by the pager; onCreate swaps in the list from the intent, and onActivityResult
     * clears and refills that same list in place, so the adapter's count and pages follow it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PreviewPagerAdapter pagerAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Flags read from intent extras in onCreate: showButton toggles the back and save buttons,
     * hasVideo shifts the position posted on page change, and showChangeButton toggles the change
     * button.
     */
    private boolean showButton;
    private boolean hasVideo;
    private boolean showChangeButton;

    /**
     * Index into the current upload list; it is package-visible because UploadSuccessRunnable
     * increments it after each upload, and uploadNext resets it to 0 when the list is done.
     */
    int uploadIndex = 0;
    /**
     * Object key of the last successful upload, set by UploadSuccessRunnable; it is sent to the
     * presenter and posted on EventBus as the new background.
     */
    String uploadedPath;
    private UserInfoPresenter presenter;

    /**
     * 显示长图
     */
    private void displayLongPic(Bitmap bmp, SubsamplingScaleImageView longImg) {
        // Enables pinch, pan and quick-scale zoom; double tap zooms over 100 ms, and center-crop
        // as the minimum scale keeps the image from shrinking below filling the view.
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(2);
        // Feeds the bitmap Glide already decoded rather than a file source, starting from the
        // state given here: scale 0, source point (0,0), no rotation.
        longImg.setImage(ImageSource.cachedBitmap(bmp), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }

    private void initViewPageAdapterData() {
        // The title is 1-based: starting at index 2 of 5 items shows "3/5".
        titleView.setText(startPosition + 1 + "/" + selectedMedia.size());
        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        // Read back from the pager rather than copied from startPosition, so an out-of-range start
        // becomes whatever item the pager clamps it to.
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in step with the visible page so the save button acts on it.
                currentPosition = position;
                titleView.setText(position + 1 + "/" + selectedMedia.size());
                MessageEvent mEvent = new MessageEvent("refresh_position");
                // With hasVideo the posted index is one above the page, since currentPosition was
                // just set to position: page 0 posts 1. Without it, page 0 posts 0.
                mEvent.setPosition(hasVideo ? currentPosition + 1 : position);
                EventBus.getDefault().post(mEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one page per selectedMedia entry; each page is inflated fresh and removed on destroy,
     * with no view recycling.
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return selectedMedia.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page,
            // which onActivityResult relies on after replacing the list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View contentView = layoutInflater.inflate(R.layout.picture_image_preview, container, false);
            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImageView = contentView.findViewById(R.id.longImg);
            final LocalMedia media = selectedMedia.get(position);
            if (media != null) {
                final String mimeType = media.getPictureType();
                final String path;
                // Crop path only when cropped and not compressed, original when not compressed,
                // compressed path whenever compressed; e.g. cut=true, compressed=true falls to the
                // last branch.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    // 原图
                    path = media.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }

                // The loading dialog is shown only for http paths, but every Glide callback below
                // dismisses it.
                if (PictureMimeType.isHttp(path)) {
                    showPleaseDialog();
                }
                // Long images go to the subsampling view unless they are GIFs, which stay in the
                // PhotoView so they can animate; exactly one of the two views is visible.
                final boolean eqLongImg = PictureMimeType.isLongImg(media);
                final boolean eqGif = PictureMimeType.isGif(mimeType);
                //动图则直接显示
                imageView.setVisibility(eqLongImg && !eqGif ? View.GONE : View.VISIBLE);
                longImageView.setVisibility(eqLongImg && !eqGif ? View.VISIBLE : View.GONE);
                // Uncompressed GIFs load as animated drawables capped at 480x800 with no disk
                // cache; everything else, compressed GIFs included, is decoded as a still bitmap.
                if (eqGif && !media.isCompressed()) {
                    RequestOptions options = new RequestOptions()
                            .override(480, 800)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(PicturePreviewActivity.this)
                            .asGif()
                            .apply(options)
                            .load(path)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    dismissDialog();
                                    // Returning false lets Glide go on to set the drawable or
                                    // error on imageView itself.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    dismissDialog();
                                    return false;
                                }
                            }).into(imageView);
                } else {
                    // Still images go through a custom target so the result can be routed to
                    // either view; ALL caches both source and decoded data on disk.
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(PicturePreviewActivity.this)
                            .asBitmap()
                            .load(path)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    dismissDialog();
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    dismissDialog();
                                    if (eqLongImg) {
                                        displayLongPic(resource, longImageView);
                                    } else {
                                        imageView.setImageBitmap(resource);
                                    }

                                }
                            });
                }
                // Tapping either view closes the preview.
                imageView.setOnViewTapListener(new OnViewTapListener() {

                    @Override
                    public void onViewTap(View view, float x, float y) {
                        onBackPressed();
                    }
                });
                longImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            }
            // Pages are added at index 0 of the container, and the view itself is returned as the
            // key matched in isViewFromObject.
            container.addView(contentView, 0);
            return contentView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.picture_activity_preview);
        // Missing extras fall back to buttons shown, change button hidden and no video; newIntent
        // sets only isShowButton, position and the list.
        showButton = getIntent().getBooleanExtra("isShowButton", true);
        showChangeButton = getIntent().getBooleanExtra("isShowChangeButton", false);
        hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        layoutInflater = LayoutInflater.from(this);
        titleView = findViewById(R.id.picture_title);
        viewPager = findViewById(R.id.preview_pager);
        startPosition = getIntent().getIntExtra("position", 0);
        directoryPath = getIntent().getStringExtra("directory_path");
        selectedMedia = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        ImageButton left_back = findViewById(R.id.left_back);
        ImageView scaleImageSave = findViewById(R.id.scale_image_save);
        // Hidden buttons use INVISIBLE so they keep their layout space, while the change button
        // below uses GONE.
        if (showButton) {
            left_back.setVisibility(View.VISIBLE);
            scaleImageSave.setVisibility(View.VISIBLE);
            left_back.setOnClickListener(this);
            scaleImageSave.setOnClickListener(this);
        } else {
            left_back.setVisibility(View.INVISIBLE);
            scaleImageSave.setVisibility(View.INVISIBLE);
        }
        initViewPageAdapterData();
        // loadingDialog is used only by the save flow in saveImage.
        loadingDialog = new PictureDialog(this);
        CommonUtils2.startPostponedEnterTransition(this);
        // The presenter reports back through this activity's UserFollowView methods; only
        // showUpdateBackgroundResult acts on its result here.
        presenter = new UserInfoPresenter(this);
        QMUIRoundButton btnChange = findViewById(R.id.btn_change);
        btnChange.setChangeAlphaWhenPress(true);
        btnChange.setOnClickListener(this);
        if (showChangeButton) {
            btnChange.setVisibility(View.VISIBLE);
        } else {
            btnChange.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued callbacks for slideshowThread from messageHandler.
        if (slideshowThread != null) {
            messageHandler.removeCallbacks(slideshowThread);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0,R.anim.a3);
    }

    /**
     * 退出动画
     */
    private void exitAnimation() {
        overridePendingTransition(0, R.anim.a3);
    }

    /**
     * Builds the launch intent; hasVideo and isShowChangeButton are left unset, so both read as
     * false in onCreate.
     */
    public static Intent newIntent(Context context, boolean isShowButton, int startPosition, ArrayList<LocalMedia> selectedMedia) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("isShowButton", isShowButton);
        intent.putExtra("position", startPosition);
        intent.putExtra("previewSelectList", selectedMedia);
        return intent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                // Opens the selector for a single image in SINGLE mode; the result returns to
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelectorHelper.openPictureSelector(this, PictureMimeType.ofImage(), 1, PictureConfig.SINGLE, false, 1, 1, null,
                        PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.left_back:
                onBackPressed();
                finish();
                overridePendingTransition(0,R.anim.a3);
                break;
            case R.id.scale_image_save:
                // Saves the original path of the visible page, not its crop or compressed path.
                String currentPath = selectedMedia.get(currentPosition).getPath();
                saveImage(currentPath, new ImageListCallback() {
                    @Override
                    public void onBitmapsReady(List<Bitmap> bitmaps) {
                        String savePicPath = PathUtils.getSaveDirectory(PicturePreviewActivity.this);
                        String[] pathStringArr = new String[bitmaps.size()];
                        String[] mimeStringArr = new String[bitmaps.size()];
                        // Reversed before saving; with the single bitmap saveImage supplies, the
                        // order is unchanged.
                        Collections.reverse(bitmaps);
                        for (int i = 0; i < bitmaps.size(); i++) {
                            Bitmap bitmap = bitmaps.get(i);
                            String path = BitmapUtils.saveBitmap(savePicPath, bitmap);
                            pathStringArr[i] = path;
                            // A wildcard image type is passed to the scanner for every file.
                            mimeStringArr[i] = "image/*";
                        }

                        MediaScannerConnection.scanFile(PicturePreviewActivity.this, pathStringArr, mimeStringArr, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(final String path, Uri s) {

                                // The scan callback does not run on the main thread, so the toast
                                // is posted to the main looper; it fires once per scanned path.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showToast("图片保存成功至\n" + path);
                                    }
                                });
                            }
                        });

                    }
                });

            default:
                break;
        }
    }

    /**
     * Index of the page on screen, updated on page change and after a new selection; save uses it
     * to pick the item.
     */
    private int currentPosition;

    private PictureDialog loadingDialog;
    /**
     * Created lazily on the first save.
     */
    private RxPermissions rxPermissions;

    /**
     * Requests storage permission. On grant it fetches the bitmap at path on a new thread and
     * hands a one-item list to the callback on that same thread; on denial a toast explains the
     * missing permission.
     */
    private void saveImage(final String path, final ImageListCallback imageListCallback) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            loadingDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<Bitmap> bitmaps = new ArrayList<>();
                                    Bitmap b = BitmapUtils.getBitmapFromUrl(path);
                                    bitmaps.add(b);
                                    // Closing the dialog is posted to the UI thread and does not
                                    // wait for the callback's file writing.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.cancel();
                                        }
                                    });
                                    imageListCallback.onBitmapsReady(bitmaps);
                                }
                            }).start();
                        } else {
                            loadingDialog.dismiss();
                            ToastUtil2.showToast(getResources().getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Receives the fetched bitmaps; it is called on a background thread.
     */
    private interface ImageListCallback {
        void onBitmapsReady(List<Bitmap> bitmaps);
    }

    /**
     * Created without a looper, so it binds to the thread that constructs the activity. Message
     * 200 shows the save-success toast with the string in obj and closes the dialog.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String customExtraStr = (String) msg.obj;
                    ToastUtil2.showToast(getString(R.string.picture_save_success)
                            + "\n" + customExtraStr);
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };
    private SlideshowThread slideshowThread;

    public class SlideshowThread extends Thread {

    }


    /**
     * Uploads uploadList[uploadIndex] to OSS asynchronously; UploadSuccessRunnable bumps
     * uploadIndex and calls back here, so items go one after another. Once uploadIndex equals the
     * size, the index is reset and the last key is sent as the new background. E.g. for one picked
     * image, index 0 uploads, success makes it 1, 1 == size, and updateUserBackground runs.
     */
    final void uploadNext(final List<LocalMedia> uploadList) {
        // A null or empty list does nothing and leaves uploadIndex untouched.
        if (uploadList == null || uploadList.size() == 0) {
            return;
        }
        if (uploadIndex == uploadList.size()) {
            //上传结束后
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reset on the UI thread before the presenter call, so a later selection
                    // starts again from the first item.
                    uploadIndex = 0;
                    presenter.updateUserBackground(uploadedPath);
                }
            });

        } else {
            LocalMedia cutEntity = uploadList.get(uploadIndex);
            String currentFilePath = cutEntity.getPath();
            // The object key is built from the type name, the current time, a four-digit random
            // number and the original file's suffix.
            long currentTime = com.cn.nordenor.utils.CommonUtils.getCurrentTime();
            int randomNumber = com.cn.nordenor.utils.CommonUtils.randomFourDigit();
            String typeName = com.cn.nordenor.utils.CommonUtils.getTypeName(com.cn.nordenor.utils.CommonUtils.userType);
            String file = com.cn.nordenor.utils.CommonUtils.buildFileName(typeName, currentTime, randomNumber, com.cn.nordenor.utils.CommonUtils.getImageSuffix(currentFilePath));
            // The compressed copy is uploaded when there is one, otherwise the original.
            String localPath = cutEntity.isCompressed() ? cutEntity.getCompressPath() : cutEntity.getPath();
            // Targets the bucket named in the request; the callback carries this activity, the key
            // and the list so that a success can continue the chain.
            PutObjectRequest put = new PutObjectRequest("example-img", file, localPath);
            MyApplication.ossClient.asyncPutObject(put, new PreviewUploadCallback(this, file, uploadList));
        }

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> responseBean) {

    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> responseBean) {

    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> responseBean) {
        // Only code 0 counts as success: it posts the uploaded key under
        // "even_refresh_userbackground" and closes with the exit animation, while other codes
        // leave the screen open.
        if (responseBean.getCode() == 0) {
            MessageEvent mEvent = new MessageEvent("even_refresh_userbackground");
            mEvent.setmString(uploadedPath);
            EventBus.getDefault().post(mEvent);
            finish();
            exitAnimation();
        }
    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> responseBean) {

    }

    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> responseBeans) {

    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> responseBean) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> responseBean) {

    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> responseBean) {

    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> responseBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                        // Null or empty results leave the current pages untouched.
                        if (localMedias != null && localMedias.size() > 0) {
                            // Refills the existing list in place so the adapter, which reads
                            // selectedMedia, sees the new items.
                            selectedMedia.clear();
                            selectedMedia.addAll(localMedias);
                            pagerAdapter.notifyDataSetChanged();
                            // Read again after the rebuild because the pager may clamp its item to
                            // the new, shorter list; e.g. page 3 of 5 replaced by one image
                            // becomes "1/1".
                            currentPosition = viewPager.getCurrentItem();
                            titleView.setText(currentPosition + 1 + "/" + selectedMedia.size());
                            // Starts the upload chain, which begins at uploadIndex 0.
                            uploadNext(localMedias);
                        }
                        break;
                }
            }
        }
    }
}
