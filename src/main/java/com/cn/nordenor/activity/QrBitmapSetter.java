/*
 * Runs on the UI thread to put the loader's finished QR bitmap into its ImageView.
 */
package com.cn.nordenor.activity;

class QrBitmapSetter implements Runnable {
	final QrCodeLoader loader;

	QrBitmapSetter(QrCodeLoader loader) {
		this.loader = loader;
	}

	public void run() {
		loader.imageView.setImageBitmap(loader.activity.qrBitmap);
	}
}
