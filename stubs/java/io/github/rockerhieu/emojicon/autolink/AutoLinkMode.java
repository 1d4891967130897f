// Stand-in for emojicon's autolink (io.github.rockerhieu.emojicon.autolink): the kinds of text EmojiconTextView turns into links.
package io.github.rockerhieu.emojicon.autolink;

public enum AutoLinkMode {
    MODE_PHONE,
    MODE_URL,
    MODE_EMAIL,
    /** text matching a custom pattern; none is set, so it links nothing */
    MODE_CUSTOM
}
