// Stand-in for QMUI 1.x QMUIPopup: the app only declares fields of this type.
package com.qmuiteam.qmui.widget.popup;

import android.widget.PopupWindow;

public class QMUIPopup extends PopupWindow {
}
