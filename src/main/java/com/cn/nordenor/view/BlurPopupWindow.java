/*
 * Builds a focusable PopupWindow around a FrameLayout root. The subclass content frame is added to
 * the root lazily, on first show. On every show, the root's background is replaced by a fresh
 * snapshot of the window below the anchor, shrunk by BLUR_SCALE, stretched back with filtering and
 * covered by a tint layer. The root handles its own clicks, so a tap that reaches it dismisses the
 * popup. Views passed to setClickableItems send their taps to the same onClick, which subclasses
 * can override.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup that drops down below an anchor (a title bar) over the rest of the screen, on a blurred
 * and tinted copy of what it covers. Subclasses fill the content area (contentHeight high) in
 * onCreatView, which runs on the first show, and register tappable views with setClickableItems;
 * taps on the blurred background close the popup.
 */
public class BlurPopupWindow implements View.OnClickListener {
    /**
     * Shrink factor: each 8 by 8 block of screen pixels becomes one pixel, and the filtered
     * upscale then smooths the blocks.
     */
    private static final int BLUR_SCALE = 8;

    private final Context context;
    private final View anchorView;
    private final int contentHeight;
    private final boolean fullScreen;
    private final PopupWindow popupWindow;
    private final FrameLayout rootView;
    private int tintColor = Color.parseColor("#80FFFFFF");
    /**
     * Set after onCreatView so the content is built only once, however often show is called.
     */
    private boolean created;

    /**
     * @param fullScreen whether the activity hides the status bar, so window and screen
     *                   coordinates coincide
     */
    public BlurPopupWindow(Context context, View anchorView, int contentHeight, boolean fullScreen) {
        this.context = context;
        this.anchorView = anchorView;
        this.contentHeight = contentHeight;
        this.fullScreen = fullScreen;
        rootView = new FrameLayout(context);
        rootView.setOnClickListener(this);
        // The popup is contentHeight tall, the same height the content frame and the snapshot use;
        // true makes it focusable.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, contentHeight, true);
        // With a background set, the PopupWindow can close on outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /** Colour laid over the blurred background. */
    protected void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public PopupWindow getPopWindow() {
        return popupWindow;
    }

    /** Fills the content area; called once, on the first show. */
    public void onCreatView(FrameLayout showView) {
    }

    /** Makes these views report their taps to onClick. */
    public void setClickableItems(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void show() {
        if (!created) {
            FrameLayout showView = new FrameLayout(context);
            rootView.addView(showView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
            onCreatView(showView);
            created = true;
        }
        // The snapshot is taken again on each show, so the blur matches the screen as it is at
        // that moment.
        rootView.setBackground(blurredBackground());
        popupWindow.showAsDropDown(anchorView);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only taps on the root dismiss; taps from registered items arrive with another view and
        // do nothing unless a subclass overrides onClick.
        if (view == rootView) {
            dismiss();
        }
    }

    /** The part of the screen below the anchor, scaled down and up again (which blurs it) and tinted. */
    private Drawable blurredBackground() {
        Activity activity = findActivity(context);
        ColorDrawable tint = new ColorDrawable(tintColor);
        // Without an Activity there is no decor view to copy, so only the plain tint is used.
        if (activity == null) {
            return tint;
        }
        View decor = activity.getWindow().getDecorView();
        // Integer division: a 1080 px wide decor gives a 135 px wide bitmap.
        int width = decor.getWidth() / BLUR_SCALE;
        int[] location = new int[2];
        // The anchor's position must be measured in the same space the decor draws in; with the
        // status bar visible, the window-relative position is used.
        if (fullScreen) {
            anchorView.getLocationOnScreen(location);
        } else {
            anchorView.getLocationInWindow(location);
        }
        // The snapshot starts just below the anchor, where the popup drops down.
        int top = location[1] + anchorView.getHeight();
        // Clamped to the part of the decor below the anchor, then scaled: contentHeight 800 with
        // 600 px left below the anchor gives 600 / 8 = 75.
        int height = Math.min(contentHeight, decor.getHeight() - top) / BLUR_SCALE;
        // A decor that has not been laid out, or an anchor at or below the bottom, gives a zero
        // size, which createBitmap would reject, so only the tint is returned.
        if (width <= 0 || height <= 0) {
            return tint;
        }
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // The translate works in unscaled units, so -top lifts the decor by top screen pixels
        // before it is shrunk.
        canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
        canvas.translate(0, -top);
        decor.draw(canvas);
        // Scaling up by the same factor with filtering smears the pixels into a blur; because of
        // the earlier truncation, the result can be up to 7 px smaller than the area in each
        // direction.
        Bitmap blurred = Bitmap.createScaledBitmap(small, width * BLUR_SCALE, height * BLUR_SCALE, true);
        // The tint is the upper layer, painted over the blurred image.
        return new LayerDrawable(new Drawable[]{new BitmapDrawable(context.getResources(), blurred), tint});
    }

    private static Activity findActivity(Context context) {
        // Unwraps each wrapper to its base context until an Activity is found; a context that is
        // not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
