/*
 * Holds one displayed mention: the user id that is opened on a tap, the shown name, and the start
 * and end offsets. parseToSpannable creates these offsets as 0, and locateMentions later sets
 * them. The end is exclusive, as setSpan expects.
 */
package com.cn.nordenor.video.ait;

public class MentionInfo {


    private int userId;
    private String name;
    private int start;
    private int end;

    public MentionInfo(int userId, String name, int start, int end) {
        super();
        this.userId = userId;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "name --> " + name + "  startPos --> " + start + "  endPos --> " + end;
    }
}
