/*
 * Shows a review form for the items of one order: one card per item with text, a star rank and a
 * row of photo tiles, plus a footer of three star bars. The intent supplies the items and whether
 * this is a first review or a follow-up, which switches the defaults, the footer and the video
 * JSON shape. Picked images upload to OSS one at a time, chained through uploadedCount and
 * UploadSuccessTask; a picked video first uploads a frame as its cover through VideoCoverCallback
 * and VideoCoverTask, which then starts the video upload. Every asynchronous callback writes into
 * the item at currentPosition. Publishing serializes the adapter data without placeholder tiles
 * and sends it with the three scores through SubmitPresenter, whose answer arrives in
 * handleResult.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.CommonResultView;
import com.cn.nordenor.presenter.SubmitPresenter;
import com.cn.nordenor.adapter.AppraiseMAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.BitmapUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.PictureSelectorHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.Star;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity implements CommonResultView {
    private NiceImageView headImage;
    private RecyclerView recyclerView;
    AppraiseMAdapter adapter;

    /**
     * Limit on one item's tile list, counting its trailing video tile; at this size the add slot
     * is replaced by an image, so an item holds at most five images.
     */
    int maxPhotoCount = 6;
    /**
     * Order items passed as the serializable "item" extra; an empty list replaces a missing extra,
     * which leaves the form with no cards.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems;
    /**
     * One review model per order item, in order; the adapter is built on this list, so edits made
     * through adapter.getData() land here.
     */
    private List<MyAppraiseModel> appraiseList = new ArrayList<>();
    public int screenWidthDp;
    private float density;
    /**
     * Tile width in dp for four tiles per row with five 10 dp gaps; it is converted to pixels only
     * when handed to the adapter.
     */
    private int itemWidth;
    private Star wuliuStar, taiduStar, suduStar;
    private TextView wuliuDesc, taiduDesc, suduDesc;
    private String imgUrl;
    int currentPosition = -1;//当前点击的照片所在的位置
    int commentType = 0;//0评论 1追加评论
    private String commentId;
    /**
     * The three shop scores sent with the review, as strings; they start at 5, initViews sets them
     * to 0 for a follow-up, and the footer star listeners rewrite them.
     */
    private int taiduScore = 5;
    private int suduScore = 5;
    private int wuliuScore = 5;
    private String itemId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appraise;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    private SubmitPresenter presenter;

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return commentType == 1 ? "发表追评" : "发表评价";
    }

    @Override
    protected String getRightText() {
        return commentType == 1 ? "发表追评" : "发布";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.color_ff213b);
    }

    @Override
    protected void initViews(Bundle bundle) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Type 1 marks a follow-up review; it picks the title and button text, the 0 star
        // defaults, the hidden footer stars and the ZJVideoBean shape for video JSON.
        this.commentType = getIntent().getIntExtra("type", 0);
        this.commentId = getIntent().getStringExtra("commentid");
        this.itemId = getIntent().getStringExtra("itemid");
        this.imgUrl = getIntent().getStringExtra("imgurl");
        this.orderItems = (List<OrderDarelisDataModel.DataBean.OrderItemsBean>) getIntent().getSerializableExtra("item");
        presenter = new SubmitPresenter(this);
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }
        appraiseList.clear();
        // For a follow-up the card text starts from the stored second comment, otherwise from the
        // original goods comment.
        for (int i = 0; i < orderItems.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = orderItems.get(i);
            String product_img = orderItemsBean.getItem().getProduct_img();
            int commentid = orderItemsBean.getItem().getCommentid();
            int item_id = orderItemsBean.getItem().getItem_id();
            String productname = orderItemsBean.getItem().getProductname();
            String content_goods = orderItemsBean.getComment().getContent_goods();
            String content_sec = orderItemsBean.getComment().getContent_sec();
            MyAppraiseModel myAppraiseModel = new MyAppraiseModel();
            myAppraiseModel.setCommentid(commentid);
            if (commentType == 1) {
                myAppraiseModel.setContent_goods(content_sec);
                myAppraiseModel.setRank_star(0);
                this.taiduScore = 0;
                this.suduScore = 0;
                this.wuliuScore = 0;
            } else {
                myAppraiseModel.setContent_goods(content_goods);
                myAppraiseModel.setRank_star(5);
                this.taiduScore = 5;
                this.suduScore = 5;
                this.wuliuScore = 5;
            }
            myAppraiseModel.setImgPic(product_img);
            myAppraiseModel.setItemid(item_id);
            myAppraiseModel.setRank_str("非常好");
            myAppraiseModel.setTitle(productname);
            myAppraiseModel.setVideo("");
            // Every item starts with two tiles, the add image slot and then the add video slot,
            // which must stay last; uploads insert images before them, and the delete and submit
            // code rely on this order.
            List<MyAppraiseModel.Base64strModel> photos = new ArrayList<>();
            photos.add(new MyAppraiseModel.Base64strModel("addimg_null"));
            if (TextUtils.isEmpty(myAppraiseModel.getVideo())) {
                photos.add(new MyAppraiseModel.Base64strModel("addvideo"));
            }
            myAppraiseModel.setPhoto(photos);
            appraiseList.add(myAppraiseModel);
        }


        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width in dp is pixels over density, e.g. 1080 px at density 3 is 360 dp; density is kept
        // for the later pixel conversions.
        screenWidthDp = (int) (dm.widthPixels / (density = dm.density)); //屏幕宽（dp，如：320dp）
        // With 360 dp: (360 - 50) / 4 = 77 dp per tile.
        itemWidth = (screenWidthDp - 10 * 5) / 4;
        initContentViews();
    }

    @Override
    protected void onRightTextClick(View v) {
        submitAppraise();
    }

    private List<MyAppraiseModel> submitList = new ArrayList<>();

    private void submitAppraise() {
        // The submit list holds the same model objects as the adapter, so each photo list is
        // swapped for a trimmed copy and the original put back after serialization.
        List<MyAppraiseModel> data = adapter.getData();
        submitList.clear();
        submitList.addAll(data);
        List<List<MyAppraiseModel.Base64strModel>> tiles = new ArrayList<>();
        for (int i = 0; i < submitList.size(); i++) {
            // The tiles are stripped from a copy, so the screen keeps them for another try.
            tiles.add(submitList.get(i).getPhoto());
            submitList.get(i).setPhoto(new ArrayList<>(tiles.get(i)));
            // Drops the last tile, the add video slot or the cover key; a cover travels inside the
            // video JSON instead.
            submitList.get(i).getPhoto().remove(submitList.get(i).getPhoto().size() - 1);
            List<MyAppraiseModel.Base64strModel> photo = submitList.get(i).getPhoto();
            // Removes the add slot, e.g. [k1, k2, addimg_null, addvideo] is sent as [k1, k2].
            for (int j = 0; j < photo.size(); j++) {
                if (submitList.get(i).getPhoto().get(j).getBase64str().equals("addimg_null")) {
                    submitList.get(i).getPhoto().remove(j);
                }
            }
        }

        // Serialized with fastjson while the trimmed lists are in place; the loop below restores
        // the full tile lists so the screen is unchanged.
        String comments = com.alibaba.fastjson.JSON.toJSONString(submitList);
        for (int i = 0; i < submitList.size(); i++) {
            submitList.get(i).setPhoto(tiles.get(i));
        }
        LogUtil.printLongLog("提交评价", "提交:" + comments);
        loadingDialog.show();
        presenter.submitReview(UserPrefs.getUserId(), comments, suduScore + "", wuliuScore + "",
                taiduScore + "");
    }

    private void initContentViews() {
        recyclerView = findViewById(R.id.nRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer holds the three star bars; inflating against the list's parent resolves its
        // layout params without attaching it.
        View footerView = getLayoutInflater().inflate(R.layout.layout_appraise_item_foot_view, (ViewGroup) recyclerView.getParent(), false);

        // Tile size and gap are passed in pixels: 77 dp and 10 dp at density 3 give 231 and 30.
        adapter = new AppraiseMAdapter(R.layout.layout_app_raise_adapter_item, appraiseList, this,

                (int) (AppraiseActivity.this.itemWidth * density), (int) (10 * AppraiseActivity.this.density), commentType);

        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        if (commentType == 1) {
            footerView.findViewById(R.id.linstar).setVisibility(View.GONE);
        } else {
            footerView.findViewById(R.id.linstar).setVisibility(View.VISIBLE);
        }
        adapter.setPhotoListener(new AppraiseMAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(final int position, final int photoPosition) {


                // Recorded so the upload callbacks know which item to update; they read it when
                // they finish, not when the upload starts.
                currentPosition = position;

                // The tile's string picks the action: the add slot opens the image picker, the add
                // video slot opens the video picker, and any uploaded key asks to delete.
                if (adapter.getData().get(position).getPhoto().get(photoPosition).getBase64str().equals("addimg_null")) {
                    List<MyAppraiseModel.Base64strModel> photos = adapter.getData().get(position).getPhoto();
                    // Images still allowed: the list minus the video tile counts the images plus
                    // the add slot, e.g. 2 images give size 4 and 6 - 3 = 3.
                    int maxSelectNum = maxPhotoCount - (photos.size() - 1);

                    // Request code 10 routes the picked images to uploadImages in
                    // onActivityResult.
                    PictureSelectorHelper.openPictureSelector(AppraiseActivity.this, PictureMimeType.ofImage(), maxSelectNum, PictureConfig.MULTIPLE, false, 1, 1, null,
                            10);
                } else if (adapter.getData().get(position).getPhoto().get(photoPosition).getBase64str().equals("addvideo")) {
                    // Request code 20 routes a single video into the cover and video upload chain.
                    PictureSelectorHelper.openPictureSelector(AppraiseActivity.this, PictureMimeType.ofVideo(), 1, PictureConfig.SINGLE, false, 1, 1, null,
                            20);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppraiseActivity.this);
                    builder.setMessage("您要删除这张照片吗？").setPositiveButton("删除",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    List<MyAppraiseModel.Base64strModel> photos = adapter.getData().get(position).getPhoto();
                                    // The last tile is the video cover, so deleting it restores
                                    // the add video slot and clears the video JSON.
                                    if (photoPosition == photos.size() - 1) {
                                        adapter.getData().get(position).getPhoto().get(photoPosition).setBase64str("addvideo");
                                        adapter.getData().get(position).setVideo("");
                                    } else if (photoPosition == photos.size() - 2) {
                                        adapter.getData().get(position).getPhoto().get(photoPosition).setBase64str("addimg_null");
                                    } else {
                                        // Any earlier image is removed outright, keeping the add
                                        // slot and video tile at the end.
                                        adapter.getData().get(position).getPhoto().remove(photoPosition);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                    builder.create().show();
                }

            }
        });

        headImage = findViewById(R.id.img);
        taiduStar = (Star) footerView.findViewById(R.id.mRatingBar_taidu);
        suduStar = footerView.findViewById(R.id.mRatingBar_sudu);
        wuliuStar = footerView.findViewById(R.id.mRatingBar_wuliu);
        taiduDesc = footerView.findViewById(R.id.tvMiaoShu_taidu);
        suduDesc = footerView.findViewById(R.id.tvMiaoShu_sudu);
        wuliuDesc = footerView.findViewById(R.id.tvMiaoShu_wuliu);
        // All bars start at 5 stars, matching the first-review default scores.
        wuliuStar.setMark(5.0F);
        taiduStar.setMark(5.0F);
        suduStar.setMark(5.0F);
        wuliuStar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                // Math.round turns a mark of 3.6 into 4, which shows 好; the label and a score
                // field are updated together.
                int score = Math.round(mark);
                taiduScore = score;
                wuliuDesc.setText(getScoreLabel(score));
            }
        });
        taiduStar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                int score = Math.round(mark);

                taiduDesc.setText(getScoreLabel(score));
                suduScore = score;
            }
        });
        suduStar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                int score = Math.round(mark);
                suduDesc.setText(getScoreLabel(score));
                wuliuScore = score;
            }
        });


    }


    /**
     * Index of the next image to upload and count of successes so far in the current batch; reset
     * to 0 only after the whole batch succeeds.
     */
    int uploadedCount = 0;

    /**
     * uploadedCount is the index of the file to send; each success re-enters this method through
     * UploadSuccessTask until the count reaches the list size, then the dialog closes, the count
     * resets and the tiles refresh.
     */
    final void uploadImages(List<LocalMedia> list) {
        if (list != null && list.size() != 0) {
            if (uploadedCount == list.size()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        uploadedCount = 0;
                        ToastUtil2.showToast("图片上传成功");
                        adapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            LocalMedia localMedia = list.get(uploadedCount);
            String fileName = localMedia.getPath();
            loadingDialog.show();
            OssUploader uploader = new OssUploader(MyApplication.getContext());
            long fileNameTimeStamp = uploader.getTimestamp();
            int fileNameRandom = uploader.getRandomNumber();
            // The key combines the image directory, a timestamp, a random number and the extension
            // of the original path, and it is what the tile stores on success.
            String objectKey = uploader.buildObjectKey(uploader.getDirPath(uploader.imageDir), fileNameTimeStamp, fileNameRandom, uploader.getFileExtension(fileName));
            // The compressed file is sent when the picker produced one.
            String fileUri = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
            PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName,
                    objectKey, fileUri);
            //异步上传
            MyApplication.ossClient.asyncPutObject(put, new AppraiseUploadCallback(this, objectKey, list));
        } else {
            // An empty or null selection only closes the loading dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Runs after VideoCoverTask has stored the cover-only video JSON for the current item; on
     * completion that JSON is parsed, its URL field set to this key and written back.
     */
    final void uploadVideo(final String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            OssUploader uploader = new OssUploader(MyApplication.getContext());
            long fileNameTimeStamp = uploader.getTimestamp();
            int fileNameRandom = uploader.getRandomNumber();
            String dirPath = uploader.getDirPath(uploader.videoDir);
            // The extension is the text after the last dot, e.g. clip.mp4 gives mp4.
            String extension = videoPath.substring(videoPath.lastIndexOf(".") + 1);
            final String fileName = uploader.buildObjectKey(dirPath, fileNameTimeStamp, fileNameRandom, extension);
            uploader.upload(uploader.videoDir, videoPath, fileNameTimeStamp, fileNameRandom, extension);
            uploader.setProgressListener(new OssUploader.OssProgressListener() {
                @Override
                public void onProgress(final double progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress 100 is taken as done and -1 as failed.
                            if (progress == 100) {

                                String videoJson = adapter.getData().get(currentPosition).getVideo();
                                // An empty video JSON means no cover was recorded for this item,
                                // so the video key has nowhere to be stored.
                                if (!TextUtils.isEmpty(videoJson)) {
                                    String videoStr;
                                    if (commentType == 1) {
                                        MyAppraiseModel.ZJVideoBean model = GsonUtils.fromJson3(videoJson, MyAppraiseModel.ZJVideoBean.class);
                                        model.setZj_videourl(fileName);
                                        videoStr = new Gson().toJson(model);
                                    } else {
                                        MyAppraiseModel.VideoBean model = GsonUtils.fromJson3(videoJson, MyAppraiseModel.VideoBean.class);
                                        model.setVideourl(fileName);
                                        videoStr = new Gson().toJson(model);
                                    }
                                    adapter.getData().get(currentPosition).setVideo(videoStr);
                                    LogUtil.printLongLog("上传视频", "上传成功:" + fileName + "-videoStr:" + videoStr);
                                } else {
                                    ToastUtil2.showToast("上传视频失败！");
                                }

                            } else if (progress == -1) {
                                LogUtil.printLongLog("上传视频", "上传失败");
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Uploads the PNG frame under the video directory; VideoCoverCallback gets the computed key
     * and the video path, so the video upload starts only after the cover is done.
     */
    private void uploadCover(String extension, byte[] data, final String videoPath) {
        OssUploader uploader = new OssUploader(MyApplication.getContext());

        long fileNameTimeStamp = uploader.getTimestamp();
        int fileNameRandom = uploader.getRandomNumber();
        String dirPath = uploader.getDirPath(uploader.videoDir);
        final String fileName = uploader.buildObjectKey(dirPath, fileNameTimeStamp, fileNameRandom, extension);
        uploader.uploadBytes(uploader.videoDir, data, fileNameTimeStamp, fileNameRandom, extension);
        uploader.setProgressListener(new VideoCoverCallback(this, fileName, videoPath));
    }

    @Override
    public void handleResult(BaseResponse<BaseBean> t) {
        // Code 0 is success: an order update broadcast goes out, the pending review screen opens
        // and this screen closes; the server message is shown either way.
        if (t.getCode() == 0) {
            sendBroadcast(new Intent("com.nordenor.orderupdate"));
            startActivity(Wait2CommentActivity.createIntent(this));
            onBackPressed();
        }
        ToastUtil2.showToast(t.getMsg());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 图片选择结果回调
                    uploadImages(selectList);
                    break;
                case 20:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    // 视频选择结果回调
                    if (selectList2 != null && selectList2.size() > 0) {
                        // 获取到选择的第一个视频
                        LocalMedia media = selectList2.get(0);
                        // Durations over 60000 ms (60 s) are rejected before anything uploads.
                        if (media.getDuration() > 60 * 1000) {
                            ToastUtil2.showToast("视频时长不能大于60s");
                            return;
                        }
                        String videoPath = media.getPath();
                        // A frame of the video is encoded as PNG and uploaded first as its cover.
                        Bitmap videoFrame = BitmapUtils.getVideoFrame(videoPath);
                        byte[] bytes = BitmapUtils.bitmapToPngBytes(videoFrame, true);
                        uploadCover("png", bytes, videoPath);
                    }
                    break;

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's disposables so a late result does not reach this screen after it
        // is destroyed.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * Maps a rounded star score to its label: 0 gives an empty label, 1 to 5 give the grades from
     * 非常差 to 非常好 (e.g. 3 gives 一般), and anything above 5 is empty.
     */
    private String getScoreLabel(int score) {
        if (score == 0) {
            return "";
        }
        if (score <= 1) {
            return "非常差";
        }
        if (score <= 2) {
            return "差";
        }
        if (score <= 3) {
            return "一般";
        }
        if (score <= 4) {
            return "好";
        }
        if (score <= 5) {
            return "非常好";
        }
        return "";
    }

}
