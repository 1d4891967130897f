/*
 * Gives out a lazily created shared instance through getDefault. wrap pairs a page's content view
 * with a Holder. withRetry stores the retry task on the Holder and returns the same Holder, so
 * calls can be chained after wrap.
 */
package com.cn.nordenor.view.loadding;

import android.view.View;

/**
 * Load-state helper for a page's content view: wrap(view) gives the Holder that keeps the content
 * view together with the task to run when the user asks to retry loading.
 */
public class Gloading {
    private static Gloading defaultGloading;

    public static Gloading getDefault() {
        // Created on first use and reused for every later call.
        if (defaultGloading == null) {
            defaultGloading = new Gloading();
        }
        return defaultGloading;
    }

    public Holder wrap(View view) {
        return new Holder(view);
    }

    public static class Holder {
        private final View wrapper;
        private Runnable retryTask;

        private Holder(View wrapper) {
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }
    }
}
