/*
 * Sizes the dialog by writing the builder's width and height into the window's layout attributes
 * after the content view is set, so the sizes apply to the dialog window itself. The builder
 * inflates the content as soon as view is called. Each of height and width is held in one field
 * shared by its px and dp setters, so if heightpx and heightdp are both called, the last call
 * wins.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordenor.chashangcheng.R;

/**
 * Dialog showing one layout at a size given in px or dp (negative sizes are MATCH_PARENT /
 * WRAP_CONTENT and pass through). Built with CustomDialog.Builder, either through build() or
 * through new CustomDialog(builder, style).
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Builder builder, int resStyle) {
        // view must have been called on the builder first, since its inflated layout becomes the
        // content here.
        super(builder.context, resStyle);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = builder.width;
            params.height = builder.height;
            window.setAttributes(params);
        }
    }

    private CustomDialog(Builder builder) {
        // Uses the builder's style, which is R.style.Dialog unless style was called.
        this(builder, builder.resStyle);
    }

    public static final class Builder {
        private final Context context;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean cancelTouchout;
        private View view;
        private int resStyle = R.style.Dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder heightdp(int val) {
            height = dp2px(val);
            return this;
        }

        public Builder widthdp(int val) {
            width = dp2px(val);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }

        private int dp2px(int dp) {
            // Negative values are the MATCH_PARENT and WRAP_CONTENT constants, which must pass
            // through unconverted.
            if (dp < 0) {
                return dp;
            }
            // Example: widthdp(300) on a screen of density 2.0 gives 600 px; the int cast drops
            // any fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
