package com.cn.nordenor.activity;

import android.widget.ImageView;

import com.qmuiteam.qmui.OooO0OO.OooO0o;
import com.yzq.zxinglibrary.OooO0OO.OooO00o_2;

/**
 * Runs off the UI thread. It encodes activity.shareUrl into activity.qrBitmap, with width and
 * height from the same call so the image is square, then posts QrBitmapSetter to display it.
 */
class QrCodeLoader implements Runnable {
	final InviteActivity activity;
	final ImageView imageView;

	QrCodeLoader(InviteActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public void run() {
		activity.qrBitmap = OooO00o_2.OooO00o(activity.shareUrl,
				OooO0o.OooO0O0(activity, 218), OooO0o.OooO0O0(activity, 218), null);
		activity.runOnUiThread(new QrBitmapSetter(this));
	}
}
