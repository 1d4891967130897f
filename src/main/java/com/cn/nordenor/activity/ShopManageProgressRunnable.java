/*
 * Carries one progress value from a ProgressListener into a Runnable to be run later; it reads the
 * listener's activity and path fields only when it runs.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ContextToast;

class ShopManageProgressRunnable implements Runnable {
    final ProgressListener listener;
    final double progress;

    ShopManageProgressRunnable(ProgressListener listener, double progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Only two values act: exactly 100 starts the image update and -1 shows failure. Any other
        // progress value is ignored.
        if (progress == 100) {
            listener.activity.updateMainImage(listener.path);
        } else if (progress == -1) {
            ContextToast.showToast(listener.activity, "请检查网络");
        }
    }
}
