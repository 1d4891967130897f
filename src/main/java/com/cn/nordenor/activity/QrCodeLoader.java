/*
 * Encodes activity.shareUrl as a 218 dp square QR code on a worker thread and stores it in
 * activity.qrBitmap.
 */
package com.cn.nordenor.activity;

import android.widget.ImageView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yzq.zxinglibrary.encode.CodeCreator;

class QrCodeLoader implements Runnable {
	final InviteActivity activity;
	final ImageView imageView;

	QrCodeLoader(InviteActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public void run() {
		activity.qrBitmap = CodeCreator.createQRCode(activity.shareUrl,
				QMUIDisplayHelper.dp2px(activity, 218), QMUIDisplayHelper.dp2px(activity, 218), null);
		// Views may only be touched on the UI thread, so the display step is posted there.
		activity.runOnUiThread(new QrBitmapSetter(this));
	}
}
