/*
 * Hosts the UGCKit publish view for a video and cover path read from Intent extras, and turns its
 * result into navigation. initViews registers the activity with ActivityStackManager as pending,
 * then configures the view and its listener. A completed publish opens the release screen with the
 * video id, URL and cover URL and then finishes. A canceled one just finishes. onDestroy releases
 * the view.
 */
package com.cn.nordenor.video.publish;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ActivityStackManager;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.tencent.qcloud.ugckit.UGCKitVideoPublish;

public class TCVideoPublisherActivity extends BaseActivity {

    private UGCKitVideoPublish        videoPublish;
    private String                    publishPath = null;
    private String                    coverPath   = null;
    private boolean                   cacheEnable;

    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The activity is registered with ActivityStackManager's pending list before any extras
        // are read.
        ActivityStackManager.getInstance().addPending(this);
        publishPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");

        // The boolean under "nocache" defaults to false and is passed to setCacheEnable as read.
        cacheEnable = getIntent().getBooleanExtra("nocache", false);

        videoPublish = (UGCKitVideoPublish) findViewById(R.id.video_publish_layout);
        videoPublish.setPublishPath(publishPath, coverPath);
        videoPublish.setCacheEnable(cacheEnable);
        videoPublish.setOnPublishListener(new UGCKitVideoPublish.OnPublishListener() {
            @Override
            public void onPublishComplete(final String videoId, final String videoUrl, final String videoCoverUrl) {
                startActivity(VideoReleaseActivity.newIntent(TCVideoPublisherActivity.this,videoId,videoUrl,videoCoverUrl));
                finish();
            }

            @Override
            public void onPublishCancel() {
                finish();
            }
        });
    }


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setFullScreen();
        // The content view is also set here, using the same layout that getLayoutId returns.
        setContentView(R.layout.activity_video_publisher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoPublish is assigned in initViews, so release relies on initViews having run.
        videoPublish.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_publisher;
    }

    @Override
    protected String getTopBarTitle() {
        // The only screen in this group that supplies a top-bar title; the background and root
        // view id are left at 0.
        return "\u53d1\u5e03\u89c6\u9891";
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
