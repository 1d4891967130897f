/*
 * Shows the picture-join view for the image paths passed in the launching Intent under "pic_list",
 * and hands the joined video to the video editor. onPreCreate sets full screen and the
 * picture-transition theme, then initViews gives the view its input list and wires the title-bar
 * back button. The join listener is attached in onResume and set to null in onPause, next to
 * resuming and pausing playback. While the screen is paused, no join result reaches this listener.
 */
package com.cn.nordenor.video.joiner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.video.edit.TCVideoEditerActivity;
import com.tencent.qcloud.ugckit.UGCKitPictureJoin;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.picturetransition.IPictureJoinKit;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;

public class TCPictureJoinActivity  extends BaseActivity {

    private UGCKitPictureJoin       pictureJoin;
    private ArrayList<String> picList;

    /**
     * Passes the joined video's output path under the key the editor reads, then finishes, so back
     * from the editor does not return here.
     */
    private void jumpToVideoEditer(UGCKitResult result) {
        Intent intent = new Intent(this, TCVideoEditerActivity.class);
        intent.putExtra("key_video_editer_path", result.outputPath);
        startActivity(intent);

        finish();
    }

    private void setFullScreen() {
        // requestWindowFeature only takes effect before the content view is added, which is why
        // this runs from onPreCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pictureJoin = (UGCKitPictureJoin) findViewById(R.id.picture_transition);
        // The list is handed to the view as read, so a missing extra gives it null.
        picList=getIntent().getStringArrayListExtra("pic_list");
        pictureJoin.setInputPictureList(picList);

        pictureJoin.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before finishing, the same as in onBackPressed, so both ways
                // out behave alike.
                pictureJoin.stopPlay();
                finish();
            }
        });
    }


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setFullScreen();
        setTheme(com.tencent.qcloud.ugckit.R.style.UGCKitPictureTransitionStyle);
    }


    @Override
    public void onBackPressed() {
        pictureJoin.stopPlay();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pictureJoin.pausePlay();
        // Detaching the listener while paused means a join that finishes in the background does
        // not open the editor.
        pictureJoin.setOnPictureJoinListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pictureJoin.setOnPictureJoinListener(pictureJoinListener);
        pictureJoin.resumePlay();
    }

    private IPictureJoinKit.OnPictureJoinListener pictureJoinListener = new IPictureJoinKit.OnPictureJoinListener() {
        @Override
        public void onPictureJoinCompleted(UGCKitResult result) {
            // An errorCode of 0 means success; any other value keeps the user here with a toast of
            // the code and message.
            if (result.errorCode == 0) {
                jumpToVideoEditer(result);
            } else {
                ToastUtil.toastShortMessage("join picture failed. error code:" + result.errorCode + ",desc msg:" + result.descMsg);
            }
        }

        @Override
        public void onPictureJoinCanceled() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.picture_join_layout;
    }

    @Override
    protected String getTopBarTitle() {
        // There is no top-bar title, background or root view id; the view's own title bar serves
        // for back navigation.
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
