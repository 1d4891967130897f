/*
 * Holds a text and the linked spans found in it. Each LinkItem records its offsets and LinkType.
 * Depending on the constructor, it also carries either the original text or a url and value pair.
 */
package com.cn.nordenor.video.ait.expand;

import java.util.List;

public class LinkedText {

    private String text;
    private List<LinkItem> links;

    public String getText() {
        return text;
    }

    public List<LinkItem> getLinks() {
        return links;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLinks(List<LinkItem> links) {
        this.links = links;
    }

    public static class LinkItem {
        private int start;
        private int end;
        //原内容
        private String text;
        private String url;
        private String value;
        private LinkType type;

        /**
         * url and value stay null with this constructor.
         */
        public LinkItem(int start, int end, String text, LinkType type) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.type = type;
        }

        public int getEnd() {
            return end;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public int getStart() {
            return start;
        }

        public String getText() {
            return text;
        }

        /**
         * text stays null with this constructor, so getText returns null.
         */
        public LinkItem(int start, int end, String url, String value, LinkType type) {
            this.start = start;
            this.end = end;
            this.url = url;
            this.value = value;
            this.type = type;
        }

        public LinkType getType() {
            return type;
        }
    }
}
