/*
 * Records a short clip with the UGCKit recorder and switches to an in-page preview. It then
 * re-encodes the clip to a local file, uploads it, and opens the release screen with the returned
 * video id and URLs. Data flows in order: onRecordCompleted fills recordResult, videoEditer and
 * videoInfo; the next button starts generation into videoPath; a successful generation checks the
 * network and fetches a signature over HTTP; the signature response starts publishing. One
 * progress bar is shared, with generation filling 0 to 50% and the upload filling 50 to 100%. A
 * failure at any stage brings the next button back so the user can retry.
 */
package com.cn.nordenor.video.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.video.choose.TCVideoPickerActivity;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordBottomLayout;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频录制页面
 */
public class TCVideoRecordActivity extends BaseActivity implements View.OnClickListener, TXUGCPublishTypeDef.ITXVideoPublishListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Its visibility marks preview mode versus recording mode; onResume and onBackPressed branch
     * on it.
     */
    private LinearLayout editVideoLayout;
    private UGCKitVideoRecord videoRecord;
    private UGCKitVideoEdit videoEdit;

    /**
     * Stays null until a recording completes; onClick refuses to generate without it, and
     * startPublishing reads its cover path.
     */
    private UGCKitResult recordResult;
    /**
     * Set true once generation is requested and false when the generate callback fires, so
     * cancelGeneration acts only while encoding is in flight.
     */
    private boolean generating;
    private View nextButton;
    private View progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Built once in initViews and pointed at each new recording's output file in
     * onRecordCompleted.
     */
    private TXVideoEditer videoEditer;
    /**
     * Both the generated file's destination and the upload's source; it is created once, so every
     * retry writes to the same path.
     */
    private String videoPath;
    /**
     * Read from the recorded file; its duration sets the cut range in onClick.
     */
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    /**
     * Written by the signature response and read by startPublishing, so it always holds the most
     * recently fetched value.
     */
    private String signature;
    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity;
     * startPublishing posts its UI work through it.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily on the first publish and reused on later retries, with its listener set again
     * each time.
     */
    private TXUGCPublish publisher = null;

    /**
     * Fetches an upload signature with an empty POST; the JSON reply's "data" string is the
     * signature. A network error and an unparsable reply both end with the progress hidden and the
     * next button shown again.
     */
    private void requestSignature() {
        OkHttpUtils.post().url("https://api.videoapp.example/Video/GetSignature")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs, shows a message and restores the next button so the user can try again.
                LogReport.getInstance().uploadLogs("videosign", 0, "获取签名失败");
                progressLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                ToastUtil2.showToast("上传失败！");
            }

            @Override
            public void onResponse(String s, int id) {

                try {
                    JSONObject jo=new JSONObject(s);
                    // startPublishing reads this field, so it must be set before that call. If
                    // parsing fails, publishing never starts and the next button comes back.
                    signature=jo.getString("data");
                    startPublishing();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    /**
     * requestWindowFeature inside setupWindow is only accepted before content is added to the
     * window, so the window setup and theme must stay in this pre-create step.
     */
    @Override
    protected void onPreCreate() {
        super.onPreCreate();


        setupWindow();
        setTheme(com.tencent.qcloud.ugckit.R.style.UGCKitRecordStyle);
    }

    /**
     * The record listener below refers to editVideoLayout, nextButton and the other views that are
     * looked up further down. This works because it only runs after a recording finishes.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ActivityStackManager.getInstance().addPending(this);
        videoRecord = findViewById(R.id.video_record_layout);

        //视频录制设置
        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
        //录制视频最小时长 毫秒
        config.mMinDuration = 2000;
        //录制视频最大时长 毫秒
        config.mMaxDuration = 16000;


        //宽高比
        config.mAspectRatio = 0;
        //视频录制质量
        config.mQuality = 2;
        //视频录制码率
        config.mVideoBitrate = 6500;
        //视频录制分辨率
        config.mResolution = 2;
        //视频录制fps
        config.mFPS = 20;
        //视频录制gop
        config.mGOP = 3;
        //Home键方向
        config.mHomeOrientation = 1;
        //是否开启点击聚焦
        config.mTouchFocus = false;
        //录制完成后是否需要编辑
        config.mIsNeedEdit = false;

        config.mFrontCamera = false;

        //设置
        videoRecord.setConfig(config);


        // Releases both the recorder and the editor before closing.
        videoRecord.getTitleBar().setOnBackClickListener(v -> {
            stopAndRelease();
            finish();
        });
        // Opens the picker as a separate screen without expecting a result, so this activity stays
        // underneath it.
        videoRecord.getRecordBottomLayout().setOnOpenAlbumListener(new RecordBottomLayout.OnOpenAlbumListener() {
            @Override
            public void openAlbum() {
                Intent intent=new Intent(TCVideoRecordActivity.this, TCVideoPickerActivity.class);
                startActivity(intent);
            }
        });

        videoRecord.setOnRecordListener(new IVideoRecordKit.OnRecordListener() {
            @Override
            public void onRecordCompleted(UGCKitResult result) {


                LogUtil.printLongLog("录制完成","onRecordCompleted："+result.toString());

                // The result is kept for onClick and startPublishing; clearing the recorded parts
                // means a later recording starts from zero instead of appending to this clip.
                recordResult = result;
                VideoRecordSDK.getInstance().getPartManager().deleteAllParts();
                editVideoLayout.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                // Hides and stops the camera preview while the clip plays back in the editor view.
                videoRecord.setVisibility(View.GONE);
                videoRecord.stop();
                // Uses a fresh edit config for each recording, set to publish mode.
                UGCKitEditConfig editConfig = new UGCKitEditConfig();
                editConfig.isPublish = true;
                videoEdit.setConfig(editConfig);
                // The preview path is only replaced when the output path is non-empty; otherwise
                // the editor keeps whatever it had.
                if (!TextUtils.isEmpty(result.outputPath)) {
                    videoEdit.setVideoPath(result.outputPath);
                }
                videoEdit.initPlayer();
                videoEdit.start();

                // Re-points the encoder and the file info at this recording, so the next click
                // trims and encodes the newest clip.
                videoEditer.setVideoPath(result.outputPath);
                videoInfo = TXVideoInfoReader.getInstance(TCVideoRecordActivity.this)
                        .getVideoFileInfo(result.outputPath);
            }

            @Override
            public void onRecordCanceled() {
                stopAndRelease();
                finish();
            }
        });

        editVideoLayout = findViewById(R.id.ll_edit_video);
        videoEdit = findViewById(R.id.video_edit);
        videoEdit.getTitleBar().setOnBackClickListener(v -> returnToRecording());
        nextButton = findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);
        progressLayout = findViewById(R.id.ly_progress);
        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.tv_progress);
        videoEditer = new TXVideoEditer(getApplicationContext());

        // The destination path is created here, before any generation can run.
        videoPath = CommonUtils.createVideoFilePath(TCVideoRecordActivity.this);

        // The callbacks below marshal their work to the UI thread with runOnUiThread before
        // touching views.
        videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                runOnUiThread(() -> {
                    // Generation fills the first half of the bar. For example, progress 0.6 gives
                    // 0.6 * 100 / 2 = 30, shown as 30%.
                    int progressInt = (int) (progress * 100 / 2);
                    progressBar.setProgress(progressInt);
                    progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + progressInt + "%");
                });
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                // Cleared before posting to the UI thread, so an onPause that arrives after
                // completion does not cancel anything.
                generating = false;
                runOnUiThread(() -> {
                    // A retCode of 0 is success and moves on to the upload; any other value shows
                    // its message and restores the next button.
                    if (result.retCode == 0) {
                        if (!TextUtils.isEmpty(videoPath)) {
                            publishIfNetworkAvailable();
                        }
                    } else {
                        ToastUtil2.showToast(result.descMsg);
                        progressLayout.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * When offline this only shows a toast, and the progress views are left as they are; otherwise
     * it requests a signature.
     */
    private void publishIfNetworkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
            return;
        }

        requestSignature();
    }

    /**
     * Only bt_next is handled. It stops the preview, swaps the button for the progress views,
     * resets the bar to 0 and starts encoding the recorded clip.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_next) {

            if (recordResult != null) {
                if (videoEdit != null) {
                    videoEdit.stop();
                }
                nextButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                videoEditer.setVideoBitrate(6500);
                // The cut starts at 0 and ends at the clip's full duration, so the whole recording
                // is kept; for example, a duration of 12000 cuts from 0 to 12000.
                videoEditer.setCutFromTime(0, videoInfo.duration);
                if (!TextUtils.isEmpty(videoPath)) {
                    videoEditer.generateVideo(2, videoPath);
                }
                generating = true;
            } else {
                ToastUtil.toastShortMessage("record video failed.");
            }
        }
    }


    /**
     * Keeps the screen on and turns it on during capture, and shows the activity full screen
     * without a title bar.
     */
    private void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }



    /**
     * Both views are null-checked because this can run from onDestroy and back handling. Each one
     * is stopped before it is released.
     */
    private void stopAndRelease() {
        if (videoRecord != null) {
            videoRecord.stop();
            videoRecord.release();
        }
        if (videoEdit != null) {
            videoEdit.stop();
            videoEdit.release();
        }
    }

    /**
     * On API 23 and later, this collects any missing camera and audio permissions and requests
     * them together with code 100, then returns false. Recording then starts from
     * onRequestPermissionsResult instead. Below API 23 it always returns true.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /**
     * Posts to the handler so the view changes run on the handler's thread, whichever thread
     * delivered the signature. It reads signature, videoPath and recordResult, so it must only run
     * after a successful generation and signature fetch.
     */
    private void startPublishing() {
        handler.post(() -> {
            nextButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            if (publisher == null) {
                publisher = new TXUGCPublish(UGCKit.getAppContext(), TCUserMgr.getInstance().getUserId());
            }
            //发布视频
            publisher.setListener(this);
            TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
            param.signature = signature;
            param.videoPath = videoPath;
            param.coverPath = recordResult.coverPath;
            publisher.publishVideo(param);
            // A connectivity listener and receiver are set up on each publish; the listener's
            // callback replaces the progress text.
            NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                @Override
                public void onNetworkAvailable() {
                    progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
                }
            });
            NetworkUtil.getInstance(UGCKit.getAppContext()).registerNetChangeReceiver();
        });
    }

    /**
     * Permissions are checked on every start, and the camera only starts when both are already
     * granted.
     */
    @Override
    protected void onStart() {

        if (checkPermissions()) {
            videoRecord.start();
        }
        super.onStart();
    }

    /**
     * The preview only restarts when the activity is in preview mode; in recording mode it is left
     * alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //从编辑页面或合成页返回
        if (videoEdit != null && editVideoLayout.getVisibility() == View.VISIBLE) {
            videoEdit.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消正在进行的合成
        cancelGeneration();
    }

    /**
     * Releasing the recorder and editor here covers exits that skip the back and cancel paths.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAndRelease();
    }

    /**
     * In preview mode, back returns to recording and the screen stays open. Otherwise it passes
     * back to the recorder and releases both views. The default back handling is not invoked here.
     */
    @Override
    public void onBackPressed() {
        //重新录制
        if (editVideoLayout.getVisibility() == View.VISIBLE) {
            returnToRecording();
        } else {
            videoRecord.backPressed();
            stopAndRelease();
        }
    }


    /**
     * The parts are deleted before the camera restarts, so the new recording begins empty. The
     * preview stops only after the editor layout is hidden.
     */
    private void returnToRecording() {
        //删除之前录制的视频片段，使用VideoRecordSDK录制返回时
        VideoRecordSDK.getInstance().deleteAllParts();
        videoRecord.setVisibility(View.VISIBLE);
        videoRecord.getRecordRightLayout().setAspectIconEnable(true);
        videoRecord.start();
        editVideoLayout.setVisibility(View.GONE);
        //停止预览
        videoEdit.stop();
    }

    /**
     * Does nothing unless an encode is in flight. The progress views are reset only if they are
     * showing, and then the encoder is told to cancel.
     */
    private void cancelGeneration() {
        if (!generating) {
            return;
        }
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(0);
            progressText.setText("");
            progressLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        //结束
        videoEditer.cancel();
    }

    @Override
    protected boolean needStatusBarTint() {
        return true;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "视频录制";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    /**
     * Request code 1 carries a background-music choice. A missing Intent is ignored, and the
     * position falls back to -1 when that extra is absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) return;

            //接受APP的返回值，对应替换现有音频
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.path = data.getStringExtra("bgm_path");
            musicInfo.name = data.getStringExtra("bgm_name");
            musicInfo.position = data.getIntExtra("bgm_position", -1);
            videoRecord.setRecordMusicInfo(musicInfo);
        }
    }

    /**
     * Forwards orientation changes to the recorder so its preview can adjust.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoRecord.screenOrientationChange();
    }

    /**
     * The result is reported first, whether it succeeded or failed. On success, the release screen
     * opens with the returned id and URLs and this activity finishes. On failure, unknown-host and
     * connect errors show the network-failure text, any other failure shows the raw message, and
     * the next button returns while the progress layout stays on screen.
     */
    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {


        LogReport.getInstance().reportPublishVideo(result);


        if (result.retCode == 0) {
            startActivity(VideoReleaseActivity.newIntent(TCVideoRecordActivity.this,
                    result.videoId,result.videoURL,
                    result.coverURL));
            finish();
        } else {
            if (result.descMsg.contains("java.net.UnknownHostException") ||
                    result.descMsg.contains("java.net.ConnectException")) {
                progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
            } else {
                progressText.setText(result.descMsg);
            }
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Upload fills 50 to 100%: 40 of 80 bytes gives 50, then 50 / 2 + 50 = 75. totalBytes must
        // be non-zero or the division throws. uploadBytes * 100 is done in long, so large byte
        // counts do not overflow.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        progress = progress / 2 + 50;
        progressBar.setProgress(progress);
        progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + progress + "%");
    }

    /**
     * The request code is not checked, and only the first grant result is examined. For example,
     * with camera and audio both requested, camera granted and audio denied, recording still
     * starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoRecord.start();
        }
    }
}
