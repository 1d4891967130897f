/*
 * Builds a bottom popup from the rule layout once, in the constructor. When the builder hands back
 * the inflated rule layout, initView fills in the title and content and wires the close icon; show
 * can then be called with any anchor view.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;

/**
 * Bottom popup showing a rule text under its title, with a close button.
 */
public class RulePopupWindow {
    private final String title;
    private final String content;
    private final CommonPopWindow popWindow;

    public RulePopupWindow(Context context, String title, String content) {
        this.title = title;
        this.content = content;
        // Full width with the height wrapping the text, a dimmed background at 0.8 alpha, and the
        // bottom bar animation style.
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_rule)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // Checks the layout id so that only the rule layout is filled in this
                        // callback.
                        if (layoutResId == R.layout.layout_pop_rule) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_pop_content)).setText(content);
        view.findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the underlying PopupWindow directly, through the wrapper's
                // getPopupWindow.
                popWindow.getPopupWindow().dismiss();
            }
        });
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }
}
