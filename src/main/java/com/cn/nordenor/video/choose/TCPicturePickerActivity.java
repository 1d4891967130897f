/*
 * Lets the user pick pictures with the UGCKit picture picker and opens TCPictureJoinActivity with
 * the chosen items. The picked list arrives through the listener set in initViews and is turned
 * into strings in startJoinActivity. Thumbnail loading is paused and resumed along with the
 * activity.
 */
package com.cn.nordenor.video.choose;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.video.joiner.TCPictureJoinActivity;
import com.tencent.qcloud.ugckit.UGCKitPicturePicker;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;

import java.util.ArrayList;

/**
 * 图片选择界面
 */
public class TCPicturePickerActivity extends BaseActivity {

    private UGCKitPicturePicker pickerView;

    private void setFullScreen() {
        // Window features must be requested before content is set, which is why this runs from
        // onPreCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void startJoinActivity(ArrayList<TCVideoFileInfo> list) {
        ArrayList<String> pathList = new ArrayList<>();
        for (TCVideoFileInfo fileInfo : list) {
            // From API 29 each item is passed as its content URI string, below that as a file
            // path; the join screen receives the strings under "pic_list".
            if (Build.VERSION.SDK_INT >= 29) {
                pathList.add(fileInfo.getFileUri().toString());
            } else {
                pathList.add(fileInfo.getFilePath());
            }
        }

        Intent intent = new Intent(TCPicturePickerActivity.this, TCPictureJoinActivity.class);
        intent.putExtra("pic_list", pathList);
        startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pickerView = findViewById(R.id.picture_choose);
        pickerView.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pickerView.setOnPickerListener(new IPickerLayout.OnPickerListener() {
            @Override
            public void onPickedList(ArrayList<TCVideoFileInfo> list) {
                startJoinActivity(list);
            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setFullScreen();

        // Applies the picker's own style before the layout is inflated.
        setTheme(com.tencent.qcloud.ugckit.R.style.UGCKitPickerStyle);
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
        return R.layout.activity_ugc_video_list;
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
