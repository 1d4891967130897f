/*
 * Previews an edited video, re-encodes it into a new file and uploads that file, then opens the
 * release screen. The source video and cover paths come from Intent extras. initViews sets up the
 * preview widget, a separate TXVideoEditer on the same source and a new output path. Tapping next
 * stops the preview and starts generation. Its completion calls startPublish, which checks the
 * network, fetches an upload signature over HTTP, and lets publishVideo upload outputPath with
 * coverPath. One progress bar spans both stages: generation fills 0–50 and upload fills 50–100.
 * The generating flag and whether progressLayout or nextButton is showing carry the state between
 * the steps.
 */
package com.cn.nordenor.video.publish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TCVideoPreviewActivity extends BaseActivity implements View.OnClickListener,
        TXUGCPublishTypeDef.ITXVideoPublishListener {

    private UGCKitVideoEdit           videoEdit;
    private String                    videoPath;
    private QMUIRoundButton nextButton;

    private View      progressLayout;
    private ProgressBar progressBar;
    private TextView    statusText;

    /**
     * Path of the re-encoded file; this file is uploaded, not videoPath.
     */
    private String outputPath;
    private TXVideoEditer videoEditer;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    /**
     * Set when next starts generation and cleared in onGenerateComplete; cancelPublish acts only
     * while it is true.
     */
    private boolean generating;

    private String coverPath;
    /**
     * Filled by requestSignature just before it calls publishVideo, which copies it into the
     * publish parameters.
     */
    private String signature;
    /**
     * publishVideo posts its view and publisher work through this handler.
     */
    private Handler handler = new Handler();

    /**
     * Created on the first publish and reused for later attempts; publishVideo sets its listener
     * on each attempt.
     */
    private TXUGCPublish publisher=null;

    /**
     * Any HTTP error or unparsable response hides the progress layout and shows next again, so the
     * user can retry the whole generate-and-upload step.
     */
    private void requestSignature() {
        // the upload signature is issued by the server
        OkHttpUtils.post().url("https://api.shop.example/Video/GetSignature").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogReport.getInstance().uploadLogs("videosign" ,0L, "\u83b7\u53d6\u7b7e\u540d\u5931\u8d25");
                ToastUtil2.showToast("\u4e0a\u4f20\u5931\u8d25\uff01");

                progressLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The signature is the "data" string of the JSON reply; if that key is
                    // missing, getString throws and control goes to the catch branch below.
                    signature=jsonObject.getString("data");
                    publishVideo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds the launch Intent with the same extra keys initViews reads.
     */
    public static Intent getStartIntent(Context context,String video_path,String cover_path){
        Intent intent = new Intent(context,TCVideoPreviewActivity.class);
        intent.putExtra("key_video_editer_path",video_path);
        intent.putExtra("coverpath",cover_path);
        return intent;
    }

    private void startPublish() {
        // Without a network the method shows a toast and returns before any signature request.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
            return;
        }
        requestSignature();
    }

    private void publishVideo() {
        // The same UI toggling as in onClick is repeated here, before the upload starts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nextButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                if(publisher==null){
                    // The publisher is tied to the current user id from TCUserMgr.
                    publisher=new TXUGCPublish(UGCKit.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                publisher.setListener(TCVideoPreviewActivity.this);

                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature       = signature;
                param.videoPath       = outputPath;
                param.coverPath     = coverPath;
                publisher.publishVideo(param);

                // A network-change listener and receiver are registered on the shared NetworkUtil
                // on each publish; the listener writes into statusText.
                NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        statusText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
                    }
                });

                NetworkUtil.getInstance(UGCKit.getAppContext()).registerNetChangeReceiver();
            }
        });
    }

    private void showCancelDialog() {
        // The dialog cannot be dismissed by touching outside it. Confirming stops generation and
        // any upload and then closes the screen; the negative button only closes the dialog.
        AlertDialog dlgCancel = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ugckit_cancel_publish_title))
                .setCancelable(false)
                .setMessage(R.string.ugckit_cancel_publish_msg)
                .setPositiveButton(R.string.ugckit_cancel_publish_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancelPublish covers the generation stage and canclePublish covers the
                        // upload, which runs only after generation has finished.
                        cancelPublish();
                        if(publisher!=null) {
                            publisher.canclePublish();
                        }
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.ugckit_wrong_click), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dlgCancel.show();
    }

    /**
     * Returns at once unless generation is running; otherwise it resets the bar and text, swaps
     * next back in and cancels the editer.
     */
    private void cancelPublish() {
        if (!generating) return;
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(0);
            statusText.setText("");
            progressLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        videoEditer.cancel();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath=getIntent().getStringExtra("coverpath");
        videoEdit = (UGCKitVideoEdit) findViewById(R.id.video_edit);
        videoEdit.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });

        nextButton = (QMUIRoundButton) findViewById(R.id.bt_next);
        nextButton.setChangeAlphaWhenPress(true);
        nextButton.setOnClickListener(this);

        UGCKitEditConfig fragmentConfig = new UGCKitEditConfig();
        fragmentConfig.isPublish = true;
        videoEdit.setConfig(fragmentConfig);

        // An empty path leaves the preview with no source set.
        if (!TextUtils.isEmpty(videoPath))
            videoEdit.setVideoPath(videoPath);

        videoEdit.initPlayer();
        videoEdit.start();

        progressLayout = findViewById(R.id.ly_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        statusText = (TextView) findViewById(R.id.tv_progress);
        // A separate editer from the preview widget; it performs the output generation.
        videoEditer = new TXVideoEditer(getApplicationContext());

        // One output path per screen instance, reused on each tap of next.
        outputPath = CommonUtils.createVideoFilePath(this);
        videoEditer.setVideoPath(videoPath);

        // A null result returns early, before the generate listener is attached; onClick then
        // refuses to start and shows the same toast.
        videoInfo = TXVideoInfoReader.getInstance(this).getVideoFileInfo(videoPath);
        if(videoInfo==null){
            ToastUtil2.showToast("\u89c6\u9891\u5904\u7406\u5931\u8d25");
            return;
        }

        videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // generating fills the first half of the bar, uploading the second
                        int showProgress = (int) (progress * 100 / 2);
                        progressBar.setProgress(showProgress);
                        statusText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading)
                                + showProgress + "%");
                    }
                });
            }

            @Override
            public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                // Cleared before the UI post, so a cancel after this point no longer cancels the
                // editer.
                generating = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.retCode == 0) {
                            // The upload starts only when generation succeeded and outputPath is
                            // non-empty; a failure shows the message and restores next.
                            if (!TextUtils.isEmpty(outputPath)) {
                                 startPublish();
                            }
                        }else{
                            ToastUtil2.showToast(result.descMsg);
                            progressLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setFullScreen();
        setTheme(com.tencent.qcloud.ugckit.R.style.UGCKitEditerStyle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_next) {
            if (videoInfo == null) {
                ToastUtil2.showToast("\u89c6\u9891\u5904\u7406\u5931\u8d25");
                return;
            }
            // The preview is stopped so it does not play while the file is generated.
            if (videoEdit != null)
                videoEdit.stop();

            nextButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            // The cut runs from 0 to the full source duration, so the whole video is re-encoded at
            // the given bitrate.
            videoEditer.setVideoBitrate(6500);
            videoEditer.setCutFromTime(0, videoInfo.duration);

            if (!TextUtils.isEmpty(outputPath)) {
                videoEditer.generateVideo(2, outputPath);
            }
            // The flag is set after the call, whether or not generateVideo ran.
            generating = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview widget's player; videoEdit is null only if initViews did not reach
        // its assignment.
        if (videoEdit != null)
            videoEdit.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview stops here and restarts in onResume.
        if (videoEdit != null) {
            videoEdit.stop();
        }

    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogReport.getInstance().reportPublishVideo(result);
        if (result.retCode == 0) {
            startActivity(VideoReleaseActivity.newIntent(this, result.videoId, result.videoURL, result.coverURL));
            finish();
        } else {
            if (result.descMsg.contains("java.net.UnknownHostException") ||  result.descMsg.contains("java.net.ConnectException")) {
                statusText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
            } else {
                statusText.setText(result.descMsg);
            }
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // uploading fills the second half of the bar
        int showProgress = (int) (uploadBytes * 100 / totalBytes) / 2 + 50;
        progressBar.setProgress(showProgress);
        statusText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + showProgress + "%");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (videoEdit != null) {
            videoEdit.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tcvideo_preview;
    }

    @Override
    protected String getTopBarTitle() {
        // There is no top-bar title, background or root view id; the preview widget's own title
        // bar handles back.
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean needStatusBarTint() {
        return false;
    }
}
