/*
 * Lets the user pick videos with the UGCKit video picker and routes the choice: one video goes to
 * a preview screen after its cover frame is saved, several go to the joiner. extractCover does the
 * file work on an AsyncTask and hands the cover path back on the main thread. previewVideo then
 * checks the duration limit before starting TCVideoPreviewActivity. Thumbnail loading follows
 * onPause and onResume.
 */
package com.cn.nordenor.video.choose;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.video.joiner.TCVideoJoinerActivity;
import com.cn.nordenor.video.publish.TCVideoPreviewActivity;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitVideoPicker;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;
import com.tencent.qcloud.ugckit.utils.CoverUtil;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 视频选择类
 */
public class TCVideoPickerActivity extends BaseActivity {

    private UGCKitVideoPicker pickerView;

    private void setFullScreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers this activity with the shared ActivityStackManager before the views are set
        // up.
        ActivityStackManager.getInstance().addPending(this);
        pickerView = findViewById(R.id.video_choose_layout);

        pickerView.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pickerView.setOnPickerListener(new IPickerLayout.OnPickerListener() {
            @Override
            public void onPickedList(ArrayList list) {
                // A null or empty pick is ignored; exactly one video is previewed, and two or more
                // go to the joiner under "multi_video".
                if (list == null)
                    return;
                int size = list.size();
                if (size == 0) {
                    return;
                }
                if (size == 1) {
                    final TCVideoFileInfo fileInfo = (TCVideoFileInfo) list.get(0);
                    previewVideo(fileInfo);
                } else {
                    startJoinerActivity(list);
                }
            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setFullScreen();

        setTheme(com.tencent.qcloud.ugckit.R.style.UGCKitPickerStyle);
    }

    /**
     * Reads a sample frame at time 0 from the video at path, saves it as a JPEG and reports the
     * saved path to coverListener. The listener gets null when the file is missing, no frame is
     * read or the external files directory is unavailable.
     */
    public void extractCover(final String path, final CoverUtil.ICoverListener coverListener) {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File file = new File(path);
                if (!file.exists()) {
                    return null;
                }
                Bitmap bmp = TXVideoInfoReader.getInstance(UGCKit.getAppContext()).getSampleImage(0l, path);
                if (bmp == null) {
                    return null;
                }

                File dir = UGCKit.getAppContext().getExternalFilesDir(null);
                if (dir == null) {
                    return null;
                }
                // Every cover goes to the same txrtmp/thumbnail.jpg under the app's external files
                // directory, so each call replaces the previous one.
                String saveDir = dir + File.separator + "txrtmp";
                File saveFile = new File(saveDir);
                if (!saveFile.exists()) {
                    saveFile.mkdirs();
                }
                String saveFullName = new File(saveFile, "thumbnail.jpg").getAbsolutePath();
                File thumbnail = new File(saveFullName);
                if (thumbnail.exists()) {
                    thumbnail.delete();
                    try {
                        thumbnail.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream out = new FileOutputStream(saveFullName);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return thumbnail.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String v) {
                // onPostExecute runs on the main thread, so the listener may update views
                // directly.
                if (coverListener != null) {
                    coverListener.onCoverPath(v);
                }
            }
        }.execute();
    }

    public void startJoinerActivity(ArrayList<TCVideoFileInfo> list) {
        Intent intent = new Intent(this, TCVideoJoinerActivity.class);
        intent.putExtra("multi_video", list);
        startActivity(intent);
    }

    public void previewVideo(final TCVideoFileInfo fileInfo) {
        // The dialog covers the cover extraction and is dismissed in the callback whatever the
        // result.
        loadingDialog.show();
        extractCover(fileInfo.getFilePath(), new CoverUtil.ICoverListener() {
            @Override
            public void onCoverPath(String s) {
                loadingDialog.dismiss();
                // Durations are in milliseconds: 60,000 passes, while 61,000 shows a toast saying
                // the video cannot exceed 60 s and stays on this screen. The cover is already
                // extracted by this point.
                if (fileInfo.getDuration() > 60 * 1000) {
                    ToastUtil2.showToast("视频不能超过60s");
                    return;
                }
                // Passes the video path and the cover path, which may be null.
                startActivity(TCVideoPreviewActivity.getStartIntent(TCVideoPickerActivity.this, fileInfo.getFilePath(), s));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops thumbnail loading while the screen is hidden; onResume restarts it.
        pickerView.pauseRequestBitmap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pickerView.resumeRequestBitmap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_picker;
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
