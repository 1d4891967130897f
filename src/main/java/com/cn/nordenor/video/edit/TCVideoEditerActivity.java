/*
 * Previews and then renders an edited video before publishing. UGCKitVideoEdit plays and edits the
 * preview, and a separate TXVideoEditer on the same path writes the output file. Next stops the
 * preview, hides itself and generates into a new file. The listener either moves on to publishing
 * or brings the button back for another try. The preview starts and stops with the activity, and
 * onDestroy cancels any generation before releasing the preview.
 */
package com.cn.nordenor.video.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.publish.TCVideoPublisherActivity;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

/**
 * Edits the video from the "key_video_editer_path" extra (a joined video or pictures made into a
 * video). Next generates the edited file and hands it, with the "coverpath" extra, to the publish
 * screen.
 */
public class TCVideoEditerActivity extends BaseActivity implements View.OnClickListener {

    private UGCKitVideoEdit videoEdit;
    private TXVideoEditer videoEditer;
    private View nextButton;
    private TextView statusText;
    private String outputPath;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Window features have to be requested before any content is set, which is why this runs
        // in the pre-create hook and not in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(com.tencent.qcloud.ugckit.R.style.UGCKitEditerStyle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String videoPath = getIntent().getStringExtra("key_video_editer_path");
        videoEdit = (UGCKitVideoEdit) findViewById(R.id.video_edit);
        videoEdit.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        UGCKitEditConfig config = new UGCKitEditConfig();
        config.isPublish = true;
        videoEdit.setConfig(config);
        // With an empty path the preview is not given one, but the generating editer below still
        // receives the raw extra.
        if (!TextUtils.isEmpty(videoPath)) {
            videoEdit.setVideoPath(videoPath);
        }
        videoEdit.initPlayer();
        videoEdit.start();
        nextButton = findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.tv_progress);

        // This second editer only produces the output file. It uses the application context, so it
        // holds no reference to the activity.
        videoEditer = new TXVideoEditer(getApplicationContext());
        videoEditer.setVideoPath(videoPath);
        videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                // Progress arrives as a fraction from 0 to 1 and is shown as a whole percent, for
                // example 0.426 becomes "42%".
                statusText.setText((int) (progress * 100) + "%");
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                // retCode 0 means the file at outputPath is complete. The cover path is passed
                // through from this screen's own intent, and finish keeps back navigation from
                // returning to the editor.
                if (result.retCode == 0) {
                    Intent intent = new Intent(TCVideoEditerActivity.this, TCVideoPublisherActivity.class);
                    intent.putExtra("key_video_editer_path", outputPath);
                    intent.putExtra("coverpath", getIntent().getStringExtra("coverpath"));
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the percent is cleared and Next comes back; the next tap makes a
                    // new output path.
                    statusText.setText("");
                    nextButton.setVisibility(View.VISIBLE);
                    ToastUtil2.showToast(result.descMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_next) {
            // The preview is stopped first, and hiding Next keeps a second generation from
            // starting while this one runs.
            videoEdit.stop();
            nextButton.setVisibility(View.GONE);
            outputPath = CommonUtils.createVideoFilePath(this);
            videoEditer.generateVideo(2, outputPath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoEdit.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoEdit.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any running generation is cancelled before the preview is released.
        videoEditer.cancel();
        videoEdit.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_editer;
    }

    @Override
    protected String getTopBarTitle() {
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
