/*
 * A popup with a dimmed background, configured through BottomDialogBuilder. build() fixes the
 * pixel size, copies the settings onto a new popup, and calls the listeners with the content view.
 * showAtLocation then lowers the host window's alpha, and the dismiss listener set in the
 * constructor restores it to 1. Dimming needs the context to be an Activity and happens only
 * through showAtLocation; other show methods leave the window as it is.
 */
package com.cn.nordenor.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by BottomDialogBuilder: content view, size, animation, touch behaviour and
 * how far the screen behind it is dimmed while it shows. A wrap_content size is measured in
 * build(), so getWidth/getHeight give real pixels before it shows.
 */
public class BottomDialog extends PopupWindow {

    private final Context context;
    /**
     * Fraction from 0 to 1, copied from the builder; 0 means no dimming.
     */
    private float dimAmount;

    private BottomDialog(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        this.context = context;
        // Registered here so every dismissal restores full opacity. A later setOnDismissListener
        // call would replace it, and the window would stay dim.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dimAmount > 0) {
            // Applied after the popup is shown; for example, dimAmount 0.4 sets the window behind
            // to alpha 0.6.
            setWindowAlpha(1f - dimAmount);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            // setAttributes is what applies the change; editing the returned params alone is not
            // enough.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * Called once the content view exists, before the popup shows.
     */
    public interface BottomDialogLister {
        /**
         * The dialog itself is passed, so a listener can reach views through getContentView() and
         * can call dismiss().
         */
        void onViewCreated(BottomDialog dialog);
    }

    /**
     * Called with the content view once it exists, before the popup shows.
     */
    public interface OnBindListener {
        /**
         * build() always passes 0 as position.
         */
        void onBind(View contentView, int position);
    }

    public static class BottomDialogBuilder {
        private final Context context;
        private View contentView;
        /**
         * WRAP_CONTENT by default; build() replaces it with the measured size.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means keep the popup's default animation.
         */
        private int animationStyle = -1;
        private float dimAmount;
        /**
         * Both default to true: with the transparent background set in build(), a touch outside
         * closes the popup, and the popup takes key input.
         */
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private BottomDialogLister viewListener;
        private OnBindListener bindListener;

        public BottomDialogBuilder(Context context) {
            this.context = context;
        }

        public BottomDialogBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public BottomDialogBuilder setView(int layoutRes) {
            // Inflated without a parent, so the root's layout_ sizes are ignored; the size comes
            // from setSize or from measuring in build().
            this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public BottomDialogBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public BottomDialogBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * 0 leaves the screen behind as it is, 1 blacks it out.
         */
        public BottomDialogBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * Whether a touch outside the popup closes it.
         */
        public BottomDialogBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public BottomDialogBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public BottomDialogBuilder setViewOnclickListener(BottomDialogLister listener) {
            this.viewListener = listener;
            return this;
        }

        public BottomDialogBuilder setOnBindListener(OnBindListener listener) {
            this.bindListener = listener;
            return this;
        }

        public BottomDialog build() {
            int w = width;
            int h = height;
            if (w == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // setView must have been called first, since contentView is used unchecked.
                // Measuring with no limits reports the content's natural size.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Only a dimension left as WRAP_CONTENT is replaced; a fixed size or
                    // MATCH_PARENT passes through unchanged.
                    w = contentView.getMeasuredWidth();
                }
                if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    h = contentView.getMeasuredHeight();
                }
            }
            BottomDialog dialog = new BottomDialog(context, contentView, w, h);
            dialog.dimAmount = dimAmount;
            if (animationStyle != -1) {
                dialog.setAnimationStyle(animationStyle);
            }
            dialog.setFocusable(focusable);
            dialog.setOutsideTouchable(outsideTouchable);
            // A background is needed for outside touches to close the popup; colour 0 keeps it
            // fully transparent.
            dialog.setBackgroundDrawable(new ColorDrawable(0));
            if (viewListener != null) {
                // Listeners run before build() returns, so they see the final size and settings,
                // but the popup is not yet showing.
                viewListener.onViewCreated(dialog);
            }
            if (bindListener != null) {
                bindListener.onBind(contentView, 0);
            }
            return dialog;
        }
    }
}
