// Part of the QMUI 1.x stand-in: reads the qmui_* layout attributes (declared in stubs/res) by name.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class QMUIAttrs {
    private final TypedArray a;

    private QMUIAttrs(TypedArray a) {
        this.a = a;
    }

    /** Looks up one qmui_* attribute of the app; null when the set has none. */
    public static QMUIAttrs of(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return new QMUIAttrs(a);
    }

    public static int dimen(Context context, AttributeSet attrs, String name, int def) {
        QMUIAttrs q = of(context, attrs, name);
        if (q == null) return def;
        int v = q.a.getDimensionPixelSize(0, def);
        q.a.recycle();
        return v;
    }

    public static int color(Context context, AttributeSet attrs, String name, int def) {
        QMUIAttrs q = of(context, attrs, name);
        if (q == null) return def;
        int v = q.a.getColor(0, def);
        q.a.recycle();
        return v;
    }

    public static ColorStateList colors(Context context, AttributeSet attrs, String name) {
        QMUIAttrs q = of(context, attrs, name);
        if (q == null) return null;
        ColorStateList v = q.a.getColorStateList(0);
        q.a.recycle();
        return v;
    }

    public static boolean bool(Context context, AttributeSet attrs, String name, boolean def) {
        QMUIAttrs q = of(context, attrs, name);
        if (q == null) return def;
        boolean v = q.a.getBoolean(0, def);
        q.a.recycle();
        return v;
    }

    public static float number(Context context, AttributeSet attrs, String name, float def) {
        QMUIAttrs q = of(context, attrs, name);
        if (q == null) return def;
        float v = q.a.getFloat(0, def);
        q.a.recycle();
        return v;
    }
}
