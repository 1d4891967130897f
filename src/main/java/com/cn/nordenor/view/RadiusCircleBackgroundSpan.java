/*
 * Changes only the corner radius, to half the label height, so both short ends become full
 * semicircles whatever the text size.
 */
package com.cn.nordenor.view;

/**
 * Label span like RadiusBackgroundSpan, with fully rounded (half-circle) ends.
 */
public class RadiusCircleBackgroundSpan extends RadiusBackgroundSpan {

    public RadiusCircleBackgroundSpan(int bgColor, int textColor, int textSize, int start, int end) {
        super(bgColor, textColor, textSize, start, end);
    }

    @Override
    protected float getRadius(float height) {
        return height / 2f;
    }
}
