package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.nordenor.chashangcheng.R;

/**
 * Small "加载中" dialog with a spinner, shown while a request runs. Back closes it; a touch
 * outside does not.
 */
public class LoaddingDialog extends AppCompatDialog {

    public LoaddingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loadding);
        setCanceledOnTouchOutside(false);
    }
}
