/*
 * Contract for a mention's upload text, display text and colour.
 */
package com.cn.nordenor.video.ait;

public interface MentionStyle {

    String uploadFormatText();

    String showText();

    int color();
}
