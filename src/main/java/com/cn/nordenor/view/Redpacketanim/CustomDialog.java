/*
 * Wraps a Dialog around a caller-built layout with the given theme style; the content is set once,
 * in the constructor.
 */
package com.cn.nordenor.view.Redpacketanim;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog that shows the given (red packet) view in the given style.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
