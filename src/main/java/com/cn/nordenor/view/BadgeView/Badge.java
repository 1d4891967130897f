/*
 * Fluent configuration API for a number badge, implemented by QBadgeView, where every setter
 * returns this so calls can chain, for example bindTarget(v).setBadgeNumber(3).
 */
package com.cn.nordenor.view.BadgeView;

import android.view.View;

/**
 * A number badge drawn over a target view. The setters return the badge so they can be chained;
 * sizes flagged isDpValue are in dp, otherwise in px.
 */
public interface Badge {

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    /**
     * Gravity flags that choose the edge or corner; setGravityOffset moves the badge inward from
     * it.
     */
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    /**
     * Outline drawn around the badge; in QBadgeView a width of 0 draws no outline.
     */
    Badge stroke(int color, float width, boolean isDpValue);

    Badge bindTarget(View view);

    /** Hides (true) or shows again (false) the badge without changing its number. */
    void hide(boolean hide);
}
