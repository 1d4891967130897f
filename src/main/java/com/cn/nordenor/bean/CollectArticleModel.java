/*
 * Holds a list of article entries. Each entry has a url, an int ID, a title, short content, a
 * creation time string, a shop name, a picture and a shop logo, all read-only, plus a sel flag
 * that outside code can toggle. createTime is kept as a String, so comparing two values with
 * compareTo orders them as text, e.g. "9" after "10".
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CollectArticleModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;
        /**
         * sel starts false, and setSel is the only mutator, so selection state lives separately on
         * each entry.
         */
        private boolean sel;
        private int ID;
        private String infoTitle;
        private String infoShortContent;
        private String createTime;
        private String shopName;
        private String picUrl;
        private String shopLogo;

        public String getUrl() {
            return url;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public int getID() {
            return ID;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getInfoShortContent() {
            return infoShortContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getShopLogo() {
            return shopLogo;
        }
    }
}
