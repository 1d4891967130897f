/*
 * Shows centered short toasts from the application context through one reused static Toast, so
 * callers need not pass a context.
 */
package com.cn.nordenor.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.cn.nordenor.application.MyApplication;

public class ToastUtil2 {
	private static Toast mToast;
	public static void showToast(String msg){
		if (mToast == null) {
			mToast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		}else{
			mToast.setText(msg);
		}

		mToast.show();
	}
}
