/*
 * Wires trigger views so that each one toggles between its sub-panel and the soft keyboard. It
 * also keeps a static multi-window flag that KeyboardUtils.attach reads before resizing the panel.
 * Each click changes the visibility of the panel, the sub-panels and the keyboard, then reports
 * the outcome to an optional SwitchClickListener. The activity must call onMultiWindowModeChanged
 * for the flag to stay current.
 */
package com.cn.nordenor.panel.util;

import android.view.View;

import com.cn.nordenor.keyboard.widget.KPSwitchPanelLinearLayout;

/**
 * Switches between the soft keyboard and a panel holding sub-panels (emoji, "more"), each opened
 * by its own trigger view.
 */
public class KeyboardPanelUtils {

    /**
     * Static, so all panels share it; it stays false until onMultiWindowModeChanged is called.
     */
    private static boolean inMultiWindowMode;

    public interface SwitchClickListener {
        /**
         * switchToPanel is true when a sub-panel was opened, false when the keyboard was.
         */
        void onClickSwitch(View view, boolean switchToPanel);
    }

    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
        }
    }

    /**
     * A trigger opens its sub-panel in place of the keyboard; tapped again while its sub-panel
     * shows, it brings the keyboard back for focusView.
     */
    public static void attach(final KPSwitchPanelLinearLayout panel, final View focusView,
                              final SwitchClickListener listener, final SubPanelAndTrigger... subPanels) {
        // Each trigger gets one listener, which replaces any earlier click listener on that view;
        // an empty subPanels attaches nothing.
        for (final SubPanelAndTrigger item : subPanels) {
            item.triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean switchToPanel;
                    // Both must be visible. If a sibling sub-panel is showing and "more" is
                    // tapped, for example, the code switches sub-panels and keeps the panel open
                    // instead of bringing the keyboard back.
                    if (panel.getVisibility() == View.VISIBLE && item.subPanelView.getVisibility() == View.VISIBLE) {
                        panel.setVisibility(View.GONE);
                        KeyboardUtils.showKeyboard(focusView);
                        switchToPanel = false;
                    } else {
                        for (SubPanelAndTrigger other : subPanels) {
                            // Only the tapped item's sub-panel stays VISIBLE; every other
                            // sub-panel passed to the same attach call goes GONE.
                            other.subPanelView.setVisibility(other == item ? View.VISIBLE : View.GONE);
                        }
                        // The keyboard is asked to close before the panel shows. KeyboardUtils'
                        // layout watcher hides the panel only when the keyboard opens, so the
                        // keyboard closing leaves the panel up.
                        KeyboardUtils.hideKeyboard(focusView);
                        panel.setVisibility(View.VISIBLE);
                        switchToPanel = true;
                    }
                    if (listener != null) {
                        listener.onClickSwitch(v, switchToPanel);
                    }
                }
            });
        }
    }

    public static void hidePanelAndKeyboard(KPSwitchPanelLinearLayout panel) {
        // The keyboard is closed through the panel's own window token.
        KeyboardUtils.hideKeyboard(panel);
        panel.setVisibility(View.GONE);
    }

    /**
     * In multi-window mode the visible area no longer tells the keyboard height, so the panel
     * keeps its own height.
     */
    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
    }

    static boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }
}
