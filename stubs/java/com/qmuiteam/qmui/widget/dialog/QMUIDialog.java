// Stand-in for QMUI 1.x QMUIDialog: a dialog built from a message plus action buttons, or from a custom layout.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showWithImmersiveCheck() {
        // Only calls show() in this stub, while QMUI's showWithImmersiveCheck first checks whether
        // the host activity is in immersive (fullscreen) mode and keeps that mode while the dialog
        // is showing.
        show();
    }

    private static int defaultStyle(Context context) {
        return context.getResources().getIdentifier("QMUI_Dialog", "style", context.getPackageName());
    }

    /** Dialog whose content is the given layout. */
    public static class CustomDialogBuilder {
        private final Context context;
        private int layoutResId;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(context, defaultStyle(context));
            dialog.setContentView(LayoutInflater.from(context).inflate(layoutResId, null));
            return dialog;
        }
    }

    /** Dialog showing a message above a row of action buttons; a tap calls the action's listener with its index. */
    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence message;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            int pad = QMUIDisplayHelper.dp2px(context, 20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth(QMUIDisplayHelper.dp2px(context, 280));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
            root.setBackground(bg);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(0xFF333333);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setPadding(pad, pad, pad, pad);
            root.addView(messageView);
            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                TextView action = new TextView(context);
                action.setText(actionTexts.get(i));
                action.setTextColor(0xFF108EE9);
                action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                action.setPadding(pad, pad / 2, pad, pad);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QMUIDialogAction.ActionListener listener = actionListeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                actions.addView(action);
            }
            root.addView(actions);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
