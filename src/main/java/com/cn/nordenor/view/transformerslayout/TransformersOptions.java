/*
 * Immutable settings made through Builder. The fields are package-private finals, read by
 * TransformersLayout.apply, by its cell sizing and by its scroll bar on every draw. Builder passes
 * values through unchecked; the layout raises lines and spanCount below 1 to 1.
 */
package com.cn.nordenor.view.transformerslayout;

import android.graphics.Color;

/**
 * Layout settings of a TransformersLayout: rows (lines) and visible columns (spanCount) of the
 * grid, and size, radius, top margin and colours of the scroll bar under it.
 */
public class TransformersOptions {
    /**
     * Rows of the grid, which fill each column before the next.
     */
    final int lines;
    /**
     * Number of cells that share the layout's width; each cell is width / spanCount pixels.
     */
    final int spanCount;
    /**
     * In pixels; 0 or less makes the bar full width.
     */
    final int scrollBarWidth;
    /**
     * In pixels; the default of 0 gives the bar no height.
     */
    final int scrollBarHeight;
    /**
     * Corner radius used for both the track and the thumb.
     */
    final int scrollBarRadius;
    final int scrollBarTopMargin;
    final int scrollBarTrackColor;
    final int scrollBarThumbColor;

    private TransformersOptions(Builder builder) {
        lines = builder.lines;
        spanCount = builder.spanCount;
        scrollBarWidth = builder.scrollBarWidth;
        scrollBarHeight = builder.scrollBarHeight;
        scrollBarRadius = builder.scrollBarRadius;
        scrollBarTopMargin = builder.scrollBarTopMargin;
        scrollBarTrackColor = builder.scrollBarTrackColor;
        scrollBarThumbColor = builder.scrollBarThumbColor;
    }

    public static class Builder {
        /**
         * Two rows with five columns visible unless set; the bar sizes default to 0.
         */
        private int lines = 2;
        private int spanCount = 5;
        private int scrollBarWidth;
        private int scrollBarHeight;
        private int scrollBarRadius;
        private int scrollBarTopMargin;
        private int scrollBarTrackColor = Color.parseColor("#F0F0F0");
        private int scrollBarThumbColor = Color.parseColor("#FFC107");

        public Builder lines(int lines) {
            this.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder scrollBarWidth(int scrollBarWidth) {
            this.scrollBarWidth = scrollBarWidth;
            return this;
        }

        public Builder scrollBarHeight(int scrollBarHeight) {
            this.scrollBarHeight = scrollBarHeight;
            return this;
        }

        public Builder scrollBarRadius(int scrollBarRadius) {
            this.scrollBarRadius = scrollBarRadius;
            return this;
        }

        public Builder scrollBarTopMargin(int scrollBarTopMargin) {
            this.scrollBarTopMargin = scrollBarTopMargin;
            return this;
        }

        public Builder scrollBarTrackColor(int scrollBarTrackColor) {
            this.scrollBarTrackColor = scrollBarTrackColor;
            return this;
        }

        public Builder scrollBarThumbColor(int scrollBarThumbColor) {
            this.scrollBarThumbColor = scrollBarThumbColor;
            return this;
        }

        public TransformersOptions build() {
            return new TransformersOptions(this);
        }
    }
}
