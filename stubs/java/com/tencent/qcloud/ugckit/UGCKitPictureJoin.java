// Plain stand-in for Tencent UGCKit's picture-join view (com.tencent.qcloud.ugckit): joins pictures into
// a video. The encoder and the preview player are devices this build does not have: the preview shows
// nothing, and Next reports a UGCKitResult with errorCode -1 to the listener, as a phone with no
// encoder would.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.picturetransition.IPictureJoinKit;

import java.util.ArrayList;

public class UGCKitPictureJoin extends LinearLayout {
    private final TitleBarLayout titleBar;
    private ArrayList<String> pictures = new ArrayList<>();
    private IPictureJoinKit.OnPictureJoinListener listener;

    public UGCKitPictureJoin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        Button next = new Button(context);
        next.setText("下一步");
        next.setOnClickListener(v -> join());
        addView(next);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setInputPictureList(ArrayList<String> pictures) {
        this.pictures = pictures;
        titleBar.setTitle(pictures == null ? "" : pictures.size() + " pictures");
    }

    public void setOnPictureJoinListener(IPictureJoinKit.OnPictureJoinListener listener) {
        this.listener = listener;
    }

    /**
     * The three play calls do nothing here; UGCKit's view drives its preview player with them.
     */
    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void stopPlay() {
    }

    /**
     * Never encodes anything, unlike UGCKit, which joins the pictures into a video.
     */
    private void join() {
        if (listener != null) {
            UGCKitResult result = new UGCKitResult();
            result.errorCode = -1;
            result.descMsg = "no video encoder";
            listener.onPictureJoinCompleted(result);
        }
    }
}
