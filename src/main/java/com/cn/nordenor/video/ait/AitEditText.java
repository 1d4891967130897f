/*
 * An emoji-capable edit text that keeps a public list of Mention ranges and stops the caret or a
 * selection from resting inside one. onSelectionChanged finds the mention that contains or
 * overlaps the new selection. It then snaps a caret to the nearer edge, or widens a selection to
 * cover the whole mention. The MentionInputConnection returned for the keyboard shares the same
 * mentions list and reads isSelected so that backspace can remove a mention as one unit.
 */
package com.cn.nordenor.video.ait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.cn.nordenor.video.ait.expand.MentionInputConnection;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

public class AitEditText extends EmojiconEditText {

    /**
     * Returned by isSelected in place of the view's own selected state. Within this class it is
     * only ever cleared.
     */
    private boolean selected;
    public List<Mention> mentions;

    public AitEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        mentions = new ArrayList<>();
    }

    /**
     * Returns the first mention, in list order, that starts strictly before start and ends at or
     * after end. For a mention at 3–8, a caret at 8 finds it and a caret at 3 does not.
     */
    public TextRange findMentionAt(int start, int end) {
        if (mentions == null) {
            return null;
        }
        for (TextRange mention : mentions) {
            if (mention.contains(start, end)) return mention;
        }
        return null;
    }

    /**
     * Both edges are strict, so a caret sitting exactly on a mention's start or end matches
     * nothing.
     */
    public TextRange findMentionOverlapping(int start, int end) {
        if (mentions == null) {
            return null;
        }
        for (TextRange mention : mentions) {
            if (mention.overlaps(start, end)) return mention;
        }
        return null;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        TextRange mentionAt = findMentionAt(selStart, selEnd);
        if (mentionAt != null) {
            // A selection ending exactly at the mention's end clears the flag, so
            // MentionInputConnection treats the next backspace as a first press.
            if (mentionAt.getEnd() == selEnd) {
                selected = false;
            }
        }
        TextRange range = findMentionOverlapping(selStart, selEnd);
        if (range == null) {
            return;
        }
        // For example, with a mention at 3–8 and the caret at 5, fromStart is 2 and fromEnd is 3,
        // so the caret moves to 3.
        if (selStart == selEnd) {
            // Move the cursor to the nearer edge of the mention
            int pos = range.snapToEdge(selStart);
            // Skips ranges whose edge lies past the current text.
            if (pos <= getText().length()) {
                setSelection(pos);
            }
        } else {
            // Each setSelection call re-enters this method, which repeats the checks on the new
            // bounds. For a mention at 3–8, a selection of 0–5 becomes 0–8 and a selection of 5–10
            // becomes 3–10.
            if (selEnd < range.getEnd()) {
                setSelection(selStart, range.getEnd());
            }

            if (selStart > range.getStart()) {
                setSelection(range.getStart(), selEnd);
            }
        }
    }

    public AitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
