/*
 * A TextRange that also carries the name that getFormattedText writes in place of the range's
 * text.
 */
package com.cn.nordenor.video.ait;

public class Mention extends TextRange {

    private String name;

    public Mention(int start, int end) {
        super(start, end);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
