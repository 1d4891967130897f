// Stand-in for emojicon's autolink (io.github.rockerhieu.emojicon.autolink): a tap on a linked piece of text.
package io.github.rockerhieu.emojicon.autolink;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
