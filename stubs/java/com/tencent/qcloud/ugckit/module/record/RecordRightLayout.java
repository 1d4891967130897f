// Plain stand-in for Tencent UGCKit's record side bar (com.tencent.qcloud.ugckit.module.record): the
// aspect ratio button.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class RecordRightLayout extends LinearLayout {
    private final Button aspect;

    public RecordRightLayout(Context context) {
        super(context);
        // The button has no click action here, unlike UGCKit's.
        aspect = new Button(context);
        aspect.setText("画幅");
        addView(aspect);
    }

    public void setAspectIconEnable(boolean enable) {
        aspect.setEnabled(enable);
    }
}
