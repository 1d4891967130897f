/*
 * Shows centered short toasts through one shared static Toast, reusing it so each new message
 * replaces the text of the one before.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ContextToast {
	public static Toast toast;
	public static void showToast(Context context, String msg){
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}else{
			toast.setText(msg);
		}

		toast.show();
	}
}
