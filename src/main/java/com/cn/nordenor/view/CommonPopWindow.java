/*
 * Copies builder settings into a PopupWindow subclass whose show and dismiss overrides dim and
 * restore the host activity's window when dimming is enabled, so the dim follows the popup's own
 * calls. The host activity is found by unwrapping the context given to build; if the chain has no
 * activity, dimming does nothing. After setup the listener receives the inflated content. Each
 * build replaces the shared static reference, so the static getter and dismiss reach only the
 * newest instance.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout id. The builder inflates the layout, hands it to the
 * ViewClickListener with the layout id, and can dim the activity behind the popup while it shows.
 * The popup built last is also kept statically, for getmPopupWindow and the static dismiss.
 */
public class CommonPopWindow {

    /**
     * Overwritten by every build; older popups stay reachable only through their own
     * getPopupWindow.
     */
    private static PopupWindow mPopupWindow;

    private final PopupWindow popupWindow;

    private CommonPopWindow(final Builder builder, Context context) {
        // Inflated without a parent, so the popup's size comes from the builder's width and
        // height, not from the size attributes of the layout root.
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        final Activity activity = findActivity(context);
        // These overrides capture the builder itself, so its dimming flag and alpha are read at
        // each show and dismiss, not fixed at build time.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height) {
            @Override
            public void dismiss() {
                super.dismiss();
                if (builder.backgroundDarkEnable) {
                    // Sets the window back to full opacity, not to whatever value it had before
                    // showing.
                    setWindowAlpha(activity, 1.0f);
                }
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                if (builder.backgroundDarkEnable) {
                    setWindowAlpha(activity, builder.backgroundAlpha);
                }
            }

            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
                if (builder.backgroundDarkEnable) {
                    setWindowAlpha(activity, builder.backgroundAlpha);
                }
            }
        };
        // -1 is the builder's unset marker and leaves the popup's default animation.
        if (builder.animationStyle != -1) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        if (builder.backgroundDrawable != null) {
            popupWindow.setBackgroundDrawable(builder.backgroundDrawable);
        }
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setTouchable(true);
        // Assigned before the listener runs, so code in getChildView that calls the static getter
        // already sees this popup.
        mPopupWindow = popupWindow;
        if (builder.listener != null) {
            // Runs after the popup is fully configured and passes the layout id, so one listener
            // can branch on which layout it received.
            builder.listener.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** The popup built last, or null before any was built. */
    public static PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    /** Closes the popup built last, if it is showing. */
    public static void dismiss() {
        // Does nothing when no popup has been built or the newest one is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /** Shows the popup at the bottom of the window that holds the anchor. */
    public CommonPopWindow showAsBottom(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return this;
    }

    /** Shows the popup just above the anchor, right-aligned with it. */
    public CommonPopWindow showAsUp(View anchor) {
        View content = popupWindow.getContentView();
        // The content has not been laid out before the first show, so it is measured unconstrained
        // to learn its natural size.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Example: an anchor at window x 100, y 500 with width 200 and content of 150 x 80 gives x
        // = 150 and y = 420. A negative result is clamped to 0, keeping the popup at the window's
        // left or top edge.
        int x = location[0] + anchor.getWidth() - content.getMeasuredWidth();
        int y = location[1] - content.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
        return this;
    }

    /**
     * Passes straight to the popup, so the dimming override applies here too.
     */
    public CommonPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        // Changing the activity window's alpha dims all of its content behind the popup, which is
        // shown in a window of its own.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        // Walks down through wrapped base contexts until it meets an Activity; a chain that ends
        // in any other context returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Receives the inflated layout once, when the popup is built. */
    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static class Builder {
        /**
         * Must be set before build, since build inflates this id.
         */
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle = -1;
        private Drawable backgroundDrawable;
        private boolean backgroundDarkEnable;
        /**
         * Stays 1.0 unless set, so enabling dimming alone leaves the window unchanged.
         */
        private float backgroundAlpha = 1.0f;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private ViewClickListener listener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean enable) {
            this.backgroundDarkEnable = enable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates and configures a new popup on every call. The builder can be reused, and later
         * changes to it still affect the dimming of popups already built.
         */
        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
