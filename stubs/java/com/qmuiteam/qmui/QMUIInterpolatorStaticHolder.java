// Stand-in for QMUI 1.x QMUIInterpolatorStaticHolder: shared interpolator instances.
package com.qmuiteam.qmui;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class QMUIInterpolatorStaticHolder {
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
