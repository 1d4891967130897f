// Plain stand-in for Tencent UGCKit's title bar (com.tencent.qcloud.ugckit.component): a back button
// and a title.
package com.tencent.qcloud.ugckit.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView back;
    private final TextView title;

    public TitleBarLayout(Context context) {
        super(context);
        back = new TextView(context);
        back.setText("返回");
        back.setPadding(32, 24, 32, 24);
        title = new TextView(context);
        title.setPadding(0, 24, 0, 24);
        addView(back);
        addView(title);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
