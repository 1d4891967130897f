/*
 * A start/end pair of text offsets. AitEditText uses its caret tests, sorting compares starts, and
 * shift moves both ends together.
 */
package com.cn.nordenor.video.ait;

public class TextRange implements Comparable {

    private int start;
    private int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The start is exclusive and the end inclusive: a range 3–8 contains (4,8) but not (3,5).
     */
    public boolean contains(int start, int end) {
        int mentionStart = this.start;
        int mentionEnd = this.end;

        if (mentionStart < start && mentionEnd >= end) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A tie goes to the end. For 3–7 with the caret at 5, both distances are 2, so the result is
     * 7.
     */
    public int snapToEdge(int cursorIndex) {
        int start = this.start;
        int end = this.end;

        int fromStart = cursorIndex - start;
        int fromEnd = end - cursorIndex;

        if (fromStart - fromEnd >= 0) {
            return end;
        } else {
            return start;
        }
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * True only when an argument lies strictly inside the range. Edge positions do not count.
     */
    public boolean overlaps(int start, int end) {
        if ((start > this.start && start < this.end) || (end > this.start && end < this.end)) {
            return true;
        }
        return false;
    }

    public boolean isWithin(int queryStart, int queryEnd) {
        if (start >= queryStart && end <= queryEnd) return true;
        else return false;
    }

    public void shift(int offset) {
        start += offset;
        end += offset;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException when compared with anything other than a TextRange.
        TextRange mention = (TextRange) another;
        return start - mention.start;
    }
}
