// Stand-in for emojicon's autolink (io.github.rockerhieu.emojicon.autolink): sends taps on the text to its link spans.
package io.github.rockerhieu.emojicon.autolink;

import android.text.method.LinkMovementMethod;

public class LinkTouchMovementMethod extends LinkMovementMethod {
}
