// Stand-in for QMUI 1.x QMUIPopup: a popup window that holds the content view it is given, shown
// below its anchor (as wide and tall as its content); a tap outside it closes it.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class QMUIPopup extends PopupWindow {

    public QMUIPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        // Always opens below the anchor with no arrow, while QMUIPopup chooses above or below and
        // draws an arrow.
        showAsDropDown(anchor);
    }
}
