// Plain stand-in for Tencent UGCKit's video edit view (com.tencent.qcloud.ugckit): a title bar over the
// preview. The preview player is a device this build does not have, so the preview stays empty; the
// calls that drive it are accepted.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;

import java.io.File;

public class UGCKitVideoEdit extends LinearLayout {
    private final TitleBarLayout titleBar;

    public UGCKitVideoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    /**
     * The config and the player calls are ignored here; UGCKit's view drives its preview with
     * them.
     */
    public void setConfig(UGCKitEditConfig config) {
    }

    public void setVideoPath(String path) {
        titleBar.setTitle(new File(path).getName());
    }

    public void initPlayer() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void release() {
    }
}
