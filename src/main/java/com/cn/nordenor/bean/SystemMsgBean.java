/*
 * Wraps a list of ListBean messages, each with id, title, content, link, url, a long timestamp and
 * an int readstatus. readstatus is the only field with a setter, so a message's read state can be
 * updated in place while its other fields stay as loaded.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SystemMsgBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String content;
        private String id;
        private String link;
        private int readstatus;
        private long timestamp;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public int getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(int readstatus) {
            this.readstatus = readstatus;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
