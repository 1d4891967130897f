// Stand-in for PictureSelector's PictureBaseActivity: base screen with a "please wait" dialog.
package com.luck.picture.lib;

import android.support.v7.app.AppCompatActivity;

import com.luck.picture.lib.dialog.PictureDialog;

public class PictureBaseActivity extends AppCompatActivity {
    private PictureDialog dialog;

    protected void showPleaseDialog() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new PictureDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
