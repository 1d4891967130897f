/*
 * Holds a column title, a small picture URL and a list of ListBean entries, each with short
 * content, a NewUrl and an InfoTitle; everything is read-only.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ChatHelpBean {
    private String ColTitle;
    private List<ListBean> list;
    private String PictureSmall;

    public String getColTitle() {
        return ColTitle;
    }

    /**
     * list stays null, not empty, when nothing has assigned it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getPictureSmall() {
        return PictureSmall;
    }

    public static class ListBean {
        private String InfoShortContent;
        private String NewUrl;
        private String InfoTitle;

        public String getInfoShortContent() {
            return InfoShortContent;
        }

        public String getNewUrl() {
            return NewUrl;
        }

        public String getInfoTitle() {
            return InfoTitle;
        }
    }
}
