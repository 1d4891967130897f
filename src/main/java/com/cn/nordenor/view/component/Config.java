/*
 * Holds two static ints that stay 0 until a screen assigns them.
 */
package com.cn.nordenor.view.component;

/**
 * Screen size in px, written by the screens that measure it for their components.
 */
public class Config {
    public static int EXACT_SCREEN_HEIGHT;
    public static int EXACT_SCREEN_WIDTH;
}
