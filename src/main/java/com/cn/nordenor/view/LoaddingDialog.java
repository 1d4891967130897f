/*
 * Builds the loading dialog from its layout in the constructor, so setTip can look up the tip
 * TextView at any time after construction; only that one view's text ever changes.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;

/**
 * Small "加载中" dialog with a spinner, shown while a request runs; setTip changes its text (for
 * example upload progress). Back closes it; a touch outside does not.
 */
public class LoaddingDialog extends AppCompatDialog {

    public LoaddingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loadding);
        setCanceledOnTouchOutside(false);
    }

    public void setTip(String tip) {
        TextView tipView = findViewById(R.id.tv_loading_tip);
        tipView.setText(tip);
    }
}
