package com.cn.nordenor.bean;

import java.util.List;

public class ChatHelpBean {
    private String colTitle;
    private List<ListBean> list;
    private String pictureSmall;

    public String getColTitle() {
        return colTitle;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public static class ListBean {
        private String infoShortContent;
        private String newUrl;
        private String infoTitle;

        public String getInfoShortContent() {
            return infoShortContent;
        }

        public String getNewUrl() {
            return newUrl;
        }

        public String getInfoTitle() {
            return infoTitle;
        }
    }
}
