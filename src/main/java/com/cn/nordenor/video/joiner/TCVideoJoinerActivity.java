/*
 * Joins several picked videos into one file and passes it on to the editor. initViews copies the
 * file paths from the extra, keeping their order, and lists the file names one per line. Next
 * first gives the paths to the joiner; only when it accepts them is the button hidden and the join
 * written to a fresh file. The listener shows the percent, then either opens TCVideoEditerActivity
 * with the joined file or brings Next back. onDestroy cancels a join that is still running.
 */
package com.cn.nordenor.video.joiner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.edit.TCVideoEditerActivity;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoJoiner;

import java.util.ArrayList;

/**
 * Joins the videos picked in TCVideoPickerActivity (the "multi_video" extra, in pick order) into
 * one file, then hands that file to the video editor.
 */
public class TCVideoJoinerActivity extends BaseActivity implements View.OnClickListener {

    private TXVideoJoiner joiner;
    private View nextButton;
    private TextView statusText;
    private String outputPath;
    /**
     * Filled once in initViews; the order of the paths is the order in which the clips are joined.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ArrayList<TCVideoFileInfo> videos = (ArrayList<TCVideoFileInfo>) getIntent().getSerializableExtra("multi_video");
        StringBuilder names = new StringBuilder();
        // A missing extra leaves both the path list and the name list empty.
        if (videos != null) {
            for (TCVideoFileInfo info : videos) {
                paths.add(info.getFilePath());
                names.append(info.getFileName()).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_video_list)).setText(names.toString());
        statusText = (TextView) findViewById(R.id.tv_progress);
        nextButton = findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);

        joiner = new TXVideoJoiner(this);
        joiner.setVideoJoinerListener(new TXVideoJoiner.TXVideoJoinerListener() {
            @Override
            public void onJoinProgress(float progress) {
                // Same fraction-to-percent display as the editor, for example 0.5 becomes "50%".
                statusText.setText((int) (progress * 100) + "%");
            }

            @Override
            public void onJoinComplete(TXVideoEditConstants.TXGenerateResult result) {
                // Only the joined file path goes on to the editor; finish removes this screen from
                // the back stack.
                if (result.retCode == 0) {
                    Intent intent = new Intent(TCVideoJoinerActivity.this, TCVideoEditerActivity.class);
                    intent.putExtra("key_video_editer_path", outputPath);
                    startActivity(intent);
                    finish();
                } else {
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
            // A non-zero return means the list was rejected: a toast is shown and Next stays
            // visible, so no join starts.
            if (joiner.setVideoPathList(paths) != 0) {
                ToastUtil2.showToast("视频处理失败");
                return;
            }
            nextButton.setVisibility(View.GONE);
            // A fresh output file is made for every attempt.
            outputPath = CommonUtils.createVideoFilePath(this);
            joiner.joinVideo(2, outputPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a join that is still running when the screen goes away.
        joiner.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_joiner;
    }

    @Override
    protected String getTopBarTitle() {
        return "视频合成";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
